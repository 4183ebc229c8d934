/*
 * Lets the user save one withdraw address for an asset on a chosen chain. onCreate first asks for
 * the synthetic withdraw info of the parent asset. If that returns tokens, the first token becomes
 * the asset; an empty token list or a failed request goes straight to loading the asset's chains.
 * showChains then checks one chain, and selectChain keeps chain and chainType in step with the
 * grid and the tag field. sendCode and confirm both build their body from addressBody, so they
 * send the same asset and chain, and onDestroy disposes confirm's pending request.
 */
package io.garvotix.exchange.balance.ui.wallet.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.api.WalletApi;
import app.account2.AccountStore;
import app.deposit.DepositItemClickListener;
import app.display.JsonBodyUtils;
import app.network.ApiClientHolder;
import selector.ChainAdapter;
import selector.TokenAdapter;
import toast.ToastUtil;
import ui.listener.BoundCallback;

import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.balance.entity.WithdrawSyntheticInfo;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityWithdrawAddressAddBinding;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.EncryptionUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.fubit.exchange.R;

import java.util.HashMap;
import java.util.List;

/**
 * Adds a withdraw address to the address book: chain, label, address and tag, confirmed with the
 * code the server sends. Afterwards the address can be used for a withdrawal at once. A synthetic
 * parent asset first picks one of its underlying tokens.
 */
public class WithdrawAddressAddActivity extends BaseActivity {
    /** Index of the underlying token checked first. */
    public static final int DEFAULT_INDEX = 0;
    public ActivityWithdrawAddressAddBinding binding;
    /** The asset chosen in the coin list (for a synthetic asset, the synthetic one). */
    public String parentAssetCode;
    /** The asset whose address is added. */
    public String assetCode;
    /**
     * Starts as the intent's chain name and is overwritten by selectChain, so reloading chains
     * after a token switch keeps the same chain checked when the new token offers it.
     */
    public String chainType;
    /**
     * Null until the first chain list arrives; while it is null, sendCode does nothing and confirm
     * shows the address warning.
     */
    public WithdrawInfo.ChainDataBean chain;
    /**
     * The last withdraw info shown, replaced on every chain load.
     */
    private WithdrawInfo withdrawInfo;
    /**
     * Disposes the verify request started by confirm; it is null until a confirm passes its
     * checks, and each such confirm replaces it.
     */
    private Runnable confirmDispose;

    /**
     * onCreate reads these extras back under the same keys. parentAssetCode is asked for its
     * synthetic tokens, while assetCode is shown and used until a token replaces it.
     */
    public static void start(Context context, String parentAssetCode, String assetCode, String chainType) {
        Intent intent = new Intent(context, WithdrawAddressAddActivity.class);
        intent.putExtra("parent_asset_code", parentAssetCode);
        intent.putExtra("asset_code", assetCode);
        intent.putExtra("chain_type", chainType);
        context.startActivity(intent);
    }

    private WalletApi api() {
        return ApiClientHolder.createService(WalletApi.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWithdrawAddressAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        parentAssetCode = getIntent().getStringExtra("parent_asset_code");
        assetCode = getIntent().getStringExtra("asset_code");
        chainType = getIntent().getStringExtra("chain_type");
        binding.tvCoinName.setText(assetCode);
        // Stays hidden until the asset turns out to have underlying tokens.
        binding.layoutSynthetic.setVisibility(View.GONE);
        binding.tvSendCode.setOnClickListener(v -> sendCode());
        binding.btnConfirm.setOnClickListener(v -> confirm());
        // A failed request is treated as a non-synthetic asset and falls back to the chains of the
        // intent's assetCode.
        api().getSyntheticWithdrawInfo(parentAssetCode)
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(info -> showSyntheticInfo((WithdrawSyntheticInfo) info), e -> loadChains());
    }

    /** A synthetic asset lists its tokens; anything else goes straight to its chains. */
    private void showSyntheticInfo(WithdrawSyntheticInfo info) {
        List<WithdrawSyntheticInfo.UnderlyingToken> tokens = info.getUnderlyingToken();
        // An asset without tokens keeps the asset code given by the intent.
        if (tokens == null || tokens.isEmpty()) {
            loadChains();
            return;
        }
        binding.layoutSynthetic.setVisibility(View.VISIBLE);
        TokenAdapter adapter = new TokenAdapter(this, binding.tokenSelector, tokens);
        binding.tokenSelector.setAdapter(adapter);
        binding.tokenSelector.setOnItemClickListener(new DepositItemClickListener(this, info, adapter, 3));
        // The first token is checked and loaded at once, so chains are fetched for it and not for
        // the parent asset.
        WithdrawSyntheticInfo.UnderlyingToken first = tokens.get(0);
        first.setCheck(true);
        onUnderlyingTokenSelected(info, first);
    }

    public void onUnderlyingTokenSelected(WithdrawSyntheticInfo info, WithdrawSyntheticInfo.UnderlyingToken token) {
        // Each token switch replaces assetCode, so addressBody and later chain loads use the
        // token's code.
        assetCode = token.getAsset();
        binding.tvCoinName.setText(assetCode);
        loadChains();
    }

    private void loadChains() {
        // Errors only show a toast; chain and the grid keep their previous state.
        api().getWithdrawInfo(assetCode)
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(info -> showChains((WithdrawInfo) info), e -> ToastUtil.show(e.getMessage()));
    }

    /** Picks the chain asked for by the intent, else the first one. */
    private void showChains(WithdrawInfo info) {
        withdrawInfo = info;
        List<WithdrawInfo.ChainDataBean> chains = info.getChainData();
        // An empty or missing list returns early, leaving chain, chainType and the grid from any
        // earlier load untouched.
        if (chains == null || chains.isEmpty()) {
            return;
        }
        WithdrawInfo.ChainDataBean chosen = chains.get(0);
        // Every item is unchecked, and the last one whose name equals chainType wins; with no
        // match the first chain stays chosen. For example, chains A and B with chainType "B" check
        // B, while a null chainType matches only a chain whose name is null.
        for (WithdrawInfo.ChainDataBean item : chains) {
            item.setCheck(false);
            if (TextUtils.equals(item.getChainName(), chainType)) {
                chosen = item;
            }
        }
        chosen.setCheck(true);
        ChainAdapter adapter = new ChainAdapter(this, binding.gridChain, chains);
        binding.gridChain.setAdapter(adapter);
        // A tap unchecks every row, checks the tapped one, redraws the grid and selects that
        // chain.
        binding.gridChain.setOnItemClickListener((parent, view, position, id) -> {
            for (WithdrawInfo.ChainDataBean item : chains) {
                item.setCheck(false);
            }
            chains.get(position).setCheck(true);
            adapter.notifyDataSetChanged();
            selectChain(chains.get(position));
        });
        selectChain(chosen);
    }

    private void selectChain(WithdrawInfo.ChainDataBean selected) {
        chain = selected;
        chainType = selected.getChainName();
        // A chain without a tag type hides the tag row and clears the hint; otherwise the tag type
        // itself becomes the hint.
        binding.layoutTag.setVisibility(TextUtils.isEmpty(selected.getTagType()) ? View.GONE : View.VISIBLE);
        binding.etTag.setHint(TextUtils.isEmpty(selected.getTagType()) ? "" : selected.getTagType());
    }

    private HashMap<String, Object> addressBody() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("asset", assetCode);
        // With no chain the key is still sent, holding null.
        body.put("blockChain", chain == null ? null : chain.getChainName());
        return body;
    }

    private void sendCode() {
        if (chain == null) {
            return;
        }
        // The result is read directly as BaseHttpResult: success shows the sent message, otherwise
        // the server's error message; transport errors show the exception message.
        api().sendWithdrawAddressCode(JsonBodyUtils.createJson(addressBody()))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(result -> ToastUtil.show(((BaseHttpResult) result).isSuccess()
                                ? getString(R.string.app_send_success) : ((BaseHttpResult) result).getErrorMsg()),
                        e -> ToastUtil.show(e.getMessage()));
    }

    /** Checks the address against the chain's pattern, then sends it with the code. */
    private void confirm() {
        String address = binding.etAddress.getText().toString().trim();
        String tag = binding.etTag.getText().toString().trim();
        String code = binding.etCode.getText().toString().trim();
        // String.matches needs the whole trimmed address to fit the chain's regex. An empty regex
        // skips the check, so any non-empty address passes.
        if (chain == null || TextUtils.isEmpty(address)
                || (!TextUtils.isEmpty(chain.getRegex()) && !address.matches(chain.getRegex()))) {
            ToastUtil.show(getString(R.string.app_balance_input_with_draw_address));
            return;
        }
        // An empty code returns without any message.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        HashMap<String, Object> body = addressBody();
        HashMap<String, String> addrData = new HashMap<>();
        addrData.put("address", address);
        // The tag is keyed by the chain's tag type, so tag type "memo" with tag "123" gives
        // addrData {address, memo: "123"}. A tag typed for a chain without a tag type is dropped.
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(chain.getTagType())) {
            addrData.put(chain.getTagType(), tag);
        }
        body.put("addrData", addrData);
        // The label may be empty and is then sent as an empty string.
        body.put("label", binding.etLabel.getText().toString().trim());
        // The code is joined with the user's email or phone before RSA encryption, so the account
        // store must hold a user at this point.
        body.put("encryptedCode", EncryptionUtil.rsaEncrypt(code + AccountStore.instance.getUser().getEmailOrPhone()));
        // Both result branches hide this loader.
        showProgressbarLoading();
        // The dispose method of the returned Disposable is kept as a Runnable for onDestroy.
        confirmDispose = api().verifyWithdrawAddressCode(JsonBodyUtils.createJson(body))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(result -> {
                    hideLoading();
                    BaseHttpResult httpResult = (BaseHttpResult) result;
                    if (httpResult.isSuccess()) {
                        // address and tag are the same trimmed values that were sent.
                        showAdded(address, tag);
                    } else {
                        ToastUtil.show(httpResult.getErrorMsg());
                    }
                }, e -> {
                    hideLoading();
                    ToastUtil.show(e.getMessage());
                })::dispose;
    }

    @Override
    protected void onDestroy() {
        // Only the verify request is held, so its callbacks do not run once the activity is
        // destroyed.
        if (confirmDispose != null) {
            confirmDispose.run();
        }
        super.onDestroy();
    }

    /** Offers to withdraw to the new address at once. */
    private void showAdded(String address, String tag) {
        SampleDialogFragment dialog = SampleDialogFragment.newInstance();
        dialog.title = getString(R.string.app_balance_add_address_success);
        dialog.okText = getString(R.string.app_balance_withdraw_now);
        // The ok button's callback receives this activity together with the saved address and tag.
        dialog.buttonClickListener = new BoundCallback(this, address, tag);
        dialog.show(getSupportFragmentManager(), "SampleDialogFragment");
    }
}
