/*
 * Holds typed references to six views beneath a root: an AppCompatEditText, two LinearLayouts, an
 * ImageView and two TextViews. inflate puts the layout's views into the caller's parent and binds
 * that parent. bind checks every id in order and throws, naming the first id with no matching
 * view.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ViewXCloseOrderInputLayoutBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final AppCompatEditText edContent;
    @NonNull public final LinearLayout inputContainer;
    @NonNull public final ImageView ivLogo;
    @NonNull public final LinearLayout llEd;
    @NonNull public final TextView tvAsset;
    @NonNull public final TextView tvTitle;

    public ViewXCloseOrderInputLayoutBinding(@NonNull View rootView, @NonNull AppCompatEditText edContent,
            @NonNull LinearLayout inputContainer, @NonNull ImageView ivLogo, @NonNull LinearLayout llEd,
            @NonNull TextView tvAsset, @NonNull TextView tvTitle) {
        // Keeps references exactly as passed; bind is what ensures they were found under rootView.
        this.rootView = rootView;
        this.edContent = edContent;
        this.inputContainer = inputContainer;
        this.ivLogo = ivLogo;
        this.llEd = llEd;
        this.tvAsset = tvAsset;
        this.tvTitle = tvTitle;
    }

    /**
     * When created by inflate this is the caller's parent.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ViewXCloseOrderInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Throws with the message "parent" before any inflation, so nothing is added on failure.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument form attaches because parent is non-null, placing the views under
        // parent for bind to find.
        inflater.inflate(R.layout.view_x_close_order_input_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewXCloseOrderInputLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out here with id left on that view, skipping the constructor.
        missingId: {
            id = R.id.ed_content;
            AppCompatEditText edContent = ViewBindings.findChildViewById(rootView, id);
            if (edContent == null) {
                break missingId;
            }
            id = R.id.input_container;
            LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
            if (inputContainer == null) {
                break missingId;
            }
            // Found by searching the root's children and their subtrees; an iv_logo view of
            // another type would throw ClassCastException at this assignment.
            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }
            id = R.id.ll_ed;
            LinearLayout llEd = ViewBindings.findChildViewById(rootView, id);
            if (llEd == null) {
                break missingId;
            }
            id = R.id.tv_asset;
            TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
            if (tvAsset == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // All six required views were found.
            return new ViewXCloseOrderInputLayoutBinding(rootView, edContent, inputContainer, ivLogo, llEd,
                    tvAsset, tvTitle);
        }
        // For example, with only tv_asset missing, the four earlier ids matched and the message
        // names tv_asset. An id unknown to the resources makes getResourceName throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
