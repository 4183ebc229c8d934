/*
 * Builds the parameter map for one page of order history and starts the request off the main
 * thread. The result is delivered back on the main thread to an OrderHistoryCallback. Before each
 * request, orderListData receives an empty DataResult, so observers can see that a query has
 * started.
 */
package io.garvotix.exchange.trading.ui.order.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.account2.AccountStore;

import app.datastate.DataResult;

import app.invite.poster.SwitchFunction;

import app.orderhistory.OrderHistoryCallback;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OrderHistoryListViewModel extends AutoDisposViewModel {
  public   final  MutableLiveData<DataResult<?>> orderListData = new MutableLiveData<>();

  public   final MutableLiveData<DataResult<?>> loadingState = new MutableLiveData<>();
  public  final  MutableLiveData<DataResult<?>> errorState = new MutableLiveData<>();

  public final MutableLiveData<DataResult<?>> emptyState = new MutableLiveData<>();

  public final MutableLiveData<DataResult<?>> refreshState = new MutableLiveData<>();


  public int pageNo = 0;

  
  public void queryOrderHistory(
          String symbol,
          String category,
          String status,
          long wTime,
          int pageNo,
          Integer pageSize,
          Long toId){

      // Nothing is posted or requested when no account is logged in.
      if (!AccountStore.instance.isLoggedIn()){
          return;
      }
      // Keeps insertion order, so the parameters appear in the order they are added. Null or empty
      // strings are left out.
      Map<String,Object> parameter = new LinkedHashMap<>();
      if (!(null == symbol || symbol.length() == 0)){
          parameter.put("symbol",symbol);
      }

      if (!(null == category || category.length() == 0)){
          parameter.put("category",category);
      }

      if (!(null == status || status.length() == 0)){
          parameter.put("status",status);
      }
      // A zero wTime sends no time range. Otherwise the window ends at toId, or at the current
      // time when toId is null, and starts wTime milliseconds earlier. For example, toId 5000 and
      // wTime 4000 give startTime 1000.
      if (0 != wTime){
          if (null == toId) {
              toId = System.currentTimeMillis();
          }
          parameter.put("startTime",toId - wTime);
          parameter.put("endTime",toId);
      }

      parameter.put("page",pageNo);
      // A null pageSize falls back to 10.
      parameter.put("pageSize",null != pageSize ? pageSize : 10);
      // setValue has to run on the main thread, so this method must be called from it.
      orderListData.setValue(new DataResult<>());



      Observable.just(category)
              .flatMap((io.reactivex.functions.Function) new SwitchFunction(10,category,parameter))

              .compose(RxSchedulersHelper.io_main())
              .compose(RxSchedulersHelper.ObsHandHttpResult())
              .subscribe(new OrderHistoryCallback(this, 3));

  }
}
