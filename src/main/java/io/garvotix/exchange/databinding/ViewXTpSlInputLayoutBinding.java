/*
 * Holds typed references to eleven views beneath a root: an AppCompatEditText, two ImageViews,
 * four LinearLayouts and four TextViews. inflate adds the layout's views to the caller's parent
 * and binds that parent, so getRoot returns the caller's container. bind looks up each id in
 * declaration order and builds the holder only when all eleven are present. At the first missing
 * id it converts that id to its resource name and throws a NullPointerException carrying it.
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
public final class ViewXTpSlInputLayoutBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final AppCompatEditText edContent;
    @NonNull public final ImageView ivClear;
    @NonNull public final ImageView ivInputError;
    @NonNull public final LinearLayout layoutInputContainer;
    @NonNull public final LinearLayout layoutInputError;
    @NonNull public final LinearLayout llEd;
    @NonNull public final LinearLayout llInputMenu;
    @NonNull public final TextView tvInputError;
    @NonNull public final TextView tvInputMenuTitle;
    @NonNull public final TextView tvMarket;
    @NonNull public final TextView tvPorTag;

    /**
     * Assigns references without validation; going through bind is what ensures each one came from
     * rootView's subtree.
     */
    public ViewXTpSlInputLayoutBinding(@NonNull View rootView, @NonNull AppCompatEditText edContent,
            @NonNull ImageView ivClear, @NonNull ImageView ivInputError,
            @NonNull LinearLayout layoutInputContainer, @NonNull LinearLayout layoutInputError,
            @NonNull LinearLayout llEd, @NonNull LinearLayout llInputMenu, @NonNull TextView tvInputError,
            @NonNull TextView tvInputMenuTitle, @NonNull TextView tvMarket, @NonNull TextView tvPorTag) {
        this.rootView = rootView;
        this.edContent = edContent;
        this.ivClear = ivClear;
        this.ivInputError = ivInputError;
        this.layoutInputContainer = layoutInputContainer;
        this.layoutInputError = layoutInputError;
        this.llEd = llEd;
        this.llInputMenu = llInputMenu;
        this.tvInputError = tvInputError;
        this.tvInputMenuTitle = tvInputMenuTitle;
        this.tvMarket = tvMarket;
        this.tvPorTag = tvPorTag;
    }

    /**
     * Returns the parent given to inflate when the binding was made that way.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ViewXTpSlInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Rejects a null parent before touching the inflater, with "parent" as the message.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // A non-null parent means the inflated views are attached to it, so bind can search parent
        // for them.
        inflater.inflate(R.layout.view_x_tp_sl_input_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewXTpSlInputLayoutBinding bind(@NonNull View rootView) {
        // Updated before every lookup; its value after an early exit identifies the absent view.
        int id;
        missingId: {
            id = R.id.ed_content;
            // The search covers the root's children and their subtrees, not the root, and casts
            // the result to the declared type.
            AppCompatEditText edContent = ViewBindings.findChildViewById(rootView, id);
            if (edContent == null) {
                break missingId;
            }
            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }
            id = R.id.iv_input_error;
            // Lookups succeed for views of any visibility; only an id absent from the subtree
            // fails.
            ImageView ivInputError = ViewBindings.findChildViewById(rootView, id);
            if (ivInputError == null) {
                break missingId;
            }
            id = R.id.layout_input_container;
            LinearLayout layoutInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutInputContainer == null) {
                break missingId;
            }
            id = R.id.layout_input_error;
            LinearLayout layoutInputError = ViewBindings.findChildViewById(rootView, id);
            if (layoutInputError == null) {
                break missingId;
            }
            id = R.id.ll_ed;
            LinearLayout llEd = ViewBindings.findChildViewById(rootView, id);
            if (llEd == null) {
                break missingId;
            }
            id = R.id.ll_input_menu;
            LinearLayout llInputMenu = ViewBindings.findChildViewById(rootView, id);
            if (llInputMenu == null) {
                break missingId;
            }
            id = R.id.tv_input_error;
            TextView tvInputError = ViewBindings.findChildViewById(rootView, id);
            if (tvInputError == null) {
                break missingId;
            }
            id = R.id.tv_input_menu_title;
            TextView tvInputMenuTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInputMenuTitle == null) {
                break missingId;
            }
            id = R.id.tv_market;
            TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
            if (tvMarket == null) {
                break missingId;
            }
            id = R.id.tv_por_tag;
            TextView tvPorTag = ViewBindings.findChildViewById(rootView, id);
            if (tvPorTag == null) {
                break missingId;
            }
            // Reached only when all eleven lookups return non-null views.
            return new ViewXTpSlInputLayoutBinding(rootView, edContent, ivClear, ivInputError,
                    layoutInputContainer, layoutInputError, llEd, llInputMenu, tvInputError, tvInputMenuTitle,
                    tvMarket, tvPorTag);
        }
        // For example, if tv_market is absent, nine ids have matched and id holds tv_market, so
        // the message is the fixed prefix followed by its full resource name. An id unknown to the
        // resources makes getResourceName throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
