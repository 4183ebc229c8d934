/*
 * Gives typed access to a row with a name and a dial code text view under a LinearLayoutCompat
 * root. inflate loads the layout and delegates to bind, which checks the name view first and then
 * the dial code view, throwing a NullPointerException that names the first missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ItemSearchCoutryBinding implements ViewBinding {
    @NonNull public final LinearLayoutCompat rootView;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvDialCode;

    public ItemSearchCoutryBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvName, @NonNull TextView tvDialCode) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvDialCode = tvDialCode;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ItemSearchCoutryBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached row with no parent, for callers that add it themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchCoutryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is passed with attach false so it only shapes the layout params; addView below
        // attaches it, and needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_search_coutry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchCoutryBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so after a break id holds the first id that was not
        // found, e.g. tv_dial_code when only the name view exists.
        missingId: {
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_dial_code;
            TextView tvDialCode = ViewBindings.findChildViewById(rootView, id);
            if (tvDialCode == null) {
                break missingId;
            }
            // The root must be a LinearLayoutCompat for this cast to succeed.
            return new ItemSearchCoutryBinding((LinearLayoutCompat) rootView, tvName, tvDialCode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
