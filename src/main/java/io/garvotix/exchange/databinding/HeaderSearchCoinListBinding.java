/*
 * Binds header_search_coin_list, whose root is a LinearLayout, to a search history container, a
 * delete icon and a chip group. inflate inflates and passes the tree to bind. bind looks up the
 * three views and throws a NullPointerException naming the first missing id. The history container
 * is a separate LinearLayout found by id, not the root itself.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import io.fubit.exchange.R;

/** View Binding Generated */
public final class HeaderSearchCoinListBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayout layoutSearchHistory;
    @NonNull public final ImageView ivDeleteHistory;
    @NonNull public final ChipGroup chipGroupHistory;

    /**
     * Takes the views as found and checks nothing.
     */
    public HeaderSearchCoinListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutSearchHistory, @NonNull ImageView ivDeleteHistory, @NonNull ChipGroup chipGroupHistory) {
        this.rootView = rootView;
        this.layoutSearchHistory = layoutSearchHistory;
        this.ivDeleteHistory = ivDeleteHistory;
        this.chipGroupHistory = chipGroupHistory;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderSearchCoinListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderSearchCoinListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.header_search_coin_list, parent, false);
        // parent must not be null when this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderSearchCoinListBinding bind(@NonNull View rootView) {
        int id;
        // The order is layout_search_history, iv_delete_history, chip_group_history. When the
        // block is left by break, id holds the one that failed.
        missingId: {
            id = R.id.layout_search_history;
            LinearLayout layoutSearchHistory = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearchHistory == null) {
                break missingId;
            }
            id = R.id.iv_delete_history;
            ImageView ivDeleteHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteHistory == null) {
                break missingId;
            }
            id = R.id.chip_group_history;
            ChipGroup chipGroupHistory = ViewBindings.findChildViewById(rootView, id);
            if (chipGroupHistory == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
            return new HeaderSearchCoinListBinding((LinearLayout) rootView, layoutSearchHistory, ivDeleteHistory, chipGroupHistory);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For a missing chip group, the text ends in "id/chip_group_history".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
