/*
 * Binds the views of the high toolbar layout (back icon, close icon, title) to typed fields.
 * inflate adds the layout to a parent and passes that parent to bind. bind looks each view up by
 * id under the given root. It either returns a binding that holds all three views or throws,
 * naming the first id it could not find.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class XHighToolbarLayoutBinding implements ViewBinding {
    /**
     * The view that the child lookups ran against; after inflate this is the parent that was
     * passed in, not a view created from the layout.
     */
    @NonNull public final View rootView;
    @NonNull public final ImageView ivBack;
    @NonNull public final ImageView ivClose;
    @NonNull public final TextView tvTitle;

    public XHighToolbarLayoutBinding(@NonNull View rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivClose, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static XHighToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, LayoutInflater attaches the inflated views to parent, which is why
        // bind is then run on parent itself.
        inflater.inflate(R.layout.x_high_toolbar_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static XHighToolbarLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id currently being looked up, so breaking out of this block leaves
        // it at the first missing view; the lookups stop there, so a missing iv_close means
        // tv_title is never searched.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new XHighToolbarLayoutBinding(rootView, ivBack, ivClose, tvTitle);
        }
        // getResourceName turns the failing numeric id into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
