/*
 * Turns depth-book callbacks into K-line view-model updates. Each snapshot becomes at most 20
 * paired ask/bid rows, plus a depth-chart map that is posted at a limited rate. onCrossed tells
 * the WebSocket manager's subscriber that it is connected and resumed. Snapshots are ignored while
 * the chart state has depth disabled.
 */
package kline;

import io.garvotix.exchange.kline.entity.AskBids;
import io.garvotix.exchange.kline.util.DepthType;
import io.garvotix.exchange.kline.viewmodel.KLineViewModel;
import io.garvotix.exchange.trading.ui.entity.DepthData;

import java.util.ArrayList;
import java.util.HashMap;

import app.websocket.WebSocketManager;
import app.depth.book.TimedDepthBook;
import chart.ChartStateImpl;

public final class DepthPushHandler extends TimedDepthBook {

  public final ChartStateImpl chartState;

  public DepthPushHandler(ChartStateImpl chartState) {
    this.chartState = chartState;
  }

  @Override public final void onCrossed() {
    final WebSocketManager manager = WebSocketManager.getInstance();
    // If no subscriber is registered, nothing happens.
    if (manager.subscriber != null) {
      manager.subscriber.onConnectedChanged(true);
      manager.subscriber.onResume();
    }
  }

  @Override public final void onSnapshot(ArrayList asks, ArrayList bids) {
    if (chartState.depthEnabled) {
      final KLineViewModel viewModel = chartState.viewModel;
      int max = Math.max(asks.size(), bids.size());
      final ArrayList askBidsList = new ArrayList<>();
      // the order book shows at most 20 rows
      if (max > 20) {
        max = 20;
      }
      // Row i pairs asks[i] with bids[i], and the shorter side leaves its half unset. With 25 asks
      // and 12 bids, 20 rows are built, and rows 12 to 19 hold only asks.
      for (int index = 0; index < max; index++) {
        final AskBids askBids = new AskBids();
        if (index < asks.size()) {
          askBids.setAsks((DepthData) asks.get(index));
        }
        if (index < bids.size()) {
          askBids.setBids((DepthData) bids.get(index));
        }
        askBidsList.add(askBids);
      }
      viewModel.listLiveData.postValue(askBidsList);
      // the depth chart is refreshed at most every 4 seconds
      if (System.currentTimeMillis() - viewModel.lastDepthChartTime > 4000L && asks.size() > 0 && bids.size() > 0) {
        final HashMap depth = new HashMap<>();
        depth.put(DepthType.ASK, asks);
        depth.put(DepthType.BID, bids);
        viewModel.tradeInfoLiveData.postValue(depth);
        viewModel.lastDepthChartTime = System.currentTimeMillis();
      }
    }
  }
}
