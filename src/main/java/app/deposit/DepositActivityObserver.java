/*
 * Reacts to DepositCoinActivity's LiveData updates, with the branch fixed by the action code given
 * at construction. Action 0 shows or hides the staked tag from a NewCoinAsset result. Action 1
 * takes a CoinAsset result, loads its logo and then starts the address request: the synthetic
 * endpoint for synthetic assets, the regular one otherwise. Both requests deliver their results to
 * the activity's view model through ViewModelCallback. Any other action turns a
 * DepositSyntheticInfo result into a plain DepositInfo for the activity to show.
 */
package app.deposit;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;

import app.api.WalletApi;
import app.datastate.DataResult;
import app.display.DensityUtil2;
import app.network.ApiClientHolder;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.DepositInfo;
import io.garvotix.exchange.balance.entity.DepositSyntheticInfo;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity;
import io.garvotix.exchange.balance.viewmodel.DepositCoinViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import observers.ViewModelCallback;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class DepositActivityObserver implements Observer {
    /**
     * Chooses the onChanged branch. Each observer instance is bound to one LiveData stream, so the
     * cast in each branch must match that stream's payload type.
     */
    public final int action;
    public final DepositCoinActivity activity;

    public DepositActivityObserver(DepositCoinActivity depositCoinActivity, int action) {
        this.action = action;
        this.activity = depositCoinActivity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (action) {
            case 0: {
                DataResult dataResult = (DataResult) value;
                int defaultIndex = DepositCoinActivity.DEFAULT_INDEX;
                if (dataResult.isSuccess()) {
                    Object data = dataResult.data;
                    if (data != null) {
                        String stakingType = ((NewCoinAsset) data).getStakingType();
                        // The tag shows only when stakingType is exactly "Staked". Null, empty or
                        // any other value hides it. A successful result with null data leaves the
                        // visibility as it was.
                        if (TextUtils.isEmpty(stakingType) || !TextUtils.equals("Staked", stakingType)) {
                            activity.binding.stakedTag.setVisibility(View.GONE);
                        } else {
                            activity.binding.stakedTag.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }
            case 1: {
                DataResult dataResult = (DataResult) value;
                int defaultIndex = DepositCoinActivity.DEFAULT_INDEX;
                if (dataResult.isSuccess()) {
                    // No null check here, unlike action 0, so a successful result is expected to
                    // carry a CoinAsset.
                    CoinAsset coinAsset = (CoinAsset) dataResult.data;
                    String logoUrl = coinAsset.getLogoUrl();
                    if (!TextUtils.isEmpty(logoUrl)) {
                        // The logo is drawn with 4dp rounded corners, converted to pixels for this
                        // activity. An empty URL skips loading and leaves the current image.
                        Glide.with(activity).load(logoUrl).transform(new RoundedCorners(DensityUtil2.dp2px(activity, 4.0f))).into(activity.binding.coinIcon);
                    }
                    // The same "Synthetic" test picks the request below. Its result goes to
                    // ViewModelCallback action 3, and the view model's assetCode is not updated on
                    // this path.
                    if (TextUtils.equals(coinAsset.assetType, "Synthetic")) {
                        DepositCoinViewModel depositCoinViewModel = activity.viewModel;
                        String assetCode = coinAsset.getAssetCode();
                        ApiClientHolder.createService(WalletApi.class).getSyntheticDepositAddress(assetCode).compose(RxSchedulersHelper.io_main())
                                .compose(RxSchedulersHelper.ObsHandHttpResult()).subscribe(new ViewModelCallback(depositCoinViewModel, 3));
                    } else {
                        DepositCoinViewModel depositCoinViewModel = activity.viewModel;
                        String assetCode = coinAsset.getAssetCode();
                        // assetCode is stored before the request because other code reads it
                        // later, such as DepositConsumer when it opens the coin list.
                        depositCoinViewModel.assetCode = assetCode;
                        // A new DataResult is posted before the request starts, so
                        // depositInfoLiveData observers are notified before the address arrives
                        // through ViewModelCallback action 0.
                        depositCoinViewModel.depositInfoLiveData.postValue(new DataResult());
                        ApiClientHolder.createService(WalletApi.class).getDepositAddress(assetCode, null).compose(RxSchedulersHelper.io_main())
                                .compose(RxSchedulersHelper.ObsHandHttpResult()).subscribe(new ViewModelCallback(depositCoinViewModel, 0));
                    }
                }
                break;
            }
            default: {
                DataResult dataResult = (DataResult) value;
                int defaultIndex = DepositCoinActivity.DEFAULT_INDEX;
                // Loading UI is updated for every state, before the success check, so errors and
                // loading also reach it.
                activity.updateLoading(dataResult);
                if (dataResult.isSuccess()) {
                    DepositInfo depositInfo = new DepositInfo();
                    DepositSyntheticInfo depositSyntheticInfo = (DepositSyntheticInfo) dataResult.data;
                    depositInfo.setAsset(depositSyntheticInfo.getAsset());
                    depositInfo.setAssetName(depositSyntheticInfo.getAssetName());
                    // Only the first underlying token's address is kept. An empty token list
                    // throws IndexOutOfBoundsException here.
                    depositInfo.setAddress(depositSyntheticInfo.getUnderlyingToken().get(0).getAddress());
                    activity.showDepositInfo(depositInfo);
                }
                break;
            }
        }
    }
}
