/*
 * Inflates the activity_fee_schedule layout and binds its root LinearLayout to a Toolbar, a
 * TextView and two included sub-layouts. The included views are found by id like the others. Each
 * is then handed to LayoutFeeScheduleItemBinding.bind, so callers reach their inner views through
 * the nested bindings held in coinMargin and futures.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityFeeScheduleBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView tvFeeGuide;
    /**
     * A nested binding over the view with id coin_margin, not a view itself. Its children are
     * reached through that binding's own fields.
     */
    @NonNull public final LayoutFeeScheduleItemBinding coinMargin;
    @NonNull public final LayoutFeeScheduleItemBinding futures;

    public ActivityFeeScheduleBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
            @NonNull TextView tvFeeGuide, @NonNull LayoutFeeScheduleItemBinding coinMargin,
            @NonNull LayoutFeeScheduleItemBinding futures) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvFeeGuide = tvFeeGuide;
        this.coinMargin = coinMargin;
        this.futures = futures;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeeScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeeScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_fee_schedule, parent, false);
        // A true flag needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeeScheduleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tv_fee_guide;
            TextView tvFeeGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvFeeGuide == null) {
                break missingId;
            }
            id = R.id.coin_margin;
            // Looked up as a plain View, because it is only needed as the root passed to the
            // nested bind.
            View coinMargin = ViewBindings.findChildViewById(rootView, id);
            if (coinMargin == null) {
                break missingId;
            }
            // Runs before the futures lookup, so coin_margin's inner views are bound first. A
            // missing futures view is only detected afterwards.
            LayoutFeeScheduleItemBinding binding_coinMargin = LayoutFeeScheduleItemBinding.bind(coinMargin);
            id = R.id.futures;
            View futures = ViewBindings.findChildViewById(rootView, id);
            if (futures == null) {
                break missingId;
            }
            LayoutFeeScheduleItemBinding binding_futures = LayoutFeeScheduleItemBinding.bind(futures);
            return new ActivityFeeScheduleBinding((LinearLayout) rootView, toolbar, tvFeeGuide, binding_coinMargin,
                    binding_futures);
        }
        // Only lookups made in this method reach here. A failure inside a nested bind is reported
        // by that call, not through this id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
