/*
 * Gives typed access to a LinearLayout-rooted layout holding three text views, a ProgressBar and a
 * RecyclerView. inflate inflates the resource and passes the root to bind. bind resolves each
 * child by id, builds the binding if all five exist, and otherwise throws naming the first absent
 * id.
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
public final class FragmentKlineOrderListBinding implements ViewBinding {
    /**
     * bind casts its argument to LinearLayout, so the layout's top element must be one.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView askName;
    @NonNull public final TextView bidName;
    @NonNull public final TextView priceName;
    @NonNull public final ProgressBar progressBar;
    /**
     * The RecyclerView is found by id like the other children; bind does not set an adapter or
     * layout manager, so callers must configure it.
     */
    @NonNull public final RecyclerView rcy;

    /**
     * Positional parameters with three TextViews in a row. Swapping askName, bidName or priceName
     * compiles but points each field at the wrong view.
     */
    public FragmentKlineOrderListBinding(@NonNull LinearLayout rootView, @NonNull TextView askName,
            @NonNull TextView bidName, @NonNull TextView priceName, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView rcy) {
        this.rootView = rootView;
        this.askName = askName;
        this.bidName = bidName;
        this.priceName = priceName;
        this.progressBar = progressBar;
        this.rcy = rcy;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentKlineOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentKlineOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the parent only contributes layout parameters. The addView
        // below does the attach and fails if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_kline_order_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentKlineOrderListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run ask_name, bid_name, price_name, progress_bar, rcy. The first null result
        // jumps past the return, leaving id on that entry.
        missingId: {
            id = R.id.ask_name;
            TextView askName = ViewBindings.findChildViewById(rootView, id);
            if (askName == null) {
                break missingId;
            }
            id = R.id.bid_name;
            TextView bidName = ViewBindings.findChildViewById(rootView, id);
            if (bidName == null) {
                break missingId;
            }
            id = R.id.price_name;
            TextView priceName = ViewBindings.findChildViewById(rootView, id);
            if (priceName == null) {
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
            // Reached only with all five children found; the root itself is cast, not looked up.
            return new FragmentKlineOrderListBinding((LinearLayout) rootView, askName, bidName, priceName,
                    progressBar, rcy);
        }
        // The leftover id becomes its resource name; for example, a missing progress_bar produces
        // a message ending in id/progress_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
