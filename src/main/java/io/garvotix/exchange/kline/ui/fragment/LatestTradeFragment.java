/*
 * Latest-trades tab. It lists recent trades in a RecyclerView through LatesTradeAdapter, under
 * price and amount headers named after the quote and base currencies. As in the order-book tab,
 * the base class calls updateSymbol for each symbol, which creates the adapter once or else resets
 * its list and formats. Trade updates arrive from tradeLiveData through an ObserverDispatcher
 * tagged 1. onResume asks the chart socket's loader for data when no trades have arrived yet.
 */
package io.garvotix.exchange.kline.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import chart.ChartStateImpl;

import app.observers.ObserverDispatcher;

import app.socket.subscriber.SocketListener;

import io.garvotix.exchange.databinding.FragmentLatestTradeBinding;
import io.garvotix.exchange.kline.ui.adapter.LatesTradeAdapter;
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.trading.ui.entity.TradesBean;
import io.garvotix.exchange.utils.Constants;
import io.fubit.exchange.R;

import java.util.ArrayList;

public class LatestTradeFragment extends BaseConfigFragment {
    /** A fragment with args as its arguments. */
    public static LatestTradeFragment newInstance(Bundle args) {
        LatestTradeFragment fragment = new LatestTradeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public LatesTradeAdapter tradeAdapter;
    public FragmentLatestTradeBinding tradeBinding;
    public final ArrayList<TradesBean> tradeList = new ArrayList<>();

    @Override // io.garvotix.exchange.kline.ui.fragment.BaseConfigFragment
    public final void updateSymbol(String symbol) {
        super.updateSymbol(symbol);
        // sellText is the price header, built from the quote currency; buyText below is the amount
        // header, built from the base currency.
        String sellText = String.format(getString(R.string.app_trade_depth_price), Constants.showFilter(this.quoteCurrency));
        this.tradeBinding.namePrice.setText(sellText);
        String buyText = String.format(getString(R.string.app_trade_depth_amount), Constants.showFilter(this.baseCurrency));
        this.tradeBinding.nameAmount.setText(buyText);
        // The adapter is created on the first symbol after each view creation, because
        // onDestroyView nulls it.
        if (this.tradeAdapter == null) {
            this.tradeBinding.rcy.setHasFixedSize(true);
            this.tradeBinding.rcy.setNestedScrollingEnabled(false);
            this.tradeBinding.rcy.setFocusableInTouchMode(false);
            this.tradeAdapter = new LatesTradeAdapter(this.tradeList, this.qtyScale, this.priceScale);
            this.tradeBinding.rcy.setLayoutManager(new LinearLayoutManager(getContext()));
            this.tradeBinding.rcy.setAdapter(this.tradeAdapter);
        } else {
            // Clearing the retained list drops the previous symbol's trades before the new formats
            // take effect.
            this.tradeList.clear();
            this.tradeAdapter.initFormats(this.qtyScale, this.priceScale);
            this.tradeAdapter.notifyDataSetChanged();
        }
        // 0 is View.VISIBLE and 8 is View.GONE. The spinner hides only when the host is a
        // KLineNewActivity and isTradingStarted returns false for this symbol.
        this.tradeBinding.progressBar.setVisibility((!(getHostActivity() instanceof KLineNewActivity) || ((KLineNewActivity) getHostActivity()).isTradingStarted(symbol)) ? 0 : 8);
    }

    @Override // io.garvotix.exchange.kline.ui.fragment.BaseConfigFragment
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tag 1 tells this registration apart from the order-book fragment's tag 0 on the same
        // dispatcher type.
        this.klineViewModel.tradeLiveData.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 1));
    }

    @Override // io.garvotix.exchange.kline.ui.fragment.BaseConfigFragment
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_latest_trade, container, false);
        // missingId names the view being checked, so the exception reports the first absent one
        // among name_amount, name_price, progress_bar and rcy.
        int missingId = R.id.name_amount;
        TextView nameAmount = (TextView) ViewBindings.findChildViewById(rootView, R.id.name_amount);
        if (nameAmount != null) {
            missingId = R.id.name_price;
            TextView namePrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.name_price);
            if (namePrice != null) {
                missingId = R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
                if (progressBar != null) {
                    missingId = R.id.rcy;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rcy);
                    if (recyclerView != null) {
                        // The layout root must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        LinearLayout layout = (LinearLayout) rootView;
                        this.tradeBinding = new FragmentLatestTradeBinding(layout, nameAmount, namePrice, progressBar, recyclerView);
                        return layout;
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.tradeBinding = null;
        // The adapter is dropped along with the binding, so the next view gets a new adapter bound
        // to its own RecyclerView; the final tradeList survives.
        this.tradeAdapter = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // no trades received yet: ask the chart data source to load them
        if (this.klineViewModel.tradeLiveData.getValue() == null) {
            // Only a ChartStateImpl socket exposes the loader; with a null socket or any other
            // kind, nothing is requested here.
            SocketListener socketListener = this.klineViewModel.socket;
            if (socketListener != null && socketListener instanceof ChartStateImpl) {
                ((ChartStateImpl) socketListener).loader.load(0);
            }
        }
    }
}
