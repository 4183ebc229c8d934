/*
 * Observes DataResult values for the transfer screen and, using the action code fixed at
 * construction, feeds them into the activity's TransferRepository and view model. Action 0
 * rebuilds the futures list and the default rebuilds the cash list; both then rerun the refresh
 * for the current transfer direction. Action 2 stores collateral and starts further wallet
 * requests, and action 1 handles the outcome of a submitted transfer. Only action 1 acts on a
 * result before checking success. Every handler reads and writes the activity's fields directly,
 * so the repository lists are shared with it.
 */
package transfer;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition;
import androidx.lifecycle.Observer;

import app.api.WalletApi;

import app.account2.AccountStore;

import loading.LoadingServiceFactory;

import app.datastate.DataResult;

import app.network.ApiClientHolder;

import flutter.bridge.CallbackDispatcher;

import holder.TransferSuccessEvent;

import io.garvotix.exchange.balance.entity.Collateral2;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.ui.future.model.TransferType;
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity;
import io.garvotix.exchange.balance.ui.transferfund.TransferFutureViewModel;
import io.garvotix.exchange.balance.ui.transferfund.entity.TransferEntity;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.fubit.exchange.R;
import io.reactivex.Observable;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import toast.ToastUtil;

public final class TransferFundObserver implements Observer {
    public final int action;
    public final TransferFundActivity activity;

    public TransferFundObserver(TransferFundActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object dataResult) {
        DataResult result = (DataResult) dataResult;
        TransferFundActivity transferFundActivity = activity;
        switch (action) {
            case 0:
                int i = TransferFundActivity.DEFAULT_INDEX;
                transferFundActivity.getClass();
                if (result.isSuccess()) {
                    dataResult = result.data;
                    // A null or empty list leaves the previous futureList untouched, so the screen
                    // keeps its earlier futures entries.
                    if (dataResult != null && !((List) dataResult).isEmpty()) {
                        transferFundActivity.repository.futureList.clear();
                        Iterator iterator = ((List) dataResult).iterator();

                        while (iterator.hasNext()) {
                            Collateral2 collateral = (Collateral2) iterator.next();
                            TransferEntity entity = new TransferEntity();
                            entity.setAssetCode(collateral.getAsset());
                            entity.setAssetName(collateral.getAssetName());
                            entity.setAvailableBalance("" + collateral.getBalance());
                            entity.setMaxTransferable("" + collateral.getMaxTransferable());
                            entity.setPriceInUSDT(collateral.getReferencePrice());
                            transferFundActivity.repository.futureList.add(entity);
                        }

                        // Only the two transfer directions re-resolve the selection.
                        // findByAssetCode returns the entry that matches selectedAssetCode
                        // ignoring case, or else the first sorted entry, so a selection whose
                        // asset is gone falls back to the top of the list. It returns null,
                        // keeping the old code, only when the joined list is empty, for example
                        // while cashList is still empty. For any other type the list is rebuilt
                        // but nothing is refreshed.
                        TransferType transferType = transferFundActivity.transferType;
                        if (transferType == TransferType.FUTURE_TO_CASH) {
                            TransferEntity entity = transferFundActivity.repository.findByAssetCode(transferFundActivity.selectedAssetCode, transferType);
                            if (entity != null) {
                                transferFundActivity.selectedAssetCode = entity.getAssetCode();
                            }

                            transferFundActivity.refreshFutureToCash();
                        } else {
                            if (transferType == TransferType.CASH_TO_FUTURE) {
                                TransferEntity entity = transferFundActivity.repository.findByAssetCode(transferFundActivity.selectedAssetCode, transferType);
                                if (entity != null) {
                                    transferFundActivity.selectedAssetCode = entity.getAssetCode();
                                }

                                transferFundActivity.refreshCashToFuture();
                            }
                        }
                    }
                }
                break;
            case 1:
                i = TransferFundActivity.DEFAULT_INDEX;
                // Every result reaches updateLoading, not only successful ones.
                transferFundActivity.updateLoading(result, true);
                if (result.isSuccess()) {
                    String message = transferFundActivity.getString(R.string.app_balance_transfers_sucess);
                    ToastUtil.show(message);
                    // The success event goes out on the default EventBus before the screen
                    // finishes.
                    EventBus.getDefault().post(new TransferSuccessEvent());
                    transferFundActivity.finish();
                }
                break;
            case 2:
                i = TransferFundActivity.DEFAULT_INDEX;
                transferFundActivity.getClass();
                if (result.isSuccess()) {
                    // The result list replaces the repository's reference instead of being copied
                    // into the existing list.
                    transferFundActivity.repository.collateralList = (List) result.data;
                    TransferFutureViewModel vm = transferFundActivity.viewModel;
                    vm.getClass();
                    // Spot balances are requested only for a logged-in account, and their results
                    // go to TransferFutureCallback with action 2 on the view model.
                    if (AccountStore.instance.isLoggedIn()) {
                        ((WalletApi) LoadingServiceFactory.create(vm.assets, WalletApi.class))
                                .getSpotBalances(AccountStore.getAccountGroupId())
                                .compose(RxSchedulersHelper.io_main())
                                .compose(RxSchedulersHelper.ObsHandHttpResult())
                                .subscribe(new TransferFutureCallback(vm, 2));
                    }

                    vm.getClass();
                    // This zip runs whether or not the user is logged in. It waits for both the
                    // futures positions and the collateral list, combines them through
                    // CallbackDispatcher with action 3, and feeds the result to an observer for
                    // vm.assetsLiveData.
                    Observable.zip(
                            ((WalletApi) ApiClientHolder.createService(WalletApi.class)).getFuturesPositions(AccountStore.getAccountGroupId()).compose(RxSchedulersHelper.<BaseHttpResult<FuturesAllPosition>>io_main()).compose(RxSchedulersHelper.ObsHandHttpResult()),
                            ((WalletApi) ApiClientHolder.createService(WalletApi.class)).getCollateralList().compose(RxSchedulersHelper.io_main()).compose(RxSchedulersHelper.ObsHandHttpResult()),
                            new CallbackDispatcher(vm, 3))
                            .subscribe(vm.createObserver(vm.assetsLiveData));
                }
                break;
            default:
                i = TransferFundActivity.DEFAULT_INDEX;
                transferFundActivity.getClass();
                if (result.isSuccess()) {
                    dataResult = result.data;
                    TransferRepository repo = transferFundActivity.repository;
                    dataResult = (List) dataResult;
                    // cashList is cleared and refilled on every success, with no empty-list guard
                    // as in action 0, so an empty result empties it.
                    repo.cashList.clear();
                    Iterator iterator = ((List) dataResult).iterator();

                    while (iterator.hasNext()) {
                        NewCoinAsset asset = (NewCoinAsset) iterator.next();
                        TransferEntity entity = new TransferEntity();
                        entity.setAssetCode(asset.assetCode);
                        entity.setAssetName(asset.assetName);
                        entity.setPriceInUSDT(asset.getPriceInUSDT());
                        // An asset without a cash account leaves the entity's available balance
                        // unset, and an asset without a margin account leaves maxTransferable
                        // unset.
                        if (asset.cashAccount != null) {
                            entity.setAvailableBalance("" + asset.cashAccount.availableAmount);
                        }

                        if (asset.marginAccount != null) {
                            entity.setMaxTransferable("" + asset.marginAccount.maxTransferable);
                        }

                        entity.setLogoUrl(asset.getLogoUrl());
                        repo.cashList.add(entity);
                    }

                    // Unlike action 0, selectedAssetCode is not re-resolved here; only the list is
                    // rebuilt before the refresh.
                    TransferType type = transferFundActivity.transferType;
                    if (type == TransferType.CASH_TO_FUTURE) {
                        transferFundActivity.refreshCashToFuture();
                    } else if (type == TransferType.FUTURE_TO_CASH) {
                        transferFundActivity.refreshFutureToCash();
                    }
                }
        }
    }
}
