/*
 * Binds the dialog_calculator_symbol_select_layout tree: an ImageView, an EditText and a
 * RecyclerView under a LinearLayout root. inflate creates the tree and hands it to bind. bind
 * finds the three children in that order and either returns a holder with all four references or
 * throws naming the first missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DialogCalculatorSymbolSelectLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivClose;
    @NonNull public final EditText edSearch;
    /**
     * The binding only holds this reference and sets no adapter or layout manager on it.
     */
    @NonNull public final RecyclerView recyclerView;

    public DialogCalculatorSymbolSelectLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
            @NonNull EditText edSearch, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.edSearch = edSearch;
        this.recyclerView = recyclerView;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogCalculatorSymbolSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: null parent, attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCalculatorSymbolSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView step, which runs only when attachToParent is true and
        // then needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_calculator_symbol_select_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCalculatorSymbolSelectLayoutBinding bind(@NonNull View rootView) {
        int id;
        // If ed_search is missing, ivClose has already been found and id still equals
        // R.id.ed_search at the break, so recycler_view is never searched.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.ed_search;
            EditText edSearch = ViewBindings.findChildViewById(rootView, id);
            if (edSearch == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The root view is cast to LinearLayout, throwing ClassCastException for any other
            // root type.
            return new DialogCalculatorSymbolSelectLayoutBinding((LinearLayout) rootView, ivClose, edSearch,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
