package app.listener;

import android.view.View;

import com.tencent.mmkv.MMKV;

import app.callback.MultiTypeCallback;
import app.kline.listeners.MainDrawPopWindow;

import io.garvotix.exchange.kline.ui.klinebeta.BaseLandNewKlineActivity;

import app.datastate.DataResult;

/**
 * Toggles a kline display flag stored in MMKV, then updates the view and the activity.
 * Uses type field: 0=order, otherwise position info.
 */
public final class KLineToggleClickListener implements View.OnClickListener {
  public final int type;
  public final MainDrawPopWindow mainDrawPopWindow;
  public final MultiTypeCallback callback;

  public KLineToggleClickListener(MainDrawPopWindow mainDrawPopWindow,
      MultiTypeCallback callback, int type) {
    this.type = type;
    this.mainDrawPopWindow = mainDrawPopWindow;
    this.callback = callback;
  }

  @Override
  public void onClick(View view) {
    switch (type) {
      case 0: {
        // Toggle showing orders on the chart
        MultiTypeCallback multiTypeCallback = this.callback;
        // A missing key reads as true, so orders show until the first click stores false.
        boolean showOrder = MMKV.defaultMMKV().decodeBool("klineShowOrder", true);
        MMKV.defaultMMKV().encode("klineShowOrder", !showOrder);
        // The title's selected state follows the newly stored value.
        mainDrawPopWindow.showOrderView.setSelected(!showOrder);
        multiTypeCallback.getClass();
        // Rereads the flag just written, so it equals !showOrder.
        boolean showOrderNow = MMKV.defaultMMKV().decodeBool("klineShowOrder", true);
        // Assumes the callback's target is a BaseLandNewKlineActivity.
        BaseLandNewKlineActivity baseLandNewKlineActivity = (BaseLandNewKlineActivity) multiTypeCallback.target;
        if (showOrderNow) {
          baseLandNewKlineActivity.loadOrderHistory();
        } else {
          // Hiding orders clears the history with a null DataResult instead of reloading it.
          baseLandNewKlineActivity.orderHistoryListViewModel.orderListData.setValue(new DataResult((Object) null));
        }
        baseLandNewKlineActivity.chartView.refresh();
        break;
      }
      default: {
        // Toggle showing position info on the chart
        // Also defaults to true when absent, so the first click hides position info.
        boolean showPositionInfo = MMKV.defaultMMKV().decodeBool("klineShowPositionInfo", true);
        MMKV.defaultMMKV().encode("klineShowPositionInfo", !showPositionInfo);
        mainDrawPopWindow.positionInfoView.setSelected(!showPositionInfo);
        BaseLandNewKlineActivity baseLandNewKlineActivity = (BaseLandNewKlineActivity) callback.target;
        // Runs for both states, because there is no separate clearing step as with orders.
        baseLandNewKlineActivity.refreshPositionInfo();
        baseLandNewKlineActivity.chartView.refresh();
      }
    }
  }
}
