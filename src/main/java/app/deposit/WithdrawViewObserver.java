/*
 * Reacts to the withdraw screen's LiveData results, with the action code given at construction
 * choosing which result it handles and how the WithdrawActivity is updated. Each branch casts the
 * value to DataResult, and most act only on success. The branches cover withdraw info, the
 * withdraw submission, staking status, the address pre-check, the chain list, coin details and
 * synthetic token info. The coin-details branch decides whether synthetic info or chain info loads
 * next. The synthetic-info branch then restores the chosen underlying token or defaults to the
 * first one.
 */
package app.deposit;

import android.view.View;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.balance.entity.WithdrawSyntheticInfo;
import io.garvotix.exchange.balance.ui.WithdrawConfirmDialogFragment;
import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.fubit.exchange.R;

import java.util.Iterator;
import java.util.List;

import app.analytics.Analytics;
import app.datastate.DataResult;
import app.display.DensityUtil2;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import toast.ToastUtil;
import io.garvotix.exchange.account.ui.login.reset.BitmapCombiner;
import selector.TokenAdapter;

/**
 * Observer is used as a raw type, so onChanged receives an Object, and every branch assumes it is
 * a DataResult.
 */
public final class WithdrawViewObserver implements Observer {
    public final int action;
    public final WithdrawActivity activity;

    public WithdrawViewObserver(WithdrawActivity activity, int action) {
        super();
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onChanged(Object value) {
        WithdrawActivity mActivity;
        DataResult dataResult;
        Object data;
        switch (action) {
            case 0:
                dataResult = (DataResult) value;
                mActivity = activity;
                if (dataResult.isSuccess()) {
                    // A failed load leaves the screen as it was, with no message.
                    mActivity.showWithdrawInfo((WithdrawInfo) dataResult.data);
                }
                break;
            case 1:
                dataResult = (DataResult) value;
                mActivity = activity;
                // Runs for every state of the submission, before the success and error branches,
                // so the loading view follows the result even while it is pending.
                mActivity.updateLoading(dataResult, false);
                if (dataResult.isSuccess()) {
                    Analytics.logSimpleEvent("提币接口成功");
                    SampleDialogFragment withdrawDialogFragment = SampleDialogFragment.newInstance();
                    withdrawDialogFragment.title = mActivity.getString(R.string.app_balance_withdraw_success);
                    withdrawDialogFragment.iconResId = R.drawable.svg_result_success2;
                    withdrawDialogFragment.hideCancelButton = true;
                    String toast = mActivity.getResources().getString(R.string.app_trade_iknow);
                    withdrawDialogFragment.buttonClickListener = new BitmapCombiner(12);
                    withdrawDialogFragment.okText = toast;
                    withdrawDialogFragment.show(mActivity.getSupportFragmentManager(), "with_draw_success");
                    // Clears the form only after a successful withdrawal, then reloads withdraw
                    // info for the same asset so the balance shown is current.
                    mActivity.binding.etTag.setText("");
                    mActivity.binding.etAddress.setText("");
                    mActivity.binding.etAmount.setText("");
                    mActivity.binding.tvReceiveAmount.setText("");
                    mActivity.binding.tvFee.setText("");
                    mActivity.viewModel.loadWithdrawInfo(mActivity.assetCode);
                    // Called on success and on both error paths, but not for a result that is
                    // neither.
                    mActivity.onWithdrawFinished();
                } else if (dataResult.isError()) {
                    int code = dataResult.code;
                    String error = dataResult.message;
                    // These codes mean a withdrawal limit: offer KYC or customer service instead of a retry
                    if (code == 400011 || code == 400012) {
                        String content;
                        // Code 400011 gives the button the KYC text, and 400012 gives it the
                        // customer-service text. The dialog title is the limit title in both
                        // cases.
                        if (code == 400011) {
                            content = mActivity.getResources().getString(R.string.app_balance_withdraw_error_gokyc);
                        } else {
                            content = mActivity.getResources().getString(R.string.app_balance_withdraw_error_cusotomer);
                        }
                        SampleDialogFragment withdrawDialogError = SampleDialogFragment.newInstance();
                        withdrawDialogError.title = mActivity.getResources().getString(R.string.app_balance_withdraw_error_limit);
                        String errorMsg = error;
                        // Falls back to the generic error text when the server sends no message.
                        if (TextUtils.isEmpty(error)) {
                            errorMsg = mActivity.getString(R.string.app_balance_withdraw_error);
                        }
                        withdrawDialogError.content = errorMsg;
                        withdrawDialogError.iconResId = R.drawable.svg_result_failed;
                        int finalCode = code;
                        // The listener gets the error code, so one button can act differently for
                        // each limit type.
                        withdrawDialogError.buttonClickListener = new listener.ValueDialogListener(finalCode, 3, mActivity);
                        withdrawDialogError.okText = content;
                        withdrawDialogError.show(mActivity.getSupportFragmentManager(), "with_draw_error");
                    } else {
                        String errorMsg2 = error;
                        if (TextUtils.isEmpty(error)) {
                            errorMsg2 = mActivity.getString(R.string.app_balance_withdraw_error);
                        }
                        SampleDialogFragment withdrawDialogError2 = SampleDialogFragment.newInstance();
                        // For any other error, the message itself becomes the title, and the
                        // button offers a retry through a BitmapCombiner built with 13.
                        withdrawDialogError2.title = errorMsg2;
                        withdrawDialogError2.iconResId = R.drawable.svg_result_failed;
                        String toast_1 = mActivity.getResources().getString(R.string.app_balance_withdraw_again);
                        withdrawDialogError2.buttonClickListener = new BitmapCombiner(13);
                        withdrawDialogError2.okText = toast_1;
                        withdrawDialogError2.show(mActivity.getSupportFragmentManager(), "with_draw_error");
                    }
                    mActivity.onWithdrawFinished();
                }
                break;
            case 2:
                dataResult = (DataResult) value;
                mActivity = activity;
                if (dataResult.isSuccess()) {
                    data = dataResult.data;
                    if (data != null) {
                        String stakingType = ((NewCoinAsset) data).getStakingType();
                        // The panel and tip are shown only when the staking type is exactly
                        // "Staked". A failed result or null data leaves both views unchanged.
                        if (!TextUtils.isEmpty(stakingType) && TextUtils.equals("Staked", stakingType)) {
                            mActivity.binding.layoutStaking.setVisibility(View.VISIBLE);
                            mActivity.binding.tvStakingTip.setVisibility(View.VISIBLE);
                        } else {
                            mActivity.binding.layoutStaking.setVisibility(View.GONE);
                            mActivity.binding.tvStakingTip.setVisibility(View.GONE);
                        }
                    } else {
                        break;
                    }
                } else {
                    break;
                }
                break;
            case 3:
                dataResult = (DataResult) value;
                mActivity = activity;
                if (dataResult.isSuccess()) {
                    // On success the confirm dialog opens with the address, tag and amount as they
                    // are in the fields now, not as they were when the pre-check was sent.
                    mActivity.hideLoading();
                    String address = mActivity.binding.etAddress.getText().toString();
                    String tag = mActivity.binding.etTag.getText().toString();
                    String amount = mActivity.binding.etAmount.getText().toString();
                    String assetName = mActivity.assetCode;
                    String coinName = mActivity.requestSymbol;
                    WithdrawInfo.ChainDataBean chain = mActivity.chainData;
                    WithdrawConfirmDialogFragment withdrawConfirmDialogFragment = new WithdrawConfirmDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("showSymbol", assetName);
                    bundle.putString("requestSymbol", coinName);
                    bundle.putString("tag", tag);
                    bundle.putString("address", address);
                    bundle.putString("amount", amount);
                    // The chain goes in as a Serializable, so ChainDataBean must be serializable
                    // for the bundle.
                    bundle.putSerializable("chain", chain);
                    withdrawConfirmDialogFragment.setArguments(bundle);
                    // Keeps a reference to the dialog on the activity. The fragment tag is its
                    // class's simple name.
                    mActivity.confirmDialog = withdrawConfirmDialogFragment;
                    withdrawConfirmDialogFragment.show(mActivity.getSupportFragmentManager(), mActivity.confirmDialog.getClass().getSimpleName());
                } else if (dataResult.isError()) {
                    mActivity.hideLoading();
                    // On failure the server message is shown as a toast.
                    ToastUtil.show(dataResult.message);
                } else {
                    // Any state that is neither success nor error shows the progress bar.
                    mActivity.showProgressbarLoading();
                }
                break;
            case 4:
                dataResult = (DataResult) value;
                mActivity = activity;
                if (dataResult.isSuccess()) {
                    // A failed result leaves the current chain list in place.
                    mActivity.showChainList((List) dataResult.data);
                }
                break;
            case 5:
                dataResult = (DataResult) value;
                mActivity = activity;
                if (dataResult.isSuccess()) {
                    RequestManager glideRequest = Glide.with(mActivity);
                    CoinAsset coinAsset = (CoinAsset) dataResult.data;
                    RequestBuilder requestBuilder = glideRequest.load(coinAsset.getLogoUrl());
                    // Loads the coin logo with corners rounded to 4dp, converted to pixels for
                    // this screen.
                    RequestBuilder crop = (RequestBuilder) requestBuilder.transform(new RoundedCorners(DensityUtil2.dp2px(mActivity, 4.0f)));
                    crop.into(mActivity.binding.ivCoinLogo);
                    // Only an asset type of exactly "Synthetic" takes this path. It loads
                    // synthetic info and shows the token selector layout instead of loading chain
                    // info, so each asset loads one of the two, never both.
                    if(TextUtils.equals(coinAsset.assetType, "Synthetic")) {
                        mActivity.viewModel.loadSyntheticInfo(mActivity.assetCode);
                        mActivity.binding.layoutSynthetic.setVisibility(View.VISIBLE);
                    }else {
                        mActivity.viewModel.loadChainInfo(mActivity.assetCode);
                        mActivity.binding.layoutSynthetic.setVisibility(View.GONE);
                    }
                }
                break;
            default :
                DataResult dataResult2 = (DataResult) value;
                mActivity = activity;
                if (dataResult2.isSuccess()) {
                    WithdrawSyntheticInfo withdrawSyntheticInfo = (WithdrawSyntheticInfo) dataResult2.data;
                    TokenAdapter adapter = new TokenAdapter(mActivity, mActivity.binding.tokenSelector, withdrawSyntheticInfo.getUnderlyingToken());
                    mActivity.binding.tokenSelector.setAdapter(adapter);
                    // Item clicks go to a DepositItemClickListener built with code 2, holding the
                    // synthetic info and the adapter.
                    mActivity.binding.tokenSelector.setOnItemClickListener(new DepositItemClickListener(mActivity, withdrawSyntheticInfo, adapter, 2));
                    // Re-select the previously chosen underlying token, otherwise fall back to the first one
                    boolean isSelected = false;
                    // The search runs only when an earlier selection with a non-empty asset code
                    // exists.
                    if (mActivity.selectedAsset != null && !TextUtils.isEmpty(mActivity.selectedAsset.assetCode)) {
                        Iterator iterator = withdrawSyntheticInfo.getUnderlyingToken().iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            WithdrawSyntheticInfo.UnderlyingToken token = (WithdrawSyntheticInfo.UnderlyingToken) iterator.next();
                            // The first token whose asset equals the saved asset code is checked
                            // and passed to the activity, and the loop stops there, so at most one
                            // match is applied.
                            if (TextUtils.equals(token.getAsset(), mActivity.selectedAsset.assetCode)) {
                                token.setCheck(true);
                                mActivity.onUnderlyingTokenSelected(withdrawSyntheticInfo, token);
                                isSelected = true;
                                break;
                            }
                        }
                    }
                    if(!isSelected){
                        // Reached when nothing was selected before or the saved asset is no longer
                        // in the list. For example, a saved asset that is not among the returned
                        // tokens makes the first token the selection.
                        withdrawSyntheticInfo.getUnderlyingToken().get(0).setCheck(true);
                        mActivity.onUnderlyingTokenSelected(withdrawSyntheticInfo, withdrawSyntheticInfo.getUnderlyingToken().get(0));
                    }
                }
                break;
        }
    }
}
