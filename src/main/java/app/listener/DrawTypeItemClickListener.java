/*
 * Handles a click in one of three lists and keeps a single choice in each. For the main and sub
 * indicator grids it clears every other item's check, toggles the clicked item, tells the callback
 * which draw type to use and redraws the grid. For the withdraw chain list it checks the clicked
 * chain, redraws the chain adapter, passes the chain to the activity and empties the address
 * field. What the two holder fields hold depends on type.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;

import app.callback.MultiTypeCallback;
import app.kline.listeners.MainDrawPopWindow;

import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity;
import io.garvotix.exchange.kline.ui.entity.KLineTime;
import io.garvotix.exchange.kline.util.MainDrawType;

import kline.ui.TimeGridAdapter;

/**
 * Item click listener shared by the main/sub indicator grids and the withdraw chain list.
 * Uses type field: 0=main, 1=sub, otherwise withdraw chain.
 */
public final class DrawTypeItemClickListener implements AdapterView.OnItemClickListener {
  public final int type;

  /**
   * For types 0 and 1, holder1 is the MainDrawPopWindow and holder2 the MultiTypeCallback; for any
   * other type, holder1 is the WithdrawActivity and holder2 the WithdrawInfo, and a mismatch fails
   * at the cast.
   */
  public final Object holder1;
  public final Object holder2;

  public DrawTypeItemClickListener(int type, Object callback, Object adapter) {
    this.type = type;
    this.holder1 = callback;
    this.holder2 = adapter;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    switch (type) {
      case 0: {
        // Main indicator grid: only one item may be checked
        MainDrawPopWindow mainDrawPopWindow = (MainDrawPopWindow) holder1;
        MultiTypeCallback multiTypeCallback = (MultiTypeCallback) holder2;
        for (int index = 0; index < mainDrawPopWindow.mainGrid.getAdapter()
            .getCount(); index++) {
          // The clicked item is skipped so its current state can still be read below to decide the
          // toggle.
          if (index != position) {
            KLineTime timeBean = (KLineTime) mainDrawPopWindow.mainGrid.getAdapter()
                .getItem(index);
            timeBean.setCheck(false);
          }
        }

        KLineTime timeBean =
            (KLineTime) mainDrawPopWindow.mainGrid.getAdapter()
                .getItem(position);
        // Clicking the item that is already checked clears the selection: with B checked, clicking
        // B unchecks it and sets NO_MAIN_DRAW, while clicking C unchecks B, checks C and sends C's
        // status.
        if (timeBean.isCheck()) {
          multiTypeCallback.setMaType(MainDrawType.NO_MAIN_DRAW);
          timeBean.setCheck(false);
        } else {
          multiTypeCallback.setMaType(timeBean.getStatus());
          timeBean.setCheck(true);
        }

        // The grid's adapter must be a TimeGridAdapter for this cast; redrawing shows the new
        // check states.
        TimeGridAdapter timeGridAdapter = (TimeGridAdapter) mainDrawPopWindow.mainGrid.getAdapter();
        timeGridAdapter.notifyDataSetChanged();
        break;
      }
      case 1: {
        // Sub indicator grid: only one item may be checked
        MainDrawPopWindow mainDrawPopWindow = (MainDrawPopWindow) holder1;
        MultiTypeCallback multiTypeCallback = (MultiTypeCallback) holder2;
        for (int index = 0; index < mainDrawPopWindow.subGrid.getAdapter()
            .getCount(); index++) {
          if (index != position) {
            KLineTime timeBean = (KLineTime) mainDrawPopWindow.subGrid.getAdapter()
                .getItem(index);
            timeBean.setCheck(false);
          }
        }

        KLineTime timeBean =
            (KLineTime) mainDrawPopWindow.subGrid.getAdapter()
                .getItem(position);
        if (timeBean.isCheck()) {
          // The sub grid uses the same setter as the main grid, with NO_SUB_DRAW as its cleared
          // value.
          multiTypeCallback.setMaType(MainDrawType.NO_SUB_DRAW);
          timeBean.setCheck(false);
        } else {
          multiTypeCallback.setMaType(timeBean.getStatus());
          timeBean.setCheck(true);
        }

        TimeGridAdapter timeGridAdapter = (TimeGridAdapter) mainDrawPopWindow.subGrid.getAdapter();
        timeGridAdapter.notifyDataSetChanged();
        break;
      }
      default: {
        // Withdraw chain list: check the clicked chain only
        WithdrawActivity withdrawActivity = (WithdrawActivity) holder1;
        WithdrawInfo withdrawInfo = (WithdrawInfo) holder2;
        withdrawActivity.getClass();

        for (WithdrawInfo.ChainDataBean chainData : withdrawInfo.getChainData()) {
          chainData.setCheck(false);
        }

        // position indexes straight into getChainData, so the adapter must show the chains in that
        // same order.
        withdrawInfo.getChainData().get(position).setCheck(true);
        withdrawActivity.chainAdapter.notifyDataSetChanged();
        withdrawActivity.selectChain(withdrawInfo.getChainData().get(position));
        // The address is emptied on every chain click, including a click on the chain already
        // chosen.
        withdrawActivity.binding.etAddress.setText("");
        break;
      }
    }
  }
}
