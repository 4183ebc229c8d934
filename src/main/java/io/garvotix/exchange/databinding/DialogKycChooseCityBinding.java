/*
 * Binds the KYC city chooser dialog, exposing an EditText, an EmptyLayout and a RecyclerView held
 * in a LinearLayout root. The RecyclerView and EmptyLayout are handed over as found; no adapter or
 * visibility is set here, so callers must configure them after binding. Every path to an instance
 * goes through bind, which fails fast on the first missing child.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;
import io.garvotix.exchange.widget.EmptyLayout;

/** View Binding Generated */
public final class DialogKycChooseCityBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final EditText c;
    /**
     * Typed as the project's EmptyLayout widget, so the view with ID empty_layout must be that
     * type or a subclass.
     */
    @NonNull public final EmptyLayout emptyLayout;
    @NonNull public final RecyclerView recyclerView;

    public DialogKycChooseCityBinding(@NonNull LinearLayout rootView, @NonNull EditText c,
            @NonNull EmptyLayout emptyLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.c = c;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogKycChooseCityBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogKycChooseCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_kyc_choose_city, parent, false);
        // Attaching requires a non-null parent, otherwise addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogKycChooseCityBinding bind(@NonNull View rootView) {
        int id;
        // Children are searched in a fixed order, c, empty_layout, recycler_view; if the first two
        // exist and recycler_view does not, the exception names recycler_view.
        missingId: {
            id = R.id.c;
            EditText c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }
            id = R.id.empty_layout;
            EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Casting the root to LinearLayout fails with ClassCastException if the layout's root
            // element is of another type.
            return new DialogKycChooseCityBinding((LinearLayout) rootView, c, emptyLayout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
