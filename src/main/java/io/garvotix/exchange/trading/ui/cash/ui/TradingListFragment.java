/*
 * Shows the cash order book and its ticker header: two RecyclerViews list asks and bids, and a
 * header shows the last price, the 24h change and a converted value. onViewCreated fetches the
 * shared view model and attaches an observer to each of its symbol, depth type, ask, bid, ticker,
 * summary, product, feed and state LiveData. It then wires the row and header click listeners. The
 * ask and bid lists are fields of the fragment, not of the view, so they outlive view recreation.
 * saveDepth and updateTicker write derived values back into the view model: the depth level and
 * the last price.
 */
package io.garvotix.exchange.trading.ui.cash.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.garvotix.exchange.databinding.FragmentTradingListLayoutBinding;
import io.garvotix.exchange.kline.util.DepthType;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.base.BaseDepthFragment;
import io.garvotix.exchange.trading.ui.cash.adapter.TradingAskAdapter;
import io.garvotix.exchange.trading.ui.cash.adapter.TradingBidAdapter;
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel;
import io.garvotix.exchange.utils.CurrencyTool;
import io.garvotix.exchange.utils.DecimalUtil;
import io.fubit.exchange.R;

import java.util.ArrayList;

import app.trading.calc2.TradingCalc;

import app.trading.observer.TradingListObserver;
import app.trading.observer.DepthChildClickListener;
import app.trading.observer.TradingListClickListener;
import app.trading.observer.SummaryObserver;
import app.trading.observer.LayoutChangeListener;

import callback.StateListener;

public class TradingListFragment extends BaseDepthFragment implements StateListener {

    public FragmentTradingListLayoutBinding binding;
    public CashTradingViewModel viewModel;

    public static final int DEFAULT_VALUE = 0;

    /**
     * These lists are kept across onDestroyView and onCreateView, so placeholders are filled only
     * when both are still empty (see onViewCreated).
     */
    public final ArrayList askList = new ArrayList<>();
    public final ArrayList bidList = new ArrayList<>();
    public TradingAskAdapter askAdapter = null;
    public TradingBidAdapter bidAdapter = null;

    public int visibleRows = 5;

    /** The symbol the book currently shows; TradingListObserver compares new symbols with it. */
    public String symbol;
    /** Quantity display scale of the current product (set from its product info). */
    public int qtyScale = 5;

    /** A new symbol: the ticker header is refilled from the market cache. */
    public final void onSymbolChanged(String symbol) {
        updateTicker(symbol);
    }

    /** Shows a 24h change given in percent, e.g. "2.5", with its colour (see updateChangeRate). */
    public final void showChange(String percentage) {
        updateChangeRate(DecimalUtil.getSafeDouble(percentage));
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void onAvailabilityChanged(boolean available) {
        // askAdapter is non-null only after onViewCreated has run. In that case, and when the
        // depth list has entries, its last entry is reapplied through saveDepth with the flag
        // true, which also updates the header, the adapter precisions and the view model depth
        // level.
        if (askAdapter != null && !getDepthList().isEmpty()) {
            saveDepth(getDepthList().get(getDepthList().size() - 1), true);
        }

        if (viewModel != null) viewModel.depthLiveData.setValue(DepthType.DEF);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentTradingListLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is scoped to the host rather than to this fragment, so anything asking
        // the same owner gets this instance, with its symbol, balances and book.
        viewModel = new ViewModelProvider(getHostActivity()).get(CashTradingViewModel.class);
        // The second argument tells apart the streams that share this observer class: 0 for the
        // symbol, 1 for the depth type, 2 for asks, 3 for bids, 4 for the feed and 5 for the
        // state.
        viewModel.symbolLiveData.observe(getViewLifecycleOwner(), new TradingListObserver(this, 0));

        LinearLayoutManager sellLayoutManager = new LinearLayoutManager(getHostActivity());
        sellLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvAsk.setLayoutManager(sellLayoutManager);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getHostActivity());
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        binding.rvBid.setLayoutManager(layoutManager2);

        askAdapter = new TradingAskAdapter(askList);
        bidAdapter = new TradingBidAdapter(bidList);

        //投标出售单
        binding.rvAsk.setAdapter(askAdapter);
        binding.rvBid.setAdapter(bidAdapter);

        viewModel.depthLiveData.observe(getViewLifecycleOwner(), new TradingListObserver(this, 1));
        // DEF is set only when no value exists, so a depth type chosen earlier survives the view
        // being recreated.
        if (viewModel.depthLiveData.getValue() == null) viewModel.depthLiveData.setValue(DepthType.DEF);

        viewModel.askLiveData.observe(getViewLifecycleOwner(), new TradingListObserver(this, 2));
        viewModel.bidLiveData.observe(getViewLifecycleOwner(), new TradingListObserver(this, 3));

        viewModel.tickerLiveData.observe(getViewLifecycleOwner(), new SummaryObserver(this, 0));

        viewModel.summaryLiveData.observe(getViewLifecycleOwner(), new SummaryObserver(this, 1));

        viewModel.tradeInfoLiveData.observe(getViewLifecycleOwner(), new SummaryObserver(this, 2));

        viewModel.feedLiveData.observe(getViewLifecycleOwner(), new TradingListObserver(this, 4));
        viewModel.stateLiveData.observe(getViewLifecycleOwner(), new TradingListObserver(this, 5));
        // Placeholder rows and emptyState are applied only when no book has arrived yet.
        // notifyDataSetChanged redraws every row because the whole list was replaced.
        if (askList.isEmpty() && bidList.isEmpty()) {
            BaseDepthFragment.fillPlaceholders(viewModel, askList);
            BaseDepthFragment.fillPlaceholders(viewModel, bidList);
            askAdapter.emptyState = true;
            askAdapter.notifyDataSetChanged();
            bidAdapter.emptyState = true;
            bidAdapter.notifyDataSetChanged();
        }

        // Index 0 marks the ask list and index 1 the bid list for the shared row click listener.
        askAdapter.setOnItemChildClickListener(new DepthChildClickListener(this, 0));
        bidAdapter.setOnItemChildClickListener(new DepthChildClickListener(this, 1));

        // Indexes 0 to 2 tell the shared click listener apart for the last price, the depth type
        // toggle and tvNavAbout.
        binding.tickerNowPrice.setOnClickListener(new TradingListClickListener(this, 0));
        binding.tvChangeDepthType.setOnClickListener(new TradingListClickListener(this, 1));
        binding.tvNavAbout.setOnClickListener(new TradingListClickListener(this, 2));

        binding.clTicker24h.getViewTreeObserver().
                addOnGlobalLayoutListener(new LayoutChangeListener(this));



    }

    @Override
    public final void saveDepth(@Nullable String depth, boolean b) {
        // The base class records the depth first; the header and the precisions change only for a
        // non-null depth.
        super.saveDepth(depth, b);

        if (depth != null) {

            binding.tickerDeep.setText(
                    depth.concat(""));

            // The same precision, derived from the depth string, goes to both adapters and to the
            // view model, with the caller's flag passed on unchanged, so the rows and the
            // requested depth level share one scale.
            bidAdapter.setPricePrecision(TradingCalc.precisionOf(depth), b);
            askAdapter.setPricePrecision(TradingCalc.precisionOf(depth), b);

            viewModel.setDepthLevel(TradingCalc.precisionOf(depth), b);

            setSelectedPrice(depth);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The header is refilled from the market cache on every resume, so it matches the cache's
        // current entry for the symbol.
        updateTicker(viewModel.symbolLiveData.getValue());
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * The sign decides the colour of the change text, the last price and tvNav. 2.5 shows "+2.5%"
     * in green; -1.2 shows "-1.2%" in red, with the minus coming from the number itself; 0 shows
     * "0.0%" in the secondary text colour, and NaN also falls to that last branch.
     */
    public final void updateChangeRate(double h24) {
        if (h24 > 0) {
            binding.tickerNow24h.setText("+" + h24 + "%");
            binding.tickerNow24h.setTextColor(getResources().getColor(R.color.f_green));
            binding.tickerNowPrice.setTextColor(getResources().getColor(R.color.f_green));
            binding.tvNav.setTextColor(getResources().getColor(R.color.f_green));
        } else if (h24 < 0) {
            binding.tvNav.setTextColor(getResources().getColor(R.color.f_red));
            binding.tickerNow24h.setText(h24 + "%");
            binding.tickerNow24h.setTextColor(getResources().getColor(R.color.f_red));
            binding.tickerNowPrice.setTextColor(getResources().getColor(R.color.f_red));
        } else {
            binding.tickerNow24h.setText(h24 + "%");
            binding.tvNav.setTextColor(getResources().getColor(R.color.theme_txt_color_sub));
            binding.tickerNow24h.setTextColor(getResources().getColor(R.color.theme_txt_color_sub));
            binding.tickerNowPrice.setTextColor(getResources().getColor(R.color.theme_txt_color_sub));
        }
    }

    public final void updateTicker(String symbol) {
        MarketDataUIEntity data = MarketAllViewModel.getEntity(symbol);
        // With no cache entry the header shows dashes and the last price becomes "", which makes
        // getLastPrice look up the cache again on its next call.
        if (data == null) {
            binding.commonMoney.setText("--");
            binding.tickerNow24h.setText("--");
            binding.tickerNowPrice.setText("--");
            viewModel.lastPriceLiveData.setValue("");
            return;
        }
        updateChangeRate(data.getH24());

        String formatPrice = data.getC();
        binding.tickerNowPrice.setText(formatPrice);
        String currency = viewModel.getQuoteAsset();
        // The close price string is shown as it is, and is also parsed to a double for the
        // quote-currency description, so "100.5" becomes 100.5.
        binding.commonMoney.setText(CurrencyTool.getInstance().
                getDescription(currency, Double.valueOf(formatPrice).doubleValue()));
        // This is published after the header is set; getLastPrice returns this value for as long
        // as it is non-empty.
        viewModel.lastPriceLiveData.setValue(formatPrice);
    }

    /** Depth scale button: opens the depth scale menu under the clicked view. */
    public final void onViewClicked(View view) {
        showDepthMenu(view);
    }
}
