/*
 * Holds typed references to seven views beneath a root: an AppCompatEditText, three LinearLayouts
 * and three TextViews. inflate places the layout's views into the caller's parent and binds that
 * parent, so the root is a container the caller already owns. bind searches the ids in declaration
 * order and, if any is missing, throws an exception naming the first absent id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ViewXCalculatorInputLayoutBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final AppCompatEditText edContent;
    @NonNull public final LinearLayout inputContainer;
    @NonNull public final LinearLayout layoutLeverage;
    @NonNull public final LinearLayout layoutNormal;
    @NonNull public final TextView tvInputMenuTitle;
    @NonNull public final TextView tvLeverage;
    @NonNull public final TextView tvName;

    public ViewXCalculatorInputLayoutBinding(@NonNull View rootView, @NonNull AppCompatEditText edContent,
            @NonNull LinearLayout inputContainer, @NonNull LinearLayout layoutLeverage,
            @NonNull LinearLayout layoutNormal, @NonNull TextView tvInputMenuTitle,
            @NonNull TextView tvLeverage, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.edContent = edContent;
        this.inputContainer = inputContainer;
        this.layoutLeverage = layoutLeverage;
        this.layoutNormal = layoutNormal;
        this.tvInputMenuTitle = tvInputMenuTitle;
        this.tvLeverage = tvLeverage;
        this.tvName = tvName;
    }

    /**
     * After inflate this is the parent passed in, which may also hold views unrelated to this
     * layout.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ViewXCalculatorInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Guards the parent explicitly; a binding cannot be built without a container to inflate
        // into.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attached because parent is non-null; the inflated views become descendants of parent,
        // which is what bind then searches.
        inflater.inflate(R.layout.view_x_calculator_input_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewXCalculatorInputLayoutBinding bind(@NonNull View rootView) {
        // Left holding the id of the failed lookup when the block is exited early.
        int id;
        missingId: {
            id = R.id.ed_content;
            // The search covers the root's descendants but not the root, so ed_content must sit
            // below parent.
            AppCompatEditText edContent = ViewBindings.findChildViewById(rootView, id);
            if (edContent == null) {
                break missingId;
            }
            id = R.id.input_container;
            LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
            if (inputContainer == null) {
                break missingId;
            }
            id = R.id.layout_leverage;
            LinearLayout layoutLeverage = ViewBindings.findChildViewById(rootView, id);
            if (layoutLeverage == null) {
                break missingId;
            }
            // Both layout_leverage and layout_normal are required; a layout that includes only one
            // of them fails binding.
            id = R.id.layout_normal;
            LinearLayout layoutNormal = ViewBindings.findChildViewById(rootView, id);
            if (layoutNormal == null) {
                break missingId;
            }
            id = R.id.tv_input_menu_title;
            TextView tvInputMenuTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInputMenuTitle == null) {
                break missingId;
            }
            id = R.id.tv_leverage;
            TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
            if (tvLeverage == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            // Only reached after all seven lookups return a view.
            return new ViewXCalculatorInputLayoutBinding(rootView, edContent, inputContainer, layoutLeverage,
                    layoutNormal, tvInputMenuTitle, tvLeverage, tvName);
        }
        // For example, if tv_leverage is missing, the five earlier ids have matched and the
        // NullPointerException message ends with the full resource name of tv_leverage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
