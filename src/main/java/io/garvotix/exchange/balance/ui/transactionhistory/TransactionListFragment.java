/*
 * Shows a paged list of wallet transaction records, either for one asset with a balance header
 * above it, or for all assets with a sort and filter menu when no asset code is given. The asset
 * code read at attach time decides, at view creation, which of the header and the menu is visible.
 * Data comes from the activity-shared BalanceHistoryViewModel and a fragment-scoped
 * CoinListViewModel, and flows back into this fragment through TransactionListObserver instances.
 * Refresh, load-more and item clicks come in through TransactionListClickListener. Every resume
 * and every filter choice calls loadRecords with a refresh, which restarts paging at page 1.
 */
package io.garvotix.exchange.balance.ui.transactionhistory;

import app.analytics.Analytics;
import clickactions.ClickConsumer;
import clicks.ViewClicks;
import consumers.ResultConsumer;
import helpers.AssetHelper;
import app.sort.popup.SortCallback;
import app.transactions.TransactionListClickListener;
import app.transactions.TransactionListObserver;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.garvotix.exchange.balance.ui.transactionhistory.adapter.TransactionAdapter;
import io.garvotix.exchange.balance.ui.transactionhistory.viewmodel.BalanceHistoryViewModel;
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity;
import io.garvotix.exchange.balance.ui.wallet.viewmodel.CoinListViewModel;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.core.ConfigManager;
import io.garvotix.exchange.databinding.FragmentBalanceWdListLayoutBinding;
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration;
import io.garvotix.exchange.market.entity.RateEntity;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.widget.sort.SortMenuKind;
import io.fubit.exchange.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class TransactionListFragment extends BaseFragment implements SortCallback {
    public static final String TAG = "TransactionListFragment";
    public BalanceHistoryViewModel viewModel;
    public FragmentBalanceWdListLayoutBinding binding;
    public TransactionAdapter adapter;

    /**
     * One-based page counter: a refresh sets it to 1 and each non-refresh load adds one, so a
     * refresh followed by two load-mores requests pages 1, 2 and 3.
     */
    public int page = 1;
    public final int pageSize = 10;
    /**
     * The same list object is passed to the adapter in onViewCreated, so clearing it in
     * loadRecords empties the adapter's data directly; being final keeps that shared reference
     * valid.
     */
    public final ArrayList items = new ArrayList<>();
    /** The shown records: the adapter's list, under the name the observers use. */
    public final ArrayList records = items;

    public String assetCode;
    public String txType;
    public long startTime;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The fragment must be created with arguments, or this call throws; a null or empty asset
        // code means all assets.
        assetCode = getArguments().getString("assetCode");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBalanceWdListLayoutBinding.inflate(inflater, container, false);

        // The header shows only when an asset code is set, and the sort menu only when it is not,
        // so exactly one of the two is visible.
        binding.viewHeaderWithdrawDepositHistory.getRoot().setVisibility(TextUtils.isEmpty(assetCode) ? View.GONE : View.VISIBLE);

        binding.sortMenu.setVisibility(TextUtils.isEmpty(assetCode) ? View.VISIBLE : View.GONE);
        binding.viewHeaderWithdrawDepositHistory.llBtmx.setVisibility(AssetHelper.isAsd(assetCode) ? View.VISIBLE : View.GONE);
        // throttleFirst passes the first tap in each 1500 ms window and drops the rest, so rapid
        // taps fire once.
        ViewClicks.clicks(binding.viewHeaderWithdrawDepositHistory.tvWithdrawRecord)
                .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                .subscribe(new ClickConsumer(this, 13), new ResultConsumer(20));

        binding.sortMenu.setItemChoseLisenter(this);
        binding.sortMenu.setStyle(SortMenuKind.SORT_MENU_RECHARGE);
        binding.sortMenu.setPopWindowHeight(binding.smartRefreshLayout);

        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new TransactionAdapter(items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new ThemeLineItemDecoration(getResources().getColor(R.color.f_bg_line3), 1));
        binding.recyclerView.setAdapter(adapter);
        binding.smartRefreshLayout.setEnableLoadMore(false);
        // One listener class serves refresh, load-more and item child clicks, and the integer
        // tells it which role it plays.
        binding.smartRefreshLayout.setOnRefreshListener(new TransactionListClickListener(this, 0));
        binding.smartRefreshLayout.setOnLoadMoreListener(new TransactionListClickListener(this, 1));
        adapter.setOnItemChildClickListener(new TransactionListClickListener(this, 2));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the host activity, so this view model is shared with that activity's other
        // users and outlives this fragment's view; the coin list model below is scoped to this
        // fragment.
        viewModel = new ViewModelProvider(getHostActivity()).get(BalanceHistoryViewModel.class);
        // Bound to the view lifecycle so the observers stop once onDestroyView has cleared the
        // binding.
        viewModel.loadState.observe(getViewLifecycleOwner(), new TransactionListObserver(this, 0));
        viewModel.cashBalance.observe(getViewLifecycleOwner(), new TransactionListObserver(this, 1));
        viewModel.transactions.observe(getViewLifecycleOwner(), new TransactionListObserver(this, 2));
        viewModel.asdBalance.observe(getViewLifecycleOwner(), new TransactionListObserver(this, 3));
        CoinListViewModel model = new ViewModelProvider(this).get(CoinListViewModel.class);
        model.coinListResult.observe(getViewLifecycleOwner(), new TransactionListObserver(this, 4));

        if (binding.sortMenu.getVisibility() == View.VISIBLE) {// load the coin list only when the sort menu is shown
            model.loadCoinList(CoinListActivity.FromPage.FROM_DEPOSIT_OR_WITHDRAW_HISTORY);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Analytics.logFragmentScreen(this, "充提记录页");
        // Runs on every resume, so returning to the screen clears the list and reloads page 1
        // along with the balance.
        loadRecords(true);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Needs viewModel, which is set in onActivityCreated before the first onResume. A refresh
     * resets paging, clears the shown items and fetches the balance by one of two paths chosen by
     * asset kind; both cases then request the page using the current filters.
     */
    public final void loadRecords(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            items.clear();
            if (AssetHelper.isAsd(assetCode)) {
                viewModel.fetchAsdData(assetCode);
            } else {
                viewModel.getCashBalance(assetCode);
            }
        } else {
            page = page + 1;
        }
        // isRefresh is forwarded so the request can tell a fresh first page from an appended one.
        viewModel.getWalletTransactions(isRefresh, page, pageSize, txType, assetCode, startTime);
    }

    /**
     * Requires a live binding and a non-null item. For example, a totalAsset of 2.50 shows as
     * "2.5" after stripping trailing zeros.
     */
    public final void updateBalance(double totalAsset, double availableAsset, double circulatingAsset, double lockingAsset, RateEntity item) {
        binding.viewHeaderWithdrawDepositHistory.tvTotal.setText(DecimalUtil.getSafeBigDecimal(totalAsset + "").stripTrailingZeros().toPlainString()); // Remove scientific counting and trim 0
        binding.viewHeaderWithdrawDepositHistory.tvAvailable.setText(DecimalUtil.getSafeBigDecimal(availableAsset + "").stripTrailingZeros().toPlainString()); // Remove scientific counting and trim 0

        // Both branches fill the same two fiat views and differ only in which price and which
        // symbol they use. A price of zero or below shows a placeholder; otherwise the amount is
        // multiplied by the price, so 3 available at a price of 2 gives 6, formatted with 4 as the
        // digit argument.
        if (ConfigManager.getInstance().isNotUsd()) {
            if (item.getCnyPrice() <= 0) {
                binding.viewHeaderWithdrawDepositHistory.tvAvailableCny.setText("≈ ¥ --");
                binding.viewHeaderWithdrawDepositHistory.tvTotalCny.setText("≈ ¥ --");
            } else {
                binding.viewHeaderWithdrawDepositHistory.tvAvailableCny.setText("≈ ¥ " + DecimalUtil.formatValue(DecimalUtil.mul(availableAsset, item.getCnyPrice()), 4));
                binding.viewHeaderWithdrawDepositHistory.tvTotalCny.setText("≈ ¥ " + DecimalUtil.formatValue(DecimalUtil.mul(totalAsset, item.getCnyPrice()), 4));
            }
        } else {
            if (item.getUsdPrice() <= 0) {
                binding.viewHeaderWithdrawDepositHistory.tvAvailableCny.setText("≈ $ --");
                binding.viewHeaderWithdrawDepositHistory.tvTotalCny.setText("≈ $ --");
            } else {
                binding.viewHeaderWithdrawDepositHistory.tvAvailableCny.setText("≈ $ " + DecimalUtil.formatValue(DecimalUtil.mul(availableAsset, item.getUsdPrice()), 4));
                binding.viewHeaderWithdrawDepositHistory.tvTotalCny.setText("≈ $ " + DecimalUtil.formatValue(DecimalUtil.mul(totalAsset, item.getUsdPrice()), 4));
            }
        }
        // Circulating and locking amounts are written only for assets that isAsd accepts, matching
        // the row that onCreateView makes visible.
        if (AssetHelper.isAsd(assetCode)) {
            binding.viewHeaderWithdrawDepositHistory.tvCirculatingAssets.setText(DecimalUtil.formatValue(circulatingAsset, 4));
            binding.viewHeaderWithdrawDepositHistory.tvLockingAssets.setText(DecimalUtil.formatValue(lockingAsset, 4));
        }
    }

    public static final int DEFAULT_INDEX = 0;

    // only the first non-null filter of a selection is applied
    @Override
    public final void onSortSelected(SortMenuKind kind, String type, long startTime, String txType, String remark) {
        // For example, with type null, txType set and startTime 0, only txType changes. Filters
        // set earlier stay in force, and a call with no usable filter still triggers a refresh.
        if (type != null) {
            this.assetCode = type;
        } else if (txType != null) {
            this.txType = txType;
        } else if (startTime >= 0) {
            this.startTime = startTime;
        }
        loadRecords(true);
    }
}
