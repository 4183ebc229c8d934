/*
 * Moves an amount of one asset between the spot and the futures account. onCreate takes the asset
 * and direction from the intent, wires four LiveData observers and eight click listeners, and asks
 * for the collaterals. showEntity copies the entry for the current direction from the repository
 * into the coin row and availableAmount, which both the All button and the confirm check read. A
 * swap and a coin pick end in refresh(), which looks selectedAssetCode up again for the direction
 * now in force; a side pick that differs from the current label swaps.
 */
package io.garvotix.exchange.balance.ui.transferfund;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;

import io.garvotix.exchange.balance.ui.future.model.TransferType;
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionCoinListActivity;
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionFutureCoinListActivity;
import io.garvotix.exchange.balance.ui.transferecord.TrasferListActivity;
import io.garvotix.exchange.balance.ui.transferfund.entity.TransferEntity;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityTransferFundBinding;
import io.garvotix.exchange.utils.DecimalUtil;
import io.fubit.exchange.R;

import java.math.BigDecimal;
import java.util.ArrayList;

import toast.ToastUtil;
import transfer.TransferFundClickListener;
import transfer.TransferFundObserver;
import transfer.TransferRepository;

/**
 * Transfer between the spot and the futures account. The direction (CASH_TO_FUTURE or
 * FUTURE_TO_CASH) is swapped with the arrow or picked on either side; the asset list and the
 * amount that can move come from the spot balances and the futures collaterals.
 */
public class TransferFundActivity extends BaseActivity {
    public static final String TAG = "TransferFundActivity";
    public static final int DEFAULT_INDEX = 0;
    public static final String EXTRA_ASSET = "asset";
    public static final String EXTRA_TYPE = "transfer_type";
    /**
     * Request codes that onActivityResult uses to tell the type picker's reply from the coin
     * picker's.
     */
    public static final int REQUEST_TYPE = 1;
    public static final int REQUEST_COIN = 2;

    public ActivityTransferFundBinding binding;
    public TransferFutureViewModel viewModel;
    public final TransferRepository repository = new TransferRepository();
    public TransferType transferType = TransferType.CASH_TO_FUTURE;
    /**
     * Null when started without an asset extra; showEntity replaces it with the found entity's
     * code.
     */
    public String selectedAssetCode;
    /** The amount of the selected asset that can move in the current direction. */
    public double availableAmount;

    /**
     * type may be null; onCreate then keeps CASH_TO_FUTURE.
     */
    public static void start(Context context, String asset, TransferType type) {
        Intent intent = new Intent(context, TransferFundActivity.class);
        intent.putExtra(EXTRA_ASSET, asset);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransferFundBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        selectedAssetCode = getIntent().getStringExtra(EXTRA_ASSET);
        TransferType type = (TransferType) getIntent().getSerializableExtra(EXTRA_TYPE);
        // Only FUTURE_TO_CASH overrides the default, so null or any other value stays
        // CASH_TO_FUTURE.
        if (type == TransferType.FUTURE_TO_CASH) {
            transferType = type;
        }
        viewModel = new ViewModelProvider(this).get(TransferFutureViewModel.class);
        viewModel.assetsLiveData.observe(this, new TransferFundObserver(this, 0));
        viewModel.transferResult.observe(this, new TransferFundObserver(this, 1));
        viewModel.collateralListLiveData.observe(this, new TransferFundObserver(this, 2));
        viewModel.assets.observe(this, new TransferFundObserver(this, 3));

        binding.ivBack.setOnClickListener(new TransferFundClickListener(this, 0));
        binding.ivSwap.setOnClickListener(new TransferFundClickListener(this, 1));
        binding.tvFrom.setOnClickListener(new TransferFundClickListener(this, 2));
        binding.tvTo.setOnClickListener(new TransferFundClickListener(this, 3));
        binding.layoutCoin.setOnClickListener(new TransferFundClickListener(this, 4));
        binding.tvAll.setOnClickListener(new TransferFundClickListener(this, 5));
        binding.btnConfirm.setOnClickListener(new TransferFundClickListener(this, 6));
        binding.tvHistory.setOnClickListener(new TransferFundClickListener(this, 7));
        // Labels are set before any data arrives, so the from and to sides are correct from the
        // first frame.
        showDirection();
        viewModel.loadCollaterals();
    }

    private String cashLabel() {
        return getString(R.string.app_balance_future_translate_cash);
    }

    private String futureLabel() {
        return getString(R.string.app_balance_future_translate_future);
    }

    private void showDirection() {
        boolean cashToFuture = transferType == TransferType.CASH_TO_FUTURE;
        binding.tvFrom.setText(cashToFuture ? cashLabel() : futureLabel());
        binding.tvTo.setText(cashToFuture ? futureLabel() : cashLabel());
    }

    public void refreshCashToFuture() {
        showEntity(repository.findByAssetCode(selectedAssetCode, TransferType.CASH_TO_FUTURE));
    }

    public void refreshFutureToCash() {
        showEntity(repository.findByAssetCode(selectedAssetCode, TransferType.FUTURE_TO_CASH));
    }

    /** Spot moves its available balance; futures moves at most its max transferable. */
    private void showEntity(TransferEntity entity) {
        // No entry: availableAmount 0 makes the confirm check reject any positive amount as not
        // enough. The coin name and logo are left as they were.
        if (entity == null) {
            availableAmount = 0.0;
            binding.tvAvailable.setText("--");
            return;
        }
        selectedAssetCode = entity.getAssetCode();
        binding.tvCoinName.setText(entity.getAssetCode());
        if (!TextUtils.isEmpty(entity.getLogoUrl())) {
            Glide.with(this).load(entity.getLogoUrl()).into(binding.ivCoinLogo);
        } else {
            Glide.with(this).clear(binding.ivCoinLogo);
            binding.ivCoinLogo.setImageDrawable(null);
        }
        // The spot side can move its available balance and the futures side its max transferable.
        // For example, max transferable "2.5000" shows as "2.5 BTC" and sets availableAmount to
        // 2.5.
        String amount = transferType == TransferType.CASH_TO_FUTURE ? entity.getAvailableBalance() : entity.getMaxTransferable();
        availableAmount = DecimalUtil.getSafeDouble(amount);
        binding.tvAvailable.setText(BigDecimal.valueOf(availableAmount).stripTrailingZeros().toPlainString() + " " + entity.getAssetCode());
    }

    private void refresh() {
        if (transferType == TransferType.CASH_TO_FUTURE) {
            refreshCashToFuture();
        } else {
            refreshFutureToCash();
        }
    }

    private void swap() {
        // A swap clears the typed amount, which had been checked against the other side's limit,
        // then reloads that limit.
        transferType = transferType == TransferType.CASH_TO_FUTURE ? TransferType.FUTURE_TO_CASH : TransferType.CASH_TO_FUTURE;
        showDirection();
        binding.etAmount.setText("");
        refresh();
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_swap) {
            swap();
        } else if (id == R.id.tv_from || id == R.id.tv_to) {
            Intent intent = new Intent(this, TransferTypeActivity.class);
            // The picker gets which side was tapped together with both current labels.
            intent.putExtra("translateType", id == R.id.tv_from ? TransferType.FROM : TransferType.TO);
            intent.putExtra("from", binding.tvFrom.getText().toString());
            intent.putExtra("to", binding.tvTo.getText().toString());
            startActivityForResult(intent, REQUEST_TYPE);
        } else if (id == R.id.layout_coin) {
            // The entities are sorted for the current direction. CASH_TO_FUTURE opens the picker
            // that lists available balances, and the other direction opens the one that lists max
            // transferable amounts, matching what showEntity uses.
            ArrayList<TransferEntity> entities = repository.getSortedEntities(transferType);
            Intent intent = new Intent(this, transferType == TransferType.CASH_TO_FUTURE
                    ? TransactionCoinListActivity.class : TransactionFutureCoinListActivity.class);
            intent.putParcelableArrayListExtra("coin_list", entities);
            intent.putExtra("selected_asset", selectedAssetCode);
            startActivityForResult(intent, REQUEST_COIN);
        } else if (id == R.id.tv_all) {
            // Fills in availableAmount in plain form: 10.0 shows as "10", not "1E+1".
            binding.etAmount.setText(BigDecimal.valueOf(availableAmount).stripTrailingZeros().toPlainString());
        } else if (id == R.id.tv_history) {
            startActivity(new Intent(this, TrasferListActivity.class));
        } else if (id == R.id.btn_confirm) {
            String amountText = binding.etAmount.getText().toString().trim();
            double amount = DecimalUtil.getSafeDouble(amountText);
            // Checks run in order: empty or non-positive input, then more than availableAmount,
            // then no asset chosen, in which case nothing is sent. The trimmed text, not the
            // parsed double, goes to transfer.
            if (TextUtils.isEmpty(amountText) || amount <= 0.0) {
                ToastUtil.show(getString(R.string.app_balance_input_with_draw_amount));
            } else if (amount > availableAmount) {
                ToastUtil.show(getString(R.string.app_balance_not_enough_could_use));
            } else if (!TextUtils.isEmpty(selectedAssetCode)) {
                viewModel.transfer(transferType, selectedAssetCode, amountText);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers carry their choice in extras, so a reply without data has nothing to apply.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_TYPE) {
            // The type picker answers with RESULT_CANCELED; its extras carry the choice.
            TransferType side = (TransferType) data.getSerializableExtra("future_translate_type");
            String chosen = data.getStringExtra("future_type");
            String current = side == TransferType.TO ? binding.tvTo.getText().toString() : binding.tvFrom.getText().toString();
            // There are only two labels, so a chosen label that differs from the one on that side
            // means the other account. For example, picking futures for "from" while "from" shows
            // spot swaps to FUTURE_TO_CASH. A null or equal choice changes nothing.
            if (chosen != null && !chosen.equals(current)) {
                swap();
            }
        } else if (requestCode == REQUEST_COIN && resultCode == Activity.RESULT_OK) {
            TransferEntity entity = data.getParcelableExtra("coin");
            if (entity != null) {
                selectedAssetCode = entity.getAssetCode();
                // The old amount belonged to the previous coin, so it is cleared before refresh()
                // loads the new coin's limit.
                binding.etAmount.setText("");
                refresh();
            }
        }
    }
}
