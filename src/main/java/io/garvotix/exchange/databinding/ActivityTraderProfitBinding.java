/*
 * Keeps the root and ten child views of one layout in public final fields: a toolbar, seven
 * TextViews, a TabLayout and a ViewPager2. Both inflate overloads build the view tree and hand its
 * root to bind. bind resolves the ten child ids one after another in a fixed order. It calls the
 * constructor only when all ten are found; otherwise it throws a NullPointerException carrying the
 * resource name of the first id that returned no view. The fields are final and set once, so a
 * binding always points at the views of the tree it was built from.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityTraderProfitBinding implements ViewBinding {
    /**
     * Root cast from the view passed to bind, so the layout's top element must be a LinearLayout
     * or bind throws ClassCastException.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final Toolbar toolBar;
    /**
     * The seven TextViews that follow each have their own id; the binding only exposes them and
     * writes no text into any of them.
     */
    @NonNull public final TextView tvTotalTitle;
    @NonNull public final TextView tvTotalProfit;
    @NonNull public final TextView tvYesterdayProfit;
    @NonNull public final TextView tvShareRate;
    @NonNull public final TextView tvPreProfit;
    @NonNull public final TextView tvFuturesTitle;
    @NonNull public final TextView tvProfitDetail;
    /**
     * tabLayout and viewPager are separate fields; no link between tabs and pages is made here.
     */
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager2 viewPager;

    /**
     * Stores every argument unchanged. Only bind guarantees they are non-null, by calling this
     * after every lookup succeeded.
     */
    public ActivityTraderProfitBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolBar, @NonNull TextView tvTotalTitle, @NonNull TextView tvTotalProfit, @NonNull TextView tvYesterdayProfit, @NonNull TextView tvShareRate, @NonNull TextView tvPreProfit, @NonNull TextView tvFuturesTitle, @NonNull TextView tvProfitDetail, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.toolBar = toolBar;
        this.tvTotalTitle = tvTotalTitle;
        this.tvTotalProfit = tvTotalProfit;
        this.tvYesterdayProfit = tvYesterdayProfit;
        this.tvShareRate = tvShareRate;
        this.tvPreProfit = tvPreProfit;
        this.tvFuturesTitle = tvFuturesTitle;
        this.tvProfitDetail = tvProfitDetail;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ActivityTraderProfitBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTraderProfitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false means the parent only provides layout params. Attaching happens in the
        // check below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_trader_profit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTraderProfitBinding bind(@NonNull View rootView) {
        int id;
        // Ten lookups run in this block, and any null one breaks out with id left at that id. For
        // example, if tv_share_rate is missing, the five lookups after it (tv_pre_profit through
        // view_pager) are skipped and the message names tv_share_rate.
        missingId: {
            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.tv_total_title;
            TextView tvTotalTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTitle == null) {
                break missingId;
            }
            id = R.id.tv_total_profit;
            TextView tvTotalProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalProfit == null) {
                break missingId;
            }
            id = R.id.tv_yesterday_profit;
            TextView tvYesterdayProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvYesterdayProfit == null) {
                break missingId;
            }
            id = R.id.tv_share_rate;
            TextView tvShareRate = ViewBindings.findChildViewById(rootView, id);
            if (tvShareRate == null) {
                break missingId;
            }
            id = R.id.tv_pre_profit;
            TextView tvPreProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvPreProfit == null) {
                break missingId;
            }
            id = R.id.tv_futures_title;
            TextView tvFuturesTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFuturesTitle == null) {
                break missingId;
            }
            id = R.id.tv_profit_detail;
            TextView tvProfitDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitDetail == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            // Final lookup; reaching it means the nine ids before it were all found.
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // Builds the binding from the ten found views in the constructor's parameter order.
            return new ActivityTraderProfitBinding((LinearLayout) rootView, toolBar, tvTotalTitle, tvTotalProfit, tvYesterdayProfit, tvShareRate, tvPreProfit, tvFuturesTitle, tvProfitDetail, tabLayout, viewPager);
        }
        // getResourceName converts the int id to its full resource name so the message identifies
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
