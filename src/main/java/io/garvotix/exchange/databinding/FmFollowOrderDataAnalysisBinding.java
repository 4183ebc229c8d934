/*
 * Wraps the follow-order data analysis layout and holds references to its LinearLayout root, a
 * chip container, a progress frame, a pie chart and seven text views. inflate creates the tree
 * from the layout resource and passes it to bind. bind looks up all ten child ids in a fixed order
 * and returns a binding only when every one was found. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.PieChart;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FmFollowOrderDataAnalysisBinding implements ViewBinding {
    /**
     * The root passed to bind and returned by getRoot. bind requires it to be a LinearLayout.
     */
    @NonNull public final LinearLayout rootView;
    /**
     * A LinearLayout inside the tree, separate from rootView, so a change to its type must match
     * the layout file.
     */
    @NonNull public final LinearLayout chipContainer;
    @NonNull public final FrameLayout flProgress;
    @NonNull public final PieChart pieChart;
    @NonNull public final TextView tvFollowerProfit;
    @NonNull public final TextView tvHistoricalPerformanceTitle;
    @NonNull public final TextView tvMaxReturn;
    @NonNull public final TextView tvProfit;
    @NonNull public final TextView tvProfitRate;
    @NonNull public final TextView tvUpdateTime;
    @NonNull public final TextView tvWinRate;

    /**
     * Stores references without checks. Callers other than bind must ensure none is null.
     */
    public FmFollowOrderDataAnalysisBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout chipContainer, @NonNull FrameLayout flProgress, @NonNull PieChart pieChart,
            @NonNull TextView tvFollowerProfit, @NonNull TextView tvHistoricalPerformanceTitle,
            @NonNull TextView tvMaxReturn, @NonNull TextView tvProfit, @NonNull TextView tvProfitRate,
            @NonNull TextView tvUpdateTime, @NonNull TextView tvWinRate) {
        this.rootView = rootView;
        this.chipContainer = chipContainer;
        this.flProgress = flProgress;
        this.pieChart = pieChart;
        this.tvFollowerProfit = tvFollowerProfit;
        this.tvHistoricalPerformanceTitle = tvHistoricalPerformanceTitle;
        this.tvMaxReturn = tvMaxReturn;
        this.tvProfit = tvProfit;
        this.tvProfitRate = tvProfitRate;
        this.tvUpdateTime = tvUpdateTime;
        this.tvWinRate = tvWinRate;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FmFollowOrderDataAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmFollowOrderDataAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the new root. The parent, if present,
        // only supplies layout params.
        View root = inflater.inflate(R.layout.fm_follow_order_data_analysis, parent, false);
        // A true flag with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmFollowOrderDataAnalysisBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that after a break it identifies the missing view.
        int id;
        // Every null lookup leaves this labeled block early. The constructor call inside it runs
        // only after all ten lookups succeed.
        missingId: {
            id = R.id.chip_container;
            LinearLayout chipContainer = ViewBindings.findChildViewById(rootView, id);
            if (chipContainer == null) {
                break missingId;
            }
            id = R.id.fl_progress;
            FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
            if (flProgress == null) {
                break missingId;
            }
            id = R.id.pie_chart;
            PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
            if (pieChart == null) {
                break missingId;
            }
            id = R.id.tv_follower_profit;
            TextView tvFollowerProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowerProfit == null) {
                break missingId;
            }
            id = R.id.tv_historical_performance_title;
            TextView tvHistoricalPerformanceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoricalPerformanceTitle == null) {
                break missingId;
            }
            id = R.id.tv_max_return;
            TextView tvMaxReturn = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxReturn == null) {
                break missingId;
            }
            id = R.id.tv_profit;
            TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvProfit == null) {
                break missingId;
            }
            id = R.id.tv_profit_rate;
            TextView tvProfitRate = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitRate == null) {
                break missingId;
            }
            id = R.id.tv_update_time;
            TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateTime == null) {
                break missingId;
            }
            // Last of ten lookups. Example: if only tv_win_rate is absent, nine lookups succeed
            // and the break leaves id at R.id.tv_win_rate. If pie_chart were also absent,
            // pie_chart would be reported instead, because it is checked third.
            id = R.id.tv_win_rate;
            TextView tvWinRate = ViewBindings.findChildViewById(rootView, id);
            if (tvWinRate == null) {
                break missingId;
            }
            return new FmFollowOrderDataAnalysisBinding((LinearLayout) rootView, chipContainer, flProgress,
                    pieChart, tvFollowerProfit, tvHistoricalPerformanceTitle, tvMaxReturn, tvProfit,
                    tvProfitRate, tvUpdateTime, tvWinRate);
        }
        // Reached only through a break. It converts the recorded id to a resource name so the
        // message names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
