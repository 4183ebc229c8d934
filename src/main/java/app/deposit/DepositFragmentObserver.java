/*
 * Drives DepositCoinFragment's UI from four LiveData streams, each chosen by the action code.
 * Action 0 handles the deposit-address result: it binds the address on success and hides parts of
 * the screen according to the error code. Action 1 passes a list of tips to the fragment, and
 * action 2 toggles the synthetic-asset section. Any other action fills the underlying-token
 * selector from a DepositSyntheticInfo and binds its first token. Selection changes in that
 * selector then flow through DepositItemClickListener action 1.
 */
package app.deposit;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import app.datastate.DataResult;
import app.futures.info.CacheRegistry;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.DepositInfo;
import io.garvotix.exchange.balance.entity.DepositSyntheticInfo;
import io.garvotix.exchange.balance.ui.wallet.DepositCoinFragment;
import io.fubit.exchange.R;

import java.util.List;

import selector.TokenAdapter;

public final class DepositFragmentObserver implements Observer {
    public final int action;
    public final DepositCoinFragment fragment;

    public DepositFragmentObserver(DepositCoinFragment depositCoinFragment, int action) {
        this.action = action;
        this.fragment = depositCoinFragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (action) {
            case 0: {
                DataResult dataResult = (DataResult) value;
                int defaultIndex = DepositCoinFragment.DEFAULT_INDEX;
                if (dataResult.isSuccess()) {
                    DepositInfo depositInfo = (DepositInfo) dataResult.data;
                    // Title example: asset "USDT" gives "USDT " followed by the localized
                    // deposit-address text.
                    fragment.binding.tvCoinName.setText(depositInfo.getAsset() + " " + fragment.getResources().getString(R.string.app_balance_deposit_address));
                    fragment.bindDepositInfo(depositInfo);
                } else if (dataResult.isError()) {
                    // Error 2041 clears the address, disables the copy button and hides the QR,
                    // tag, tips and action views. The reminder text is then rebuilt from the
                    // cached asset.
                    if (dataResult.code == 2041) {
                        fragment.binding.tvAddress.setText("");
                        fragment.binding.btnCodeCopy.setEnabled(false);
                        fragment.binding.btnCodeCopy.setClickable(false);
                        fragment.binding.ivAddressQrc.setVisibility(View.GONE);
                        fragment.binding.linearTag.setVisibility(View.GONE);
                        fragment.binding.viewTips.setVisibility(View.GONE);
                        fragment.binding.actionsLayout.setVisibility(View.GONE);
                        CacheRegistry.getInstance();
                        // The cache is keyed by the assetCode the activity observer stored. A
                        // cache miss blanks the reminder instead of keeping stale text.
                        CoinAsset coinAsset = CacheRegistry.getAssetCache().getAsset(fragment.depositViewModel.assetCode);
                        if (coinAsset != null) {
                            // Placeholders are filled in order with the asset code, then the
                            // confirmation count. For example "BTC" and 3 give the reminder for
                            // BTC with 3 confirmations.
                            String string = String.format(fragment.getString(R.string.app_balance_deposit_remind), coinAsset.getAssetCode(), Integer.valueOf(coinAsset.getNumConfirmations()));
                            fragment.binding.tvTips.setText(string);
                        } else {
                            fragment.binding.tvTips.setText("");
                        }
                    } else if (dataResult.code == 100008) {
                        fragment.binding.rlChain.setVisibility(View.GONE);
                        fragment.binding.tvTipsChain.setVisibility(View.GONE);
                        fragment.binding.linearTag.setVisibility(View.GONE);
                        fragment.binding.gridView.setVisibility(View.GONE);
                        fragment.binding.viewTips.setVisibility(View.GONE);
                        fragment.binding.actionsLayout.setVisibility(View.GONE);
                        CacheRegistry.getInstance();
                        CoinAsset coinAsset = CacheRegistry.getAssetCache().getAsset(fragment.depositViewModel.assetCode);
                        if (coinAsset != null) {
                            String string = String.format(fragment.getString(R.string.app_balance_deposit_remind), coinAsset.getAssetCode(), Integer.valueOf(coinAsset.getNumConfirmations()));
                            fragment.binding.tvTips.setText(string);
                        } else {
                            fragment.binding.tvTips.setText("");
                        }
                    } else {
                        fragment.binding.tvAddress.setText("");
                        fragment.binding.btnCodeCopy.setEnabled(false);
                        fragment.binding.btnCodeCopy.setClickable(false);
                        fragment.binding.tvTagCode.setText("");
                        fragment.binding.btnTagCopy.setEnabled(false);
                        fragment.binding.btnTagCopy.setClickable(false);
                        fragment.binding.actionsLayout.setVisibility(View.GONE);
                    }
                } else {
                    // The return value is discarded, so a loading state changes nothing here.
                    dataResult.isLoading();
                }
                break;
            }
            case 1: {
                DataResult dataResult = (DataResult) value;
                int defaultIndex = DepositCoinFragment.DEFAULT_INDEX;
                if (dataResult.isSuccess()) {
                    // Failures are ignored and the previous tip stays on screen.
                    fragment.showDepositWithdrawTip((List) dataResult.data);
                    break;
                } else {
                    break;
                }
            }
            case 2: {
                DataResult dataResult = (DataResult) value;
                int defaultIndex = DepositCoinFragment.DEFAULT_INDEX;
                if (dataResult.isSuccess()) {
                    // The synthetic section is visible only when assetType equals "Synthetic", the
                    // same test the activity uses to pick the address endpoint.
                    if (TextUtils.equals(((CoinAsset) dataResult.data).assetType, "Synthetic")) {
                        fragment.binding.syntheticLayout.setVisibility(View.VISIBLE);
                    } else {
                        fragment.binding.syntheticLayout.setVisibility(View.GONE);
                    }
                }
                break;
            }
            default: {
                DataResult dataResult = (DataResult) value;
                int defaultIndex = DepositCoinFragment.DEFAULT_INDEX;
                // Called for every state, so loading and error states still update the progress
                // UI.
                fragment.updateLoading(dataResult);
                if (dataResult.isSuccess()) {
                    DepositSyntheticInfo depositSyntheticInfo = (DepositSyntheticInfo) dataResult.data;
                    // A new adapter and listener are built on each success, replacing the previous
                    // selector contents.
                    TokenAdapter tokenAdapter = new TokenAdapter(fragment.requireActivity(), fragment.binding.tokenSelector, depositSyntheticInfo.getUnderlyingToken());
                    fragment.binding.tokenSelector.setAdapter(tokenAdapter);
                    fragment.binding.tokenSelector.setOnItemClickListener(new DepositItemClickListener(fragment, depositSyntheticInfo, tokenAdapter, 1));
                    // The first token is marked checked and bound as the default selection. An
                    // empty token list throws here.
                    depositSyntheticInfo.getUnderlyingToken().get(0).setCheck(true);
                    fragment.bindUnderlyingToken(depositSyntheticInfo.getUnderlyingToken().get(0));
                }
                break;
            }
        }
    }
}
