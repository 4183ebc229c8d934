/*
 * Receives the results of transfer-screen requests and writes them into TransferFutureViewModel
 * LiveData, with the target chosen by mode. Mode 0 handles a transfer's HTTP result. Mode 1 turns
 * an asset list into borrowable "Regular" assets. Mode 2 and any unknown mode publish the asset
 * list unchanged. Every mode registers its disposable with the view model and sends failures to
 * the LiveData that matches the mode.
 */
package transfer;

import android.text.TextUtils;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.ui.transferfund.TransferFutureViewModel;
import io.garvotix.exchange.balance.ui.wallet.viewmodel.CoinListViewModel;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.reactivex.disposables.Disposable;

import app.dialog.BaseObserver;
import app.datastate.DataResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TransferFutureCallback extends BaseObserver
{
    public final int mode;

    public final TransferFutureViewModel viewModel;

    /**
     * A mode value other than 0, 1 or 2 is treated like ALL in every switch.
     */
    final private static int FUTURES = 0;

    final private static int BORROW = 1;

    final private static int ALL = 2;

    public TransferFutureCallback(TransferFutureViewModel viewModel, int mode)
    {
        super();

        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override public final void onSubscribe(Disposable d)
    {
        super.onSubscribe(d);
        // Every case falls through to the same call, so each subscription is added to the view
        // model's disposables whatever the mode.
        switch (mode)
        {
            case FUTURES:
            case BORROW:
            case ALL:
            default:
                viewModel.addDispos(d);
                break;
        }
    }

    @Override public final void onFailure(int code, String message)
    {
        switch (mode)
        {
            case FUTURES:
                io.garvotix.exchange.utils.CommonHelpers.postError(code, message, viewModel.transferResult);
                break;

            case BORROW:
                io.garvotix.exchange.utils.CommonHelpers.postError(code, message, viewModel.borrowableAssets);
                break;

            case ALL:
            default:
                io.garvotix.exchange.utils.CommonHelpers.postError(code, message, viewModel.assets);
                break;
        }
    }

    @Override public final void onSuccess(Object t)
    {
        switch (mode)
        {
            case FUTURES:
            {
                // In FUTURES mode the payload must be a BaseHttpResult. A non-success result is
                // passed on as its code and message instead of a thrown error.
                BaseHttpResult httpResult = (BaseHttpResult) t;
                if (httpResult.isSuccess())
                {
                    viewModel.transferResult.setValue(new DataResult(httpResult));
                }
                else
                {
                    viewModel.transferResult.setValue(new DataResult(httpResult.code, httpResult.message));
                }
                break;
            }
            case BORROW:
            case ALL:
            default:
                // In the other modes the payload is cast unchecked to List<CoinAsset>.
                publishAssets((List<CoinAsset>) t);
                break;
        }
    }

    public final void publishAssets(List<CoinAsset> t)
    {
        switch (mode)
        {
            case BORROW:
            {
                // Collections.sort reorders the caller's list in place, and the filtered output
                // keeps that sorted order.
                Collections.sort(t, CoinListViewModel.ASSET_COMPARATOR);
                List<NewCoinAsset> rstList = new ArrayList<>();
                for (CoinAsset coinInfo : t)
                {
                    // Assets with a null or empty assetType are dropped, and the "Regular" match
                    // ignores case. Only code, name, logo URL and the borrowable flag are copied.
                    if (!TextUtils.isEmpty(coinInfo.assetType) && coinInfo.assetType.equalsIgnoreCase("Regular"))
                    {
                        NewCoinAsset newCoinAsset = new NewCoinAsset();
                        newCoinAsset.setAssetCode(coinInfo.getAssetCode());
                        newCoinAsset.setAssetName(coinInfo.getAssetName());
                        newCoinAsset.setLogoUrl(coinInfo.getLogoUrl());
                        newCoinAsset.setBorrowable(coinInfo.isBorrowable());
                        rstList.add(newCoinAsset);
                    }
                }
                // setValue is used here and in the other branches, and LiveData allows setValue
                // only on the main thread.
                viewModel.borrowableAssets.setValue(new DataResult(rstList));
                break;
            }
            case ALL:
            default:
            {
                viewModel.assets.setValue(new DataResult(t));
                break;
            }
        }
    }
}
