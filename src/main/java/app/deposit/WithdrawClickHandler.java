/*
 * Handles the withdraw screen's clicks and permission results, with the action code given at
 * construction choosing the behaviour. Actions 0 and 1 take a Boolean permission result and open
 * the scan screen. Action 2 opens transaction history, 3 fills in the whole available amount, 4
 * validates the form and asks the server to pre-check the address, and 5 opens the saved address
 * list. Any other code opens the coin list. Every action reads or writes state on the
 * WithdrawActivity passed in.
 */
package app.deposit;

import android.content.Intent;
import android.text.TextUtils;

import io.garvotix.exchange.balance.entity.WithDrawRequest;
import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionHistoryActivity;
import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity;
import io.garvotix.exchange.balance.ui.wallet.address.MyErCodeActivity;
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressListActivity;
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity;
import io.garvotix.exchange.balance.ui.wallet.viewmodel.WithdrawViewModel;
import io.garvotix.exchange.utils.LogUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.fubit.exchange.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

import app.analytics.Analytics;
import app.api.WalletApi;
import app.balance.callback.WithdrawCallback;
import app.datastate.DataResult;
import app.display.GsonUtils;
import app.display.JsonBodyUtils;
import app.network.ApiClientHolder;
import toast.ToastUtil;
import okhttp3.RequestBody;

/**
 * Consumer is used as a raw type, so accept receives an Object and each action casts it as it
 * needs.
 */
public final class WithdrawClickHandler implements Consumer {
    public final int action;
    public final WithdrawActivity activity;

    public WithdrawClickHandler(WithdrawActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        Boolean granted;
        WithdrawActivity mActivity;
        boolean valid;
        boolean chainMissing;
        switch (action) {
            case 0:
                // The value must be a Boolean here, or the cast fails.
                granted = (Boolean) value;
                mActivity = activity;
                if (granted) {
                    // The request codes 111 and 112 are the only difference between actions 0 and
                    // 1, so a returning scan result can be told apart by its code.
                    mActivity.startActivityForResult(new Intent(mActivity, MyErCodeActivity.class), 111);
                } else {
                    ToastUtil.show(mActivity.getResources().getString(R.string.app_need_carmera_permission));
                }
                return;
            case 1:
                granted = (Boolean) value;
                mActivity = activity;
                if (granted) {
                    mActivity.startActivityForResult(new Intent(mActivity, MyErCodeActivity.class), 112);
                } else {
                    ToastUtil.show(mActivity.getResources().getString(R.string.app_need_carmera_permission));
                }
                return;
            case 2:
                mActivity = activity;
                TransactionHistoryActivity.start(mActivity, "", "");
                return;
            case 3:
                mActivity = activity;
                if (mActivity.withdrawInfo != null) {
                    // Writes the available balance as plain text without trailing zeros: 100.0
                    // becomes "100" rather than "1E+2", and 12.50 becomes "12.5". Nothing happens
                    // until withdrawInfo has loaded.
                    mActivity.binding.etAmount.setText(BigDecimal.valueOf(mActivity.withdrawInfo.getAvailableAmount()).stripTrailingZeros().toPlainString());
                    return;
                }
                return;
            case 4:
                mActivity = activity;
                final String eventName = "确认提币点击";
                // The event is logged before any check, so it is recorded even when validation
                // fails.
                Analytics.logSimpleEvent(eventName);
                if (TextUtils.isEmpty(mActivity.binding.etAddress.getText().toString())) {
                    ToastUtil.show(mActivity.getResources().getString(R.string.app_balance_input_with_draw_address));
                    return;
                } else if (mActivity.chainData != null && !(!TextUtils.isEmpty(mActivity.assetCode) && !TextUtils.isEmpty(mActivity.chainData.getRegex()) && Pattern.compile(mActivity.chainData.getRegex()).matcher(mActivity.binding.etAddress.getText().toString()).matches())) {
                    ToastUtil.show(mActivity.getResources().getString(R.string.app_balance_input_with_draw_address));
                    return;
                } else if (!mActivity.binding.cbNoTag.isChecked() && mActivity.chainData != null && !TextUtils.isEmpty(mActivity.chainData.getTagRegex()) && !Pattern.compile(mActivity.chainData.getTagRegex()).matcher(mActivity.binding.etTag.getText().toString()).matches()) {
                    ToastUtil.show(String.format(Locale.US, mActivity.getResources().getString(R.string.app_input_tag_or_memo), mActivity.chainData.getTagType()));
                    return;
                } else if (mActivity.chainData == null) {
                    ToastUtil.show(mActivity.getResources().getString(R.string.error_network_later_try));
                    return;
                } else {
                    final String amountText = mActivity.binding.etAmount.getText().toString();
                    if (TextUtils.isEmpty(amountText)) {
                        ToastUtil.show(mActivity.getResources().getString(R.string.app_balance_input_with_draw_amount));
                        return;
                    } else {
                        final Double amountValue = Double.valueOf(amountText);
                        // For example, with a minimum of 10 and an amount of 5, the toast shows
                        // the minimum-amount text followed by the chain's minimum and the asset
                        // code.
                        if (amountValue.doubleValue() < Double.valueOf(mActivity.chainData.getMinWithdrawSize()).doubleValue()) {
                            ToastUtil.show(mActivity.getString(R.string.app_balance_min_with_draw_amount) + mActivity.chainData.getMinWithdrawSize() + " " + mActivity.assetCode);
                            return;
                        } else if (mActivity.availableAmount <= 0.0 || amountValue.doubleValue() > mActivity.availableAmount) {
                            ToastUtil.show(mActivity.getResources().getString(R.string.app_balance_not_enough_could_use));
                            return;
                        } else {
                            // Every other branch returns, so valid is always true when the check
                            // below runs.
                            valid = true;
                        }
                    }
                }
                if (valid) {
                    // Pre-check the withdrawal address on the server before showing the confirm dialog
                    final String address = mActivity.binding.etAddress.getText().toString();
                    final String asset = mActivity.requestSymbol;
                    final String chainName = mActivity.chainData.getChainName();
                    final WithdrawViewModel viewModel = mActivity.viewModel;
                    // Resets the view model's result to a fresh DataResult before the request
                    // starts.
                    viewModel.httpResult.setValue(new DataResult());
                    final WithDrawRequest withdrawRequest = new WithDrawRequest();
                    // The pre-check sends requestSymbol as the asset, with the address nested
                    // under addrData and the chain name as blockChain.
                    withdrawRequest.asset = asset;
                    final HashMap<String, String> map = new HashMap<String, String>();
                    map.put("address", address);
                    withdrawRequest.addrData = map;
                    withdrawRequest.blockChain = chainName;
                    final String withdrawPreRequest = GsonUtils.toJson2(withdrawRequest);
                    LogUtil.e("FUTX", "提币校验参数:" + withdrawPreRequest);
                    final RequestBody body = JsonBodyUtils.getJsonRequestBody(withdrawPreRequest);
                    // The call runs on the io scheduler and its result comes back on the main
                    // thread, where a WithdrawCallback built with the view model and code 2
                    // receives it.
                    ApiClientHolder.createService(WalletApi.class).checkWithdrawPreQualification(body)
                            .compose(RxSchedulersHelper.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new WithdrawCallback(viewModel, 2));
                }
                return;
            case 5:
                mActivity = activity;
                final String chainText = mActivity.binding.tvChainName.getText().toString();
                // The address list needs a chain to be shown first
                if (!TextUtils.isEmpty(chainText) && !TextUtils.equals(chainText, "--")) {
                    chainMissing = false;
                } else {
                    chainMissing = true;
                }
                if (!chainMissing) {
                    // If withdrawInfo has not loaded, the click does nothing and shows no message.
                    if (mActivity.withdrawInfo != null) {
                        final String assetCode = mActivity.assetCode;
                        final WithdrawInfo.ChainDataBean chainData = mActivity.chainData;
                        final Intent localIntent = new Intent(mActivity, WithdrawAddressListActivity.class);
                        localIntent.putExtra("parent_asset_code", assetCode);
                        localIntent.putExtra("coin_suffix", chainData);
                        localIntent.putExtra("coin_asset", mActivity.withdrawInfo);
                        // Request code 100 marks the address picker's result. The extras carry the
                        // parent asset code, the current chain data and the full withdraw info.
                        mActivity.startActivityForResult(localIntent, 100);
                    }
                }
                return;
            default:
                // Opens the coin picker in withdraw mode, starting from the current asset code.
                CoinListActivity.start(activity, CoinListActivity.FromPage.FROM_WITH_DRAW, activity.assetCode);
                return;
        }
    }
}
