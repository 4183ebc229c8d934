/*
 * Inflates the activity_follow_order_process layout and binds its root LinearLayout to fifteen
 * views found by id: an ImageView, two LinearLayouts, a MaterialButton, a ShapeableImageView, a
 * Toolbar and nine TextViews. inflate always hands its result to bind. bind performs the fifteen
 * lookups in one fixed order and returns a binding only when all succeed; otherwise it throws
 * NullPointerException for the first id it could not find. The fields are final and public, so
 * callers use the views directly while the references never change.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityFollowOrderProcessBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to LinearLayout, so a root of another type
     * fails there.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivExpandArrow;
    @NonNull public final LinearLayout layoutDetail;
    @NonNull public final LinearLayout layoutExpand;
    @NonNull public final MaterialButton mbtStopCopy;
    @NonNull public final ShapeableImageView sivProcessBg;
    /**
     * Bound from the id tool_bar, not toolbar as in the other screens here; bind looks up
     * R.id.tool_bar.
     */
    @NonNull public final Toolbar toolBar;
    @NonNull public final TextView tvDailyProfit;
    @NonNull public final TextView tvExpand;
    @NonNull public final TextView tvFollowFund;
    @NonNull public final TextView tvFollowLimit;
    @NonNull public final TextView tvProcess;
    @NonNull public final TextView tvStopLoss;
    @NonNull public final TextView tvStopProfit;
    @NonNull public final TextView tvTotalProfit;
    @NonNull public final TextView tvTraderName;

    /**
     * Public and unchecked. A caller that bypasses bind must supply all fifteen views itself, in
     * this parameter order.
     */
    public ActivityFollowOrderProcessBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivExpandArrow, @NonNull LinearLayout layoutDetail, @NonNull LinearLayout layoutExpand, @NonNull MaterialButton mbtStopCopy, @NonNull ShapeableImageView sivProcessBg, @NonNull Toolbar toolBar, @NonNull TextView tvDailyProfit, @NonNull TextView tvExpand, @NonNull TextView tvFollowFund, @NonNull TextView tvFollowLimit, @NonNull TextView tvProcess, @NonNull TextView tvStopLoss, @NonNull TextView tvStopProfit, @NonNull TextView tvTotalProfit, @NonNull TextView tvTraderName) {
        this.rootView = rootView;
        this.ivExpandArrow = ivExpandArrow;
        this.layoutDetail = layoutDetail;
        this.layoutExpand = layoutExpand;
        this.mbtStopCopy = mbtStopCopy;
        this.sivProcessBg = sivProcessBg;
        this.toolBar = toolBar;
        this.tvDailyProfit = tvDailyProfit;
        this.tvExpand = tvExpand;
        this.tvFollowFund = tvFollowFund;
        this.tvFollowLimit = tvFollowLimit;
        this.tvProcess = tvProcess;
        this.tvStopLoss = tvStopLoss;
        this.tvStopProfit = tvStopProfit;
        this.tvTotalProfit = tvTotalProfit;
        this.tvTraderName = tvTraderName;
    }

    /**
     * Returns the stored root unchanged, typed as a View.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ActivityFollowOrderProcessBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, which gives a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFollowOrderProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent false, the parent supplies layout parameters but does not yet hold
        // the root.
        View root = inflater.inflate(R.layout.activity_follow_order_process, parent, false);
        // If this flag is true and parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFollowOrderProcessBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so after any break it names the view that failed.
        int id;
        // Example: if iv_expand_arrow through tv_expand are found and tv_follow_fund is missing,
        // the ninth lookup breaks with id at R.id.tv_follow_fund. The remaining six lookups never
        // run.
        missingId: {
            id = R.id.iv_expand_arrow;
            ImageView ivExpandArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivExpandArrow == null) {
                break missingId;
            }
            id = R.id.layout_detail;
            LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
            if (layoutDetail == null) {
                break missingId;
            }
            id = R.id.layout_expand;
            LinearLayout layoutExpand = ViewBindings.findChildViewById(rootView, id);
            if (layoutExpand == null) {
                break missingId;
            }
            id = R.id.mbt_stop_copy;
            MaterialButton mbtStopCopy = ViewBindings.findChildViewById(rootView, id);
            if (mbtStopCopy == null) {
                break missingId;
            }
            // Found by its own id like the other views. Its typed local means a view of another
            // class at this id fails with ClassCastException.
            id = R.id.siv_process_bg;
            ShapeableImageView sivProcessBg = ViewBindings.findChildViewById(rootView, id);
            if (sivProcessBg == null) {
                break missingId;
            }
            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.tv_daily_profit;
            TextView tvDailyProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvDailyProfit == null) {
                break missingId;
            }
            id = R.id.tv_expand;
            TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
            if (tvExpand == null) {
                break missingId;
            }
            id = R.id.tv_follow_fund;
            TextView tvFollowFund = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowFund == null) {
                break missingId;
            }
            id = R.id.tv_follow_limit;
            TextView tvFollowLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowLimit == null) {
                break missingId;
            }
            id = R.id.tv_process;
            TextView tvProcess = ViewBindings.findChildViewById(rootView, id);
            if (tvProcess == null) {
                break missingId;
            }
            id = R.id.tv_stop_loss;
            TextView tvStopLoss = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLoss == null) {
                break missingId;
            }
            id = R.id.tv_stop_profit;
            TextView tvStopProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvStopProfit == null) {
                break missingId;
            }
            id = R.id.tv_total_profit;
            TextView tvTotalProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalProfit == null) {
                break missingId;
            }
            id = R.id.tv_trader_name;
            TextView tvTraderName = ViewBindings.findChildViewById(rootView, id);
            if (tvTraderName == null) {
                break missingId;
            }
            // Arguments follow the constructor's parameter order exactly. Nine of them are
            // TextViews, so a swap would compile yet bind the wrong fields.
            return new ActivityFollowOrderProcessBinding((LinearLayout) rootView, ivExpandArrow, layoutDetail, layoutExpand, mbtStopCopy, sivProcessBg, toolBar, tvDailyProfit, tvExpand, tvFollowFund, tvFollowLimit, tvProcess, tvStopLoss, tvStopProfit, tvTotalProfit, tvTraderName);
        }
        // Builds a name such as one ending in id/tv_follow_fund for the message below.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException leaves bind and both inflate overloads, so a layout missing any
        // of the fifteen ids never yields a binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
