/*
 * Inflates the activity_choose_currency layout, or wraps a view inflated elsewhere, and keeps
 * typed references to its root LinearLayout and seven views found by id. Both inflate overloads
 * end in bind, which does every lookup and calls the constructor only after all seven are found.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityChooseCurrencyBinding implements ViewBinding {
    /**
     * Also returned by getRoot. bind casts the root to LinearLayout, so a root of any other type
     * fails there.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final LinearLayout llCny;
    @NonNull public final TextView tvCny;
    @NonNull public final ImageView ivCny;
    @NonNull public final LinearLayout llUsd;
    @NonNull public final TextView tvUsd;
    @NonNull public final ImageView ivUsd;

    /**
     * Only stores references and checks nothing, so a caller that skips bind must pass the
     * matching views itself.
     */
    public ActivityChooseCurrencyBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull LinearLayout llCny, @NonNull TextView tvCny, @NonNull ImageView ivCny, @NonNull LinearLayout llUsd, @NonNull TextView tvUsd, @NonNull ImageView ivUsd) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.llCny = llCny;
        this.tvCny = tvCny;
        this.ivCny = ivCny;
        this.llUsd = llUsd;
        this.tvUsd = tvUsd;
        this.ivUsd = ivUsd;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChooseCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false stops the inflater from attaching the root. A non-null parent still
        // supplies the root's layout parameters.
        View root = inflater.inflate(R.layout.activity_choose_currency, parent, false);
        // If this flag is true and parent is null, addView throws NullPointerException, so
        // attaching needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChooseCurrencyBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id that failed.
        int id;
        // Breaking out of this labeled block skips the constructor and falls through to the
        // exception. Example: if toolbar and ll_cny are found but tv_cny is not, the break leaves
        // id at R.id.tv_cny.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.ll_cny;
            LinearLayout llCny = ViewBindings.findChildViewById(rootView, id);
            if (llCny == null) {
                break missingId;
            }
            id = R.id.tv_cny;
            TextView tvCny = ViewBindings.findChildViewById(rootView, id);
            if (tvCny == null) {
                break missingId;
            }
            id = R.id.iv_cny;
            ImageView ivCny = ViewBindings.findChildViewById(rootView, id);
            if (ivCny == null) {
                break missingId;
            }
            id = R.id.ll_usd;
            LinearLayout llUsd = ViewBindings.findChildViewById(rootView, id);
            if (llUsd == null) {
                break missingId;
            }
            id = R.id.tv_usd;
            TextView tvUsd = ViewBindings.findChildViewById(rootView, id);
            if (tvUsd == null) {
                break missingId;
            }
            id = R.id.iv_usd;
            ImageView ivUsd = ViewBindings.findChildViewById(rootView, id);
            if (ivUsd == null) {
                break missingId;
            }
            return new ActivityChooseCurrencyBinding((LinearLayout) rootView, toolbar, llCny, tvCny, ivCny, llUsd, tvUsd, ivUsd);
        }
        // getResourceName gives the full package:type/entry name, so the message names the missing
        // view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
