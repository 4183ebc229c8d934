/*
 * Binds the trade input layout's views to typed fields: an edit box, an arrow icon, action and
 * title texts, and a plain view for right-side taps. inflate attaches the layout to a parent and
 * binds that parent. bind looks up five ids in a fixed order and returns a binding only when all
 * five are found. At the first missing id it throws, naming that id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class XTradeInputLayoutBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final EditText edContent;
    @NonNull public final ImageView ivArrow;
    @NonNull public final TextView tvAction;
    @NonNull public final TextView tvTitle;
    /**
     * Typed as plain View, so any view class carrying this id satisfies the lookup.
     */
    @NonNull public final View viewRightClick;

    public XTradeInputLayoutBinding(@NonNull View rootView, @NonNull EditText edContent,
            @NonNull ImageView ivArrow, @NonNull TextView tvAction, @NonNull TextView tvTitle,
            @NonNull View viewRightClick) {
        this.rootView = rootView;
        this.edContent = edContent;
        this.ivArrow = ivArrow;
        this.tvAction = tvAction;
        this.tvTitle = tvTitle;
        this.viewRightClick = viewRightClick;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static XTradeInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The views are added under parent, and parent becomes the binding's root.
        inflater.inflate(R.layout.x_trade_input_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static XTradeInputLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order (ed_content, iv_arrow, tv_action, tv_title,
        // view_right_click); id is updated before each, so a break leaves id at the first view not
        // found, and later ids are not checked.
        missingId: {
            id = R.id.ed_content;
            EditText edContent = ViewBindings.findChildViewById(rootView, id);
            if (edContent == null) {
                break missingId;
            }
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }
            id = R.id.tv_action;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.view_right_click;
            // findChildViewById is generic and returns the result typed as whatever the assignment
            // expects; with a View target any matching view is accepted.
            View viewRightClick = ViewBindings.findChildViewById(rootView, id);
            if (viewRightClick == null) {
                break missingId;
            }
            return new XTradeInputLayoutBinding(rootView, edContent, ivArrow, tvAction, tvTitle,
                    viewRightClick);
        }
        // Builds the error text from the resource name of the id left by the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
