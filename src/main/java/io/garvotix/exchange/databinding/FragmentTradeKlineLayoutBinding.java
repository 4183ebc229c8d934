/*
 * Binds the fragment_trade_kline_layout layout, exposing a ChartView, a ChartLayout, a
 * ProgressBar, a HorizontalScrollView, two ImageViews, a TextView, a RadioGroup and twelve
 * RadioButtons as final fields. inflate builds the tree from the layout resource and passes it to
 * bind; bind can also wrap an existing root. bind checks twenty children in sequence and returns
 * the holder only when all are present. The first absent id stops the search and is reported by
 * resource name in a NullPointerException.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wk.chart.ChartLayout;
import com.wk.chart.ChartView;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentTradeKlineLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * The chart views are held exactly as found; the binding sets nothing on either of them.
     */
    @NonNull public final ChartView candleChart;
    @NonNull public final ProgressBar candleLoadingBar;
    @NonNull public final ChartLayout chartLayout;
    @NonNull public final HorizontalScrollView hzView;
    @NonNull public final ImageView ivArrow;
    @NonNull public final ImageView ivMore;
    /**
     * The twelve RadioButton fields are bound through their own ids, not read from rbKIndex, so
     * whether they sit inside that group depends on the layout and is not checked here.
     */
    @NonNull public final RadioButton rb12Hour;
    @NonNull public final RadioButton rb15Min;
    @NonNull public final RadioButton rb1Day;
    @NonNull public final RadioButton rb1Hour;
    @NonNull public final RadioButton rb1Min;
    @NonNull public final RadioButton rb1Week;
    @NonNull public final RadioButton rb2Hour;
    @NonNull public final RadioButton rb30Min;
    @NonNull public final RadioButton rb4Hour;
    @NonNull public final RadioButton rb5Min;
    @NonNull public final RadioButton rb6Hour;
    /**
     * Typed as RadioGroup while its neighbours are RadioButtons; findChildViewById casts to the
     * variable's type, so a view of another class under rb_k_index throws ClassCastException in
     * bind.
     */
    @NonNull public final RadioGroup rbKIndex;
    @NonNull public final RadioButton rbTime;
    @NonNull public final TextView tvKlineTitle;

    /**
     * Twenty-one parameters are assigned in the same order; the bind call passes them by position,
     * and because most neighbours are RadioButtons, two swapped arguments would still compile.
     */
    public FragmentTradeKlineLayoutBinding(@NonNull LinearLayout rootView, @NonNull ChartView candleChart,
            @NonNull ProgressBar candleLoadingBar, @NonNull ChartLayout chartLayout,
            @NonNull HorizontalScrollView hzView, @NonNull ImageView ivArrow, @NonNull ImageView ivMore,
            @NonNull RadioButton rb12Hour, @NonNull RadioButton rb15Min, @NonNull RadioButton rb1Day,
            @NonNull RadioButton rb1Hour, @NonNull RadioButton rb1Min, @NonNull RadioButton rb1Week,
            @NonNull RadioButton rb2Hour, @NonNull RadioButton rb30Min, @NonNull RadioButton rb4Hour,
            @NonNull RadioButton rb5Min, @NonNull RadioButton rb6Hour, @NonNull RadioGroup rbKIndex,
            @NonNull RadioButton rbTime, @NonNull TextView tvKlineTitle) {
        this.rootView = rootView;
        this.candleChart = candleChart;
        this.candleLoadingBar = candleLoadingBar;
        this.chartLayout = chartLayout;
        this.hzView = hzView;
        this.ivArrow = ivArrow;
        this.ivMore = ivMore;
        this.rb12Hour = rb12Hour;
        this.rb15Min = rb15Min;
        this.rb1Day = rb1Day;
        this.rb1Hour = rb1Hour;
        this.rb1Min = rb1Min;
        this.rb1Week = rb1Week;
        this.rb2Hour = rb2Hour;
        this.rb30Min = rb30Min;
        this.rb4Hour = rb4Hour;
        this.rb5Min = rb5Min;
        this.rb6Hour = rb6Hour;
        this.rbKIndex = rbKIndex;
        this.rbTime = rbTime;
        this.tvKlineTitle = tvKlineTitle;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentTradeKlineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTradeKlineLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps inflate from attaching the view while still letting a non-null
        // parent shape its layout parameters; the attach step below is separate and needs parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_trade_kline_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTradeKlineLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first; on a null result, the labeled break leaves the block with id
        // still naming the failed view, so the throw below needs no branch per view.
        missingId: {
            id = R.id.candle_chart;
            ChartView candleChart = ViewBindings.findChildViewById(rootView, id);
            if (candleChart == null) {
                break missingId;
            }
            id = R.id.candle_loading_bar;
            ProgressBar candleLoadingBar = ViewBindings.findChildViewById(rootView, id);
            if (candleLoadingBar == null) {
                break missingId;
            }
            id = R.id.chart_layout;
            ChartLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
            if (chartLayout == null) {
                break missingId;
            }
            id = R.id.hz_view;
            HorizontalScrollView hzView = ViewBindings.findChildViewById(rootView, id);
            if (hzView == null) {
                break missingId;
            }
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }
            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }
            // The radio lookups follow the field order, not time order: rb_12_hour comes first and
            // rb_time near the end, so if rb_1_min and rb_time were both absent, the error would
            // name rb_1_min.
            id = R.id.rb_12_hour;
            RadioButton rb12Hour = ViewBindings.findChildViewById(rootView, id);
            if (rb12Hour == null) {
                break missingId;
            }
            id = R.id.rb_15_min;
            RadioButton rb15Min = ViewBindings.findChildViewById(rootView, id);
            if (rb15Min == null) {
                break missingId;
            }
            id = R.id.rb_1_day;
            RadioButton rb1Day = ViewBindings.findChildViewById(rootView, id);
            if (rb1Day == null) {
                break missingId;
            }
            id = R.id.rb_1_hour;
            RadioButton rb1Hour = ViewBindings.findChildViewById(rootView, id);
            if (rb1Hour == null) {
                break missingId;
            }
            id = R.id.rb_1_min;
            RadioButton rb1Min = ViewBindings.findChildViewById(rootView, id);
            if (rb1Min == null) {
                break missingId;
            }
            id = R.id.rb_1_week;
            RadioButton rb1Week = ViewBindings.findChildViewById(rootView, id);
            if (rb1Week == null) {
                break missingId;
            }
            id = R.id.rb_2_hour;
            RadioButton rb2Hour = ViewBindings.findChildViewById(rootView, id);
            if (rb2Hour == null) {
                break missingId;
            }
            id = R.id.rb_30_min;
            RadioButton rb30Min = ViewBindings.findChildViewById(rootView, id);
            if (rb30Min == null) {
                break missingId;
            }
            id = R.id.rb_4_hour;
            RadioButton rb4Hour = ViewBindings.findChildViewById(rootView, id);
            if (rb4Hour == null) {
                break missingId;
            }
            id = R.id.rb_5_min;
            RadioButton rb5Min = ViewBindings.findChildViewById(rootView, id);
            if (rb5Min == null) {
                break missingId;
            }
            id = R.id.rb_6_hour;
            RadioButton rb6Hour = ViewBindings.findChildViewById(rootView, id);
            if (rb6Hour == null) {
                break missingId;
            }
            id = R.id.rb_k_index;
            RadioGroup rbKIndex = ViewBindings.findChildViewById(rootView, id);
            if (rbKIndex == null) {
                break missingId;
            }
            id = R.id.rb_time;
            RadioButton rbTime = ViewBindings.findChildViewById(rootView, id);
            if (rbTime == null) {
                break missingId;
            }
            id = R.id.tv_kline_title;
            TextView tvKlineTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvKlineTitle == null) {
                break missingId;
            }
            // Built only after all twenty lookups succeed; the cast to LinearLayout happens here,
            // so a root of another type passes every lookup and then fails with
            // ClassCastException.
            return new FragmentTradeKlineLayoutBinding((LinearLayout) rootView, candleChart, candleLoadingBar,
                    chartLayout, hzView, ivArrow, ivMore, rb12Hour, rb15Min, rb1Day, rb1Hour, rb1Min, rb1Week,
                    rb2Hour, rb30Min, rb4Hour, rb5Min, rb6Hour, rbKIndex, rbTime, tvKlineTitle);
        }
        // getResourceName yields package:id/entry text, so the message ends with an id such as
        // id/candle_chart; the exception type is NullPointerException even though no null was
        // dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
