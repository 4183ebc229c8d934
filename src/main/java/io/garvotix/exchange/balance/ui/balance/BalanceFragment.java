/*
 * Drives the asset home screen: a header with the total balance, a hide-balance toggle, a USDT/BTC
 * unit toggle and shortcuts for deposit, withdrawal, transfer and transfer history, above a
 * two-tab pager for the futures and cash accounts. Balance and position data come from
 * BalanceViewModel and FuturesBalanceViewModel, both scoped to the host activity, and the fragment
 * observes their LiveData. Loading starts from onResume and from EventBus events for login and
 * currency changes. The bus is registered from onCreate to onDestroy. The action buttons do
 * nothing while no user is logged in.
 */
package io.garvotix.exchange.balance.ui.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayoutMediator;

import org.jetbrains.annotations.NotNull;

import app.account2.AccountStore;
import app.analytics.Analytics;
import balance.summary.AssetSummary;
import holder.CurrencyChangeEvent;
import loginevent.LoginStateEvent;
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel;
import io.garvotix.exchange.balance.ui.balance.viewmodel.FuturesBalanceViewModel;
import io.garvotix.exchange.balance.ui.future.model.TransferType;
import io.garvotix.exchange.balance.ui.transferecord.TrasferListActivity;
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity;
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.base.ui.verify.TwoVerifyCheckDialogFragment;
import io.garvotix.exchange.core.ConfigManager;
import io.garvotix.exchange.databinding.BalanceFragmentMainBinding;
import io.garvotix.exchange.market.entity.RateEntity;
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.Utils;
import io.fubit.exchange.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BalanceFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /** A fragment with args as its arguments. */
    public static BalanceFragment newInstance(Bundle args) {
        BalanceFragment fragment = new BalanceFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public BalanceFragmentMainBinding binding;

    public BalanceViewModel balanceViewModel;
    public FuturesBalanceViewModel futuresBalanceViewModel;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final View onCreateView(@NotNull @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.balance_fragment_main, container, false);
        binding = BalanceFragmentMainBinding.bind(view);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userStateChange(LoginStateEvent stateEvent) {
        if (stateEvent.loggedIn) {
            refreshBalance();
            // The bus stays registered while the view may not exist, so the refresh runs first and
            // the tab and toggle setup is skipped when binding is null.
            if (binding == null) return;
            setupTabs();
            binding.layoutTopView.cbUsdtBtc.setChecked(ConfigManager.getInstance().isUsdtAsset());
        }
    }

    public final void refreshBalance() {
        // The view models are assigned in onViewCreated, so a logged-in call must not reach the
        // load calls before then.
        if (!AccountStore.instance.isLoggedIn()) return;
        balanceViewModel.loadBalances();
        futuresBalanceViewModel.loadPosition();
    }

    public final void setupTabs() {
        if (!AccountStore.instance.isLoggedIn()) return;
        BalancePagerAdapter adapter = new BalancePagerAdapter(this, this, 0);
        binding.viewPager.setAdapter(adapter);
        // Swiping is turned off so pages change only through the tabs, and an offscreen limit of 3
        // keeps both pages alive once created.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setOffscreenPageLimit(3);
        String[] titles = {
                getString(R.string.app_futures_account_info_title),
                getString(R.string.app_cash_account)
        };
        // Old tabs and listeners are removed first because this method runs again on each login
        // event; without it, each call would add another BalanceTabListener.
        binding.tabs.removeAllTabs();
        binding.tabs.clearOnTabSelectedListeners();
        // Titles are given futures first and cash second, and TabTitleStrategy receives this array
        // to name the tabs.
        new TabLayoutMediator(binding.tabs, binding.viewPager, false, true, new TabTitleStrategy(titles)).attach();
        binding.tabs.addOnTabSelectedListener(new BalanceTabListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshBalance();
        Analytics.logFragmentScreen(this, "资产首页");
    }

    // 处理资产切换和总资产
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The unit toggle is set from the saved preference before its listener is attached below,
        // so this initial value does not trigger that listener.
        binding.layoutTopView.cbUsdtBtc.setChecked(ConfigManager.getInstance().isUsdtAsset());
        binding.layoutTopView.cbHideCoin.setOnCheckedChangeListener(this);
        binding.layoutTopView.tvCoinDeposit.setOnClickListener(this);
        binding.layoutTopView.tvCoinWithdraw.setOnClickListener(this);
        binding.layoutTopView.tvCapitalTransfer.setOnClickListener(this);
        binding.layoutTopView.tvTransferHistory.setOnClickListener(this);
        setupTabs(); // 初始化tab
        binding.refreshLayout.setOnRefreshListener(new listener.SharedScreenListener(this, 28));
        binding.layoutTopView.cbUsdtBtc.setOnCheckedChangeListener(new listener.CheckedChangeDispatcher(this, 4));
        binding.refreshLayout.setEnableLoadMore(false);
        balanceViewModel = new ViewModelProvider(requireActivity()).get(BalanceViewModel.class);
        futuresBalanceViewModel = new ViewModelProvider(requireActivity()).get(FuturesBalanceViewModel.class);
        // The four observers share the BalanceObserver type and differ only by the index passed
        // in: one each for the balance list, the empty flag, the futures position and the hide
        // flag.
        balanceViewModel.balances.observe(getViewLifecycleOwner(), new BalanceObserver(this, 0));
        balanceViewModel.isEmpty.observe(getViewLifecycleOwner(), new BalanceObserver(this, 1));
        futuresBalanceViewModel.positionLiveData.observe(getViewLifecycleOwner(), new BalanceObserver(this, 2));
        balanceViewModel.hideBalance.observe(getViewLifecycleOwner(), new BalanceObserver(this, 3));
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The hide toggle only writes its state into hideBalance; the screen reacts through the
        // observer registered on that LiveData.
        balanceViewModel.hideBalance.setValue(isChecked);
    }

    /**
     * With isShowSub true, both amounts are replaced by masked strings. Otherwise the spot total
     * in USDT is added to the futures net asset, for example 1000 + 250 = 1250.
     */
    public final void updateTotalAssets(AssetSummary summary, boolean isShowSub) {
        if (summary == null) return;
        if (isShowSub) {
            binding.layoutTopView.tvBalanceCountCny.setText(Utils.getBalanceHideString(true));
            binding.layoutTopView.tvBalanceCount.setText(Utils.getBalanceHideString(false));
        } else {
            double futuresTotal = 0;
            FuturesAllPosition position = futuresBalanceViewModel.getPosition();
            if (position != null) {
                FuturesAllPosition position1 = futuresBalanceViewModel.getPosition();
                if (position1 != null && position1.getNetAsset() != 0) {
                    futuresTotal = position1.getNetAsset();
                }
            }
            // A null spot total counts as 0, and futures add to the total only when a position
            // exists; a net asset of 0 leaves futuresTotal at 0 as well.
            double spotTotal = summary.totalValueUsdt() == null ? 0 : summary.totalValueUsdt();
            double totalValueUsdt = spotTotal + DecimalUtil.getSafeDouble(String.valueOf(futuresTotal));
            // The first entry of otherAssets must be a RateEntity; its prices convert the USDT
            // total into BTC and fiat.
            RateEntity rateEntity = (RateEntity) summary.otherAssets.get(0);
            if (ConfigManager.getInstance().isUsdtAsset()) {
                binding.layoutTopView.tvBalanceCount.setText(DecimalUtil.formatValue(totalValueUsdt, 2));
                binding.layoutTopView.cbHideCoin.setText(String.format(getString(R.string.balance_total_assets), "USDT"));
            } else {
                // In BTC mode the USDT total is multiplied by the BTC price and formatted to 9
                // decimals, against 2 decimals in USDT mode; if getBtcPrice returns 0.00002, then
                // 1250 × 0.00002 = 0.025.
                binding.layoutTopView.tvBalanceCount.setText(DecimalUtil.formatValue(totalValueUsdt * rateEntity.getBtcPrice(), 9));
                binding.layoutTopView.cbHideCoin.setText(String.format(getString(R.string.balance_total_assets), "BTC"));
            }
            String ccountCny;
            // The secondary line shows an approximate fiat value. It uses the CNY price with a ¥
            // prefix unless ConfigManager reports USD, in which case it uses the USD price with a
            // $ prefix.
            if (!ConfigManager.getInstance().isUsd()) {
                ccountCny = DecimalUtil.formatUSDT(totalValueUsdt, rateEntity.getCnyPrice(), "≈ ¥ ", "");
            } else {
                ccountCny = DecimalUtil.formatUSDT(totalValueUsdt, rateEntity.getUsdPrice(), "≈ $ ", "");
            }
            binding.layoutTopView.tvBalanceCountCny.setText(ccountCny);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void currencyChange(CurrencyChangeEvent event) {
        // refreshBalance returns early when logged out, so a currency change while logged out
        // loads nothing.
        refreshBalance();
    }

    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        int capitalTransferViewId = R.id.tv_capital_transfer;
        int coinWithdrawViewId = R.id.tv_coin_withdraw;
        int coinDepositViewId = R.id.tv_coin_deposit;
        int transferHistoryViewId = R.id.tv_transfer_history;
        AccountStore accountStore = AccountStore.instance;
        // Logged-out users get no response from any of the four buttons.
        if (!accountStore.isLoggedIn()) return;
        if (viewId == capitalTransferViewId) {
            // Opens the transfer screen preset to USDT moving from the cash account to the futures
            // account.
            TransferFundActivity.start(getHostActivity(), "USDT", TransferType.CASH_TO_FUTURE);
        } else if (viewId == coinWithdrawViewId) {
            if (accountStore.getUser() != null) {
                // When isVerificationRequired() returns true, the coin list opens in withdrawal
                // mode; otherwise a TwoVerifyCheckDialogFragment with the withdrawal message is
                // shown. Nothing happens when getUser() is null.
                if (accountStore.isVerificationRequired()) {
                    CoinListActivity.start(getHostActivity(), CoinListActivity.FromPage.FROM_WITH_DRAW, null);
                } else {
                    String text = getString(R.string.app_verify_dialog_withdraw);
                    TwoVerifyCheckDialogFragment.newInstance(text).show(getChildFragmentManager(), "TwoVerifyCheckDialogFragment");
                }
            }
        } else if (viewId == coinDepositViewId) {
            if (accountStore.getUser() != null) {
                CoinListActivity.start(getHostActivity(), CoinListActivity.FromPage.FROM_DEPOSIT, null);
            }
        } else if (viewId == transferHistoryViewId) {
            // Transfer history needs only the login check above, not a loaded user.
            Activity activity = getHostActivity();
            activity.startActivity(new Intent(activity, TrasferListActivity.class));
        }
    }
}
