/*
 * Holds typed references to the views of the latest-trade layout, whose LinearLayout root contains
 * two TextViews, a ProgressBar and a RecyclerView. Callers either inflate the layout through one
 * of the two inflate overloads or pass an already inflated root to bind. Both paths end in bind,
 * which looks up each child by ID and builds the object only when all four are present. The fields
 * are final, so an instance keeps the lookups for that one view tree and never changes.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentLatestTradeBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the inflated root to LinearLayout, so a root of any other
     * class fails there with ClassCastException.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView nameAmount;
    @NonNull public final TextView namePrice;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final RecyclerView rcy;

    public FragmentLatestTradeBinding(@NonNull LinearLayout rootView, @NonNull TextView nameAmount,
            @NonNull TextView namePrice, @NonNull ProgressBar progressBar, @NonNull RecyclerView rcy) {
        this.rootView = rootView;
        this.nameAmount = nameAmount;
        this.namePrice = namePrice;
        this.progressBar = progressBar;
        this.rcy = rcy;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentLatestTradeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLatestTradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done by the check below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_latest_trade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLatestTradeBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID before the lookup, so a null result breaks out with id still
        // naming that view. For example, if name_amount is found but name_price is not, the
        // message names name_price and rcy is never checked.
        missingId: {
            id = R.id.name_amount;
            TextView nameAmount = ViewBindings.findChildViewById(rootView, id);
            if (nameAmount == null) {
                break missingId;
            }
            id = R.id.name_price;
            TextView namePrice = ViewBindings.findChildViewById(rootView, id);
            if (namePrice == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.rcy;
            RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
            if (rcy == null) {
                break missingId;
            }
            return new FragmentLatestTradeBinding((LinearLayout) rootView, nameAmount, namePrice, progressBar,
                    rcy);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
