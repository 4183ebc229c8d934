/*
 * Shows one asset's history. onCreate reads the asset code, hides the borrow tag and action
 * button, and observes the BalanceHistoryViewModel's coinAsset through a LiveDataDispatcher. It
 * then adds a TransactionListFragment carrying the code and staking type, and loads the asset's
 * details when a code is given. startTransaction opens trading for a list of spot pairs. goPage
 * routes the deposit, withdraw and transfer buttons, and the withdraw route reads the asset name
 * from the latest coinAsset result.
 */
package io.garvotix.exchange.balance.ui.transactionhistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.PopupMenu;

import androidx.lifecycle.ViewModelProvider;

import app.datastate.DataResult;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.CoinNameBean;
import io.garvotix.exchange.balance.ui.future.model.TransferType;
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity;
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity;
import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity;
import io.garvotix.exchange.balance.ui.transactionhistory.viewmodel.BalanceHistoryViewModel;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityTransactionHistoryBinding;
import io.garvotix.exchange.main.MainLauncher;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.fubit.exchange.R;

import java.util.List;

import livedata.LiveDataDispatcher;

/**
 * Deposit/withdraw records of one asset (an empty code lists every asset) in a
 * TransactionListFragment, with a borrowable tag and a trade button for the asset's spot pairs.
 */
public class TransactionHistoryActivity extends BaseActivity {
    public static final String TAG = "TransactionHistoryActivity";
    /**
     * Intent extra keys: start writes them and onCreate reads them back.
     */
    public static final String EXTRA_ASSET_CODE = "assetCode";
    public static final String EXTRA_STAKING_TYPE = "stakingType";

    public ActivityTransactionHistoryBinding binding;
    public BalanceHistoryViewModel viewModel;
    public String assetCode;

    /**
     * Either value may be null. A null or empty asset code gives an empty title and no coinAsset
     * load.
     */
    public static void start(Context context, String assetCode, String stakingType) {
        Intent intent = new Intent(context, TransactionHistoryActivity.class);
        intent.putExtra(EXTRA_ASSET_CODE, assetCode);
        intent.putExtra(EXTRA_STAKING_TYPE, stakingType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransactionHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        assetCode = getIntent().getStringExtra(EXTRA_ASSET_CODE);
        binding.tvTitle.setText(TextUtils.isEmpty(assetCode) ? "" : assetCode);
        // Hidden from the start; onCreate itself never shows them again.
        binding.borrowTag.setVisibility(android.view.View.GONE);
        binding.actionButton.setVisibility(android.view.View.GONE);
        viewModel = new ViewModelProvider(this).get(BalanceHistoryViewModel.class);
        viewModel.coinAsset.observe(this, new LiveDataDispatcher(this, 25));
        // After recreation the FragmentManager restores the list fragment by itself, so adding one
        // only on a fresh start keeps a second copy out of the container.
        if (savedInstanceState == null) {
            TransactionListFragment fragment = new TransactionListFragment();
            Bundle args = new Bundle();
            // The key "assetCode" equals the value of EXTRA_ASSET_CODE. The staking type is
            // forwarded under its own extra key and is null when the intent lacks it.
            args.putString("assetCode", assetCode);
            args.putString(EXTRA_STAKING_TYPE, getIntent().getStringExtra(EXTRA_STAKING_TYPE));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
        // With no code there is no single asset to look up.
        if (!TextUtils.isEmpty(assetCode)) {
            viewModel.loadCoinAsset(assetCode);
        }
    }

    /**
     * Opens spot trading: one pair directly, several through a menu of the pairs; an asset without
     * pairs (USD, USDT) opens the market page.
     */
    public void startTransaction(List<String> symbols, CoinAsset coinAsset) {
        // symbols must be non-null. With no pairs, MainLauncher.startWithTab is called with index
        // 1.
        if (symbols.isEmpty()) {
            MainLauncher.startWithTab(this, 1);
        } else if (symbols.size() == 1) {
            openTrade(symbols.get(0));
        } else {
            // The menu is anchored on the action button and each item's title is a pair symbol, so
            // the tapped title goes straight to openTrade.
            PopupMenu menu = new PopupMenu(this, binding.actionButton);
            for (String symbol : symbols) {
                menu.getMenu().add(symbol);
            }
            menu.setOnMenuItemClickListener(item -> {
                openTrade(item.getTitle().toString());
                return true;
            });
            menu.show();
        }
    }

    /**
     * Opens the page of the asset's action button v: deposit, withdraw, or (any other button) the
     * transfer between spot and futures.
     */
    public void goPage(android.view.View v) {
        // A null code is passed on as "".
        String asset = assetCode == null ? "" : assetCode;
        int id = v.getId();
        if (id == R.id.tv_coin_deposit) {
            DepositCoinActivity.start(this, asset);
        } else if (id == R.id.tv_coin_withdraw) {
            // The withdraw page gets the asset name from the latest coinAsset result. With no
            // result yet, no data or no name, it gets "".
            DataResult<CoinAsset> result = viewModel.coinAsset.getValue();
            CoinAsset coin = result == null ? null : result.data;
            WithdrawActivity.start(this, asset, coin == null || coin.getAssetName() == null ? "" : coin.getAssetName());
        } else {
            // Any view id other than the two checked above opens the transfer with
            // TransferType.CASH_TO_FUTURE.
            TransferFundActivity.start(this, asset, TransferType.CASH_TO_FUTURE);
        }
    }

    private void openTrade(String symbol) {
        // Opens the pair on the buy side, with the CASH exchange type.
        MainLauncher.startWithCoin(this, new CoinNameBean(symbol, TradingType.BUY, ExchangeType.CASH));
    }
}
