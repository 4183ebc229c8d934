/*
 * Runs a withdrawal form whose state lives in fields of this activity: the asset shown, the symbol
 * sent, the loaded withdraw info, the chosen chain and the available amount. Seven view-model
 * results are observed through numbered WithdrawViewObserver instances, and clicks go to numbered
 * WithdrawClickHandler instances. readIntent starts loading when the asset changes. showChainList
 * picks a chain and passes it to selectChain, which refreshes the fee and amount received through
 * onAmountChanged and decides whether the withdraw button is enabled. Results from the scanner and
 * the address book come back through onActivityResult and are told apart by request code.
 */
package io.garvotix.exchange.balance.ui.wallet;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.deposit.WithdrawAmountWatcher;
import app.deposit.WithdrawClickHandler;
import app.deposit.WithdrawViewObserver;
import app.listener.DrawTypeItemClickListener;
import clicks.ViewClicks;
import permission.PermissionRequester;
import selector.ChainAdapter;

import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.balance.entity.WithdrawSyntheticInfo;
import io.garvotix.exchange.balance.ui.WithdrawConfirmDialogFragment;
import io.garvotix.exchange.balance.ui.wallet.viewmodel.WithdrawViewModel;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityWithdrawBinding;
import io.garvotix.exchange.utils.DecimalUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * Withdraw form of one asset: chain, address (typed, scanned or from the address book), tag,
 * amount; the fee and the amount received follow the chain and the amount. The address is
 * pre-checked on the server before the confirm dialog (WithdrawConfirmDialogFragment) sends the
 * withdrawal. A synthetic asset is withdrawn as one of its underlying tokens.
 */
public class WithdrawActivity extends BaseActivity {
    public static final String TAG = "WithdrawActivity";
    public static final int DEFAULT_INDEX = 0;
    /**
     * Request codes are matched in onActivityResult: 111 fills the address, 112 the tag, and 100
     * both address and tag from the address book.
     */
    public static final int REQUEST_SCAN_ADDRESS = 111;
    public static final int REQUEST_SCAN_TAG = 112;
    public static final int REQUEST_ADDRESS_BOOK = 100;

    public ActivityWithdrawBinding binding;
    public WithdrawViewModel viewModel;
    /** The asset shown. */
    public String assetCode;
    /** The asset sent to the server: the asset itself, or the chosen underlying token. */
    public String requestSymbol;
    /**
     * Set by showWithdrawInfo and cleared in readIntent when the asset changes.
     */
    public WithdrawInfo withdrawInfo;
    /**
     * The chain in use. While null, onAmountChanged blanks the fee and the amount received.
     */
    public WithdrawInfo.ChainDataBean chainData;
    public ChainAdapter chainAdapter;
    /**
     * Taken from withdrawInfo in showWithdrawInfo.
     */
    public double availableAmount;
    /**
     * Set in this class only by onUnderlyingTokenSelected, and then holds nothing but the token's
     * code.
     */
    public NewCoinAsset selectedAsset;
    /**
     * onWithdrawFinished dismisses this dialog and sets the field back to null.
     */
    public WithdrawConfirmDialogFragment confirmDialog;
    /** A chain asked for by the intent (e.g. back from adding an address), picked once loaded. */
    private String pendingChainName;

    public static void start(Context context, String assetCode, String assetName) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        // These two keys are the ones readIntent reads back. asset_name is not read there.
        intent.putExtra("asset_code", assetCode);
        intent.putExtra("asset_name", assetName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWithdrawBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The confirm dialog reads the same instance under this key.
        viewModel = new ViewModelProvider(this).get("account_count", WithdrawViewModel.class);

        viewModel.withdrawInfoResult.observe(this, new WithdrawViewObserver(this, 0));
        viewModel.jsonObjectResult.observe(this, new WithdrawViewObserver(this, 1));
        viewModel.spotBalanceResult.observe(this, new WithdrawViewObserver(this, 2));
        viewModel.httpResult.observe(this, new WithdrawViewObserver(this, 3));
        viewModel.listResult.observe(this, new WithdrawViewObserver(this, 4));
        viewModel.coinAssetResult.observe(this, new WithdrawViewObserver(this, 5));
        viewModel.syntheticInfoResult.observe(this, new WithdrawViewObserver(this, 6));

        PermissionRequester permissions = new PermissionRequester(this);
        // Each scan click first asks for camera permission, so the handler receives what the
        // permission request emits rather than the click itself.
        ViewClicks.clicks(binding.ivScanAddress).flatMap(o -> permissions.request(Manifest.permission.CAMERA))
                .subscribe(new WithdrawClickHandler(this, 0));
        ViewClicks.clicks(binding.ivScanTag).flatMap(o -> permissions.request(Manifest.permission.CAMERA))
                .subscribe(new WithdrawClickHandler(this, 1));
        ViewClicks.clicks(binding.tvHistory).subscribe(new WithdrawClickHandler(this, 2));
        ViewClicks.clicks(binding.tvAll).subscribe(new WithdrawClickHandler(this, 3));
        ViewClicks.clicks(binding.btnWithdraw).subscribe(new WithdrawClickHandler(this, 4));
        ViewClicks.clicks(binding.ivAddressBook).subscribe(new WithdrawClickHandler(this, 5));
        ViewClicks.clicks(binding.tvCoinName).subscribe(new WithdrawClickHandler(this, 6));
        binding.etAmount.addTextChangedListener(new WithdrawAmountWatcher(this));
        // Ticking "no tag" disables the tag field, and unticking enables it again.
        binding.cbNoTag.setOnCheckedChangeListener((v, checked) -> binding.etTag.setEnabled(!checked));
        // The button starts disabled; in this class, selectChain is where it gets enabled again.
        binding.btnWithdraw.setEnabled(false);

        readIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent, and then the same parsing
        // as onCreate runs on it.
        setIntent(intent);
        readIntent(intent);
    }

    /** Takes the asset and any address, tag and chain from the intent, and loads the asset. */
    private void readIntent(Intent intent) {
        String code = intent.getStringExtra("asset_code");
        String parent = intent.getStringExtra("parent_asset_code");
        // When both codes are present the parent asset is loaded, for example when the intent
        // names a token under a synthetic asset.
        String newAsset = !TextUtils.isEmpty(parent) ? parent : code;
        String address = intent.getStringExtra("address");
        String destTag = intent.getStringExtra("dest_tag");
        // Overwritten by every intent, and null when the extra is absent.
        pendingChainName = intent.getStringExtra("chain_name");
        // Only a non-empty, different asset resets and reloads the form. An intent for the same
        // asset with just an address fills that address and keeps the loaded chain.
        if (!TextUtils.isEmpty(newAsset) && !TextUtils.equals(newAsset, assetCode)) {
            assetCode = newAsset;
            requestSymbol = newAsset;
            // Clearing the old chain and info keeps fees from the previous asset from being
            // applied until the new data arrives.
            withdrawInfo = null;
            chainData = null;
            binding.tvCoinName.setText(assetCode);
            binding.tvChainName.setText("--");
            viewModel.loadCoinAsset(assetCode);
            viewModel.loadSpotBalance(assetCode);
        }
        if (!TextUtils.isEmpty(address)) {
            binding.etAddress.setText(address);
        }
        if (!TextUtils.isEmpty(destTag)) {
            binding.etTag.setText(destTag);
        }
    }

    public void showWithdrawInfo(WithdrawInfo info) {
        withdrawInfo = info;
        availableAmount = info.getAvailableAmount();
        // stripTrailingZeros plus toPlainString prints 1.5 rather than 1.50, and 0.00001 rather
        // than 1E-5.
        binding.tvAvailable.setText(BigDecimal.valueOf(availableAmount).stripTrailingZeros().toPlainString() + " " + assetCode);
    }

    public void showChainList(List<WithdrawInfo.ChainDataBean> chains) {
        chainAdapter = new ChainAdapter(this, binding.gridChain, chains);
        binding.gridChain.setAdapter(chainAdapter);
        // The listener captures withdrawInfo as it is at this moment, so a later showWithdrawInfo
        // call does not reach this listener.
        binding.gridChain.setOnItemClickListener(new DrawTypeItemClickListener(2, this, withdrawInfo));
        // An empty list checks and selects nothing, and chainData keeps its previous value.
        if (chains.isEmpty()) {
            return;
        }
        WithdrawInfo.ChainDataBean chosen = chains.get(DEFAULT_INDEX);
        // The first chain is the default, and a chain named like pendingChainName replaces it
        // (with several matches the last one wins). Every check is cleared along the way, so only
        // the chosen chain ends up checked: for chains A and B with B pending, B is checked.
        for (WithdrawInfo.ChainDataBean chain : chains) {
            if (!TextUtils.isEmpty(pendingChainName) && TextUtils.equals(chain.getChainName(), pendingChainName)) {
                chosen = chain;
            }
            chain.setCheck(false);
        }
        // Cleared so the requested chain only applies to the first chain list after the intent.
        pendingChainName = null;
        chosen.setCheck(true);
        chainAdapter.notifyDataSetChanged();
        selectChain(chosen);
    }

    /** Shows the chain's tag field, fee and receive amount, and whether it takes withdrawals. */
    public void selectChain(WithdrawInfo.ChainDataBean chain) {
        chainData = chain;
        binding.tvChainName.setText(TextUtils.isEmpty(chain.getChainDisplayName()) ? chain.getChainName() : chain.getChainDisplayName());
        // The tag row shows only when the chain has a tag type, and that tag type text also
        // becomes the field's hint.
        boolean hasTag = !TextUtils.isEmpty(chain.getTagType());
        binding.layoutTag.setVisibility(hasTag ? View.VISIBLE : View.GONE);
        binding.etTag.setHint(hasTag ? chain.getTagType() : "");
        onAmountChanged();
        // The button needs both a chain that is not greyed out and an amount that getSafeDouble
        // reads as above 0.
        binding.btnWithdraw.setEnabled(!chain.isGreyWithdrawButton()
                && DecimalUtil.getSafeDouble(binding.etAmount.getText().toString()) > 0.0);
    }

    /** Fee of the chain, and the amount received: the typed amount less the fee, never below 0. */
    public void onAmountChanged() {
        if (chainData == null) {
            binding.tvFee.setText("");
            binding.tvReceiveAmount.setText("");
            return;
        }
        // The fee text is parsed through a double before formatting, so it is shown in the same
        // stripped form as the other amounts.
        BigDecimal fee = BigDecimal.valueOf(DecimalUtil.getSafeDouble(chainData.getFee()));
        binding.tvFee.setText(fee.stripTrailingZeros().toPlainString() + " " + assetCode);
        String amountText = binding.etAmount.getText().toString();
        // An empty amount blanks only the amount received; the fee stays shown.
        if (TextUtils.isEmpty(amountText)) {
            binding.tvReceiveAmount.setText("");
            return;
        }
        // For example, amount 10 with fee 0.5 gives 9.5, while amount 0.3 gives -0.2, which is
        // clamped to 0.
        BigDecimal receive = BigDecimal.valueOf(DecimalUtil.getSafeDouble(amountText)).subtract(fee);
        if (receive.signum() < 0) {
            receive = BigDecimal.ZERO;
        }
        binding.tvReceiveAmount.setText(receive.stripTrailingZeros().toPlainString() + " " + assetCode);
    }

    /** A synthetic asset is withdrawn as the chosen token: its chains and balance apply. */
    public void onUnderlyingTokenSelected(WithdrawSyntheticInfo info, WithdrawSyntheticInfo.UnderlyingToken token) {
        NewCoinAsset asset = new NewCoinAsset();
        asset.setAssetCode(token.getAsset());
        selectedAsset = asset;
        requestSymbol = token.getAsset();
        // Chains belong to the token, so the old chain is dropped until loadChainInfo delivers the
        // token's chains. assetCode is left unchanged, so the fee and balance labels still show
        // the synthetic asset's code.
        chainData = null;
        binding.tvChainName.setText("--");
        viewModel.loadChainInfo(token.getAsset());
    }

    /** Closes the confirm dialog once the withdrawal has an outcome. */
    public void onWithdrawFinished() {
        // The isAdded check skips a dialog that is not attached. dismissAllowingStateLoss also
        // works after the activity has saved its state.
        if (confirmDialog != null && confirmDialog.isAdded()) {
            confirmDialog.dismissAllowingStateLoss();
        }
        confirmDialog = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results without data, leave the form untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_SCAN_ADDRESS) {
            binding.etAddress.setText(data.getStringExtra("result_string"));
        } else if (requestCode == REQUEST_SCAN_TAG) {
            binding.etTag.setText(data.getStringExtra("result_string"));
        } else if (requestCode == REQUEST_ADDRESS_BOOK) {
            binding.etAddress.setText(data.getStringExtra("address"));
            String destTag = data.getStringExtra("dest_tag");
            // An address book entry without a tag clears any tag already typed, so a tag from an
            // earlier address is not carried over.
            binding.etTag.setText(destTag == null ? "" : destTag);
        }
    }
}
