package io.garvotix.exchange.balance.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.datastate.DataResult;
import app.deposit.DepositActivityObserver;
import app.deposit.DepositConsumer;
import clicks.ViewClicks;

import io.garvotix.exchange.balance.entity.DepositInfo;
import io.garvotix.exchange.balance.viewmodel.DepositCoinViewModel;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityDepositCoinBinding;
import io.fubit.exchange.R;

/**
 * Deposit screen of one asset: coin icon and staked tag on top, the address part in
 * DepositCoinFragment below. The history text opens the deposit/withdraw records, the change-coin
 * text the coin picker.
 */
public class DepositCoinActivity extends BaseActivity {
    public static final String TAG = "DepositCoinActivity";
    public static final String EXTRA_ASSET = "asset";
    public static final int DEFAULT_INDEX = 0;

    public ActivityDepositCoinBinding binding;
    public DepositCoinViewModel viewModel;

    public static void start(Context context, String asset) {
        Intent intent = new Intent(context, DepositCoinActivity.class);
        intent.putExtra(EXTRA_ASSET, asset);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDepositCoinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String asset = getIntent().getStringExtra(EXTRA_ASSET);
        binding.tvCoinName.setText(asset);
        viewModel = new ViewModelProvider(this).get(DepositCoinViewModel.class);
        viewModel.spotBalanceLiveData.observe(this, new DepositActivityObserver(this, 0));
        viewModel.syntheticInfoLiveData.observe(this, new DepositActivityObserver(this, 1));
        viewModel.underlyingTokenLiveData.observe(this, new DepositActivityObserver(this, 2));
        ViewClicks.clicks(binding.tvHistory).subscribe(new DepositConsumer(this, 0));
        ViewClicks.clicks(binding.tvChangeCoin).subscribe(new DepositConsumer(this, 1));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new DepositCoinFragment())
                    .commitNow();
        }
        viewModel.loadAsset(asset);
    }

    /**
     * Shows the address part only while deposits are allowed (see DepositCoinViewModel.canDeposit);
     * while blocked, only the bind tip above it stays.
     */
    public void refreshDepositViews() {
        binding.container.setVisibility(viewModel.canDeposit ? View.VISIBLE : View.GONE);
    }

    /** Hands an address to the fragment as if the address request had returned it. */
    public void showDepositInfo(DepositInfo depositInfo) {
        viewModel.depositInfoLiveData.setValue(new DataResult<>(depositInfo));
    }
}
