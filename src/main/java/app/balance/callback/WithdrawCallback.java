/*
 * Routes the results of several withdraw-page requests to the view model, picking the target field
 * by a type code fixed at construction. Successes are cast to the type that target expects and set
 * with setValue; failures go through CommonHelpers.postError to the same target. Types 2, 3 and 4
 * also hand their subscription to the view model through addDispos. The type must match the
 * request, because a success value of another class fails at the cast.
 */
package app.balance.callback;

import com.google.gson.JsonObject;

import app.datastate.DataResult;
import app.dialog.BaseObserver;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.balance.entity.WithdrawSyntheticInfo;
import io.garvotix.exchange.balance.ui.wallet.viewmodel.WithdrawViewModel;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class WithdrawCallback
  extends BaseObserver
{
  /**
   * The routing key read by all three callbacks; it never changes after construction.
   */
  public final int type;
  public final WithdrawViewModel viewModel;
  
  public WithdrawCallback(WithdrawViewModel paramWithdrawViewModel, int paramInt)
  {
    type = paramInt;
    viewModel = paramWithdrawViewModel;
  }
  
  @Override
  public void onFailure(int paramInt, String paramString)
  {
    switch (type)
    {
    // Type 0 reports to withdrawInfoResult and every type outside 0 to 4 reports to
    // syntheticInfoResult.
    case 0: 
      io.garvotix.exchange.utils.CommonHelpers.postError(paramInt, paramString, viewModel.withdrawInfoResult);
      return;
    default: 
      io.garvotix.exchange.utils.CommonHelpers.postError(paramInt, paramString, viewModel.syntheticInfoResult);
      return;
    case 1: 
      io.garvotix.exchange.utils.CommonHelpers.postError(paramInt, paramString, viewModel.jsonObjectResult);
      return;
    case 2: 
      io.garvotix.exchange.utils.CommonHelpers.postError(paramInt, paramString, viewModel.httpResult);
      return;
    case 3: 
      io.garvotix.exchange.utils.CommonHelpers.postError(paramInt, paramString, viewModel.listResult);
      return;
    case 4: 
      io.garvotix.exchange.utils.CommonHelpers.postError(paramInt, paramString, viewModel.coinAssetResult);
      return;
    }
  }
  
  @Override
  public void onSubscribe(Disposable paramDisposable)
  {
    // Every type calls super first, but only types 2, 3 and 4 register the Disposable with
    // addDispos. Types 0 and 1 and other values are never passed to addDispos.
    switch (type)
    {
    default: 
      super.onSubscribe(paramDisposable);
      return;
    case 2: 
      super.onSubscribe(paramDisposable);
      viewModel.addDispos(paramDisposable);
      return;
    case 3: 
      super.onSubscribe(paramDisposable);
      viewModel.addDispos(paramDisposable);
      return;
    case 4: 
      super.onSubscribe(paramDisposable);
      viewModel.addDispos(paramDisposable);
      return;
    }
  }
  
  @Override
  public void onSuccess(Object paramObject)
  {
    // Mapping for success: 0 becomes WithdrawInfo, 1 JsonObject, 2 BaseHttpResult, 3 List, 4
    // CoinAsset, and anything else WithdrawSyntheticInfo.
    switch (type)
    {
    case 0: 
      viewModel.withdrawInfoResult.setValue(new DataResult((WithdrawInfo) paramObject));
      return;
    case 1: 
      viewModel.jsonObjectResult.setValue(new DataResult((JsonObject) paramObject));
      return;
    case 2: 
    {
      BaseHttpResult localBaseHttpResult = (BaseHttpResult) paramObject;
      // A delivered response can still carry a business error. Code 0 passes the whole result on
      // as success, while code 1001 would become DataResult(1001, message), the same shape
      // onFailure produces.
      int code = localBaseHttpResult.code;
      if (code == 0)
      {
        viewModel.httpResult.setValue(new DataResult(localBaseHttpResult));
      }
      else
      {
        viewModel.httpResult.setValue(new DataResult(code, localBaseHttpResult.message));
      }
      return;
    }
    case 3: 
      viewModel.listResult.setValue(new DataResult((List) paramObject));
      return;
    case 4: 
      viewModel.coinAssetResult.setValue(new DataResult((CoinAsset) paramObject));
      return;
    default: 
      viewModel.syntheticInfoResult.setValue(new DataResult((WithdrawSyntheticInfo) paramObject));
      return;
    }
  }
}
