/*
 * Puts the coin-list request's outcome into the view model's coinListResult with postValue. A
 * success value is cast to List and wrapped in DataResult. A failure's code and message are
 * wrapped in DataResult's two-argument form.
 */
package app.balance.callback;

import app.datastate.DataResult;
import app.dialog.BaseObserver;

import io.garvotix.exchange.balance.ui.wallet.viewmodel.CoinListViewModel;

import java.util.List;

public final class CoinListCallback
  extends BaseObserver
{
  public final CoinListViewModel viewModel;
  
  public CoinListCallback(CoinListViewModel paramCoinListViewModel)
  {
    viewModel = paramCoinListViewModel;
  }
  
  @Override
  public void onFailure(int paramInt, String paramString)
  {
    viewModel.coinListResult.postValue(new DataResult(paramInt, paramString));
  }
  
  @Override
  public void onSuccess(Object paramObject)
  {
    // A success value that is not a List throws ClassCastException here.
    List paramList = (List) paramObject;
    viewModel.coinListResult.postValue(new DataResult(paramList));
  }
}
