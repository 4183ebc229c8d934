/*
 * Binds the views of the plain toolbar layout (back icon, title and subtitle) to typed fields.
 * inflate attaches the layout to a parent and then binds that parent. bind searches the root for
 * each required id in turn and builds the binding only when every view is present. Otherwise it
 * throws a NullPointerException that names the missing id.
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
public final class XToolbarLayoutBinding implements ViewBinding {
    /**
     * Holds whatever root bind was given, so after inflate getRoot returns the caller's parent
     * group.
     */
    @NonNull public final View rootView;
    @NonNull public final ImageView ivBack;
    @NonNull public final TextView tvSubTitle;
    @NonNull public final TextView tvTitle;

    public XToolbarLayoutBinding(@NonNull View rootView, @NonNull ImageView ivBack,
            @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static XToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent and returns parent, so the
        // lookups below search the parent's subtree.
        inflater.inflate(R.layout.x_toolbar_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static XToolbarLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id at the view that was
        // not found; for example, a missing tv_sub_title stops the search before tv_title is
        // looked up.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new XToolbarLayoutBinding(rootView, ivBack, tvSubTitle, tvTitle);
        }
        // Reached only through a break; the id is reported by resource name rather than as a bare
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
