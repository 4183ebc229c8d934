/*
 * Order-book tab. It shows ask and bid levels side by side in a RecyclerView through
 * ExchangeDeepAdapter, under column headers named after the base and quote currencies. The same
 * items list is handed to the adapter once, then cleared and reused on later symbol changes. List
 * updates arrive from the view model's listLiveData through an ObserverDispatcher tagged 0.
 * updateSymbol reads orderListBinding, which onCreateView sets before the base class starts
 * observing the symbol.
 */
package io.garvotix.exchange.kline.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.observers.ObserverDispatcher;

import io.garvotix.exchange.base.viewmodel.CountDownTimeViewModel;
import io.garvotix.exchange.databinding.FragmentKlineOrderListBinding;
import io.garvotix.exchange.kline.entity.AskBids;
import io.garvotix.exchange.kline.ui.adapter.ExchangeDeepAdapter;
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.utils.Constants;
import io.fubit.exchange.R;

import java.util.ArrayList;

public class KlineOrderListFragment extends BaseConfigFragment {
    /** A fragment with args as its arguments. */
    public static KlineOrderListFragment newInstance(Bundle args) {
        KlineOrderListFragment fragment = new KlineOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public CountDownTimeViewModel countDownViewModel;
    public ExchangeDeepAdapter deepAdapter;
    public FragmentKlineOrderListBinding orderListBinding;
    /**
     * The same list instance is given to the adapter when it is created and is cleared on later
     * symbol changes before notifyDataSetChanged. Being final, it outlives view destruction.
     */
    public final ArrayList<AskBids> items = new ArrayList<>();

    @Override // io.garvotix.exchange.kline.ui.fragment.BaseConfigFragment
    public final void updateSymbol(String symbol) {
        super.updateSymbol(symbol);
        // Both sides share one amount header, built from the base currency after
        // Constants.showFilter.
        String amountText = String.format(getString(R.string.app_trade_depth_amount), Constants.showFilter(this.baseCurrency));
        this.orderListBinding.bidName.setText(amountText);
        this.orderListBinding.askName.setText(amountText);
        String priceText = String.format(getString(R.string.app_trade_depth_price), Constants.showFilter(this.quoteCurrency));
        this.orderListBinding.priceName.setText(priceText);
        // On the first call after view creation this builds the adapter with the new scales; later
        // calls keep the adapter and reset its data and formats instead.
        if (this.deepAdapter == null) {
            this.deepAdapter = new ExchangeDeepAdapter(this.items, this.qtyScale, this.priceScale);
            this.orderListBinding.rcy.setHasFixedSize(true);
            this.orderListBinding.rcy.setNestedScrollingEnabled(false);
            this.orderListBinding.rcy.setFocusableInTouchMode(false);
            this.orderListBinding.rcy.setLayoutManager(new LinearLayoutManager(getHostActivity()));
            this.orderListBinding.rcy.setAdapter(this.deepAdapter);
        } else {
            this.items.clear();
            this.deepAdapter.initFormats(this.qtyScale, this.priceScale);
            this.deepAdapter.notifyDataSetChanged();
            // Shows the spinner while the cleared list waits for data. The next statement then
            // sets the final visibility: 0 is View.VISIBLE and 8 is View.GONE, and a host other
            // than KLineNewActivity always gets VISIBLE.
            this.orderListBinding.progressBar.setVisibility(View.VISIBLE);
        }
        // the progress bar is hidden when the hosting K-line screen reports false for this symbol
        this.orderListBinding.progressBar.setVisibility((!(getHostActivity() instanceof KLineNewActivity) || ((KLineNewActivity) getHostActivity()).isTradingStarted(symbol)) ? 0 : 8);
    }

    @Override // io.garvotix.exchange.kline.ui.fragment.BaseConfigFragment
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered after super, so klineViewModel is already set. Tag 0 tells this registration
        // apart from LatestTradeFragment's tag 1.
        this.klineViewModel.listLiveData.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 0));
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override // io.garvotix.exchange.kline.ui.fragment.BaseConfigFragment
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_kline_order_list, container, false);
        // missingId names the view being looked up, so the exception reports the first absent one,
        // checked in the order ask_name, bid_name, price_name, progress_bar, rcy, tv_buy, tv_sell.
        int missingId = R.id.ask_name;
        TextView askName = (TextView) ViewBindings.findChildViewById(rootView, R.id.ask_name);
        if (askName != null) {
            missingId = R.id.bid_name;
            TextView bidName = (TextView) ViewBindings.findChildViewById(rootView, R.id.bid_name);
            if (bidName != null) {
                missingId = R.id.price_name;
                TextView priceName = (TextView) ViewBindings.findChildViewById(rootView, R.id.price_name);
                if (priceName != null) {
                    missingId = R.id.progress_bar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
                    if (progressBar != null) {
                        missingId = R.id.rcy;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rcy);
                        if (recyclerView != null) {
                            missingId = R.id.tv_buy;
                            // tv_buy and tv_sell only have to exist; the binding does not keep
                            // them.
                            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.tv_buy) != null) {
                                missingId = R.id.tv_sell;
                                if ((TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sell) != null) {
                                    // The layout root must be a LinearLayout, or this cast throws
                                    // ClassCastException.
                                    this.orderListBinding = new FragmentKlineOrderListBinding((LinearLayout) rootView, askName, bidName, priceName, progressBar,
                                            recyclerView);
                                    // Fetched here, before onActivityCreated, from the host
                                    // activity's ViewModel scope.
                                    this.countDownViewModel = new ViewModelProvider(getHostActivity()).get(CountDownTimeViewModel.class);
                                    return this.orderListBinding.rootView;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The adapter is nulled along with the binding, so the next view creation and updateSymbol
        // build a new adapter for the new RecyclerView; the retained items list is reused.
        this.orderListBinding = null;
        this.deepAdapter = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }
}
