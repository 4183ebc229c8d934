/*
 * Routes clicks from four kinds of view through one listener, where type picks both the action and
 * what holder is: a MainDrawPopWindow for the order history tooltip, a BaseTradingInfoFragment for
 * the buy or sell switch, a TradeInputEditedText for the market type popup, or a
 * DividerLinearLayout for forwarding item clicks. Each branch casts holder to its own type, so a
 * listener built with a mismatched pair fails at the cast.
 */
package app.listener;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.kline.listeners.MainDrawPopWindow;
import app.text.model.NamedText;
import app.trading.observer.TradeInputListener;
import app.widget.WidgetIds;

import io.garvotix.exchange.trading.base.BaseExchangeFm;
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.trading.ui.cash.ui.BaseTradingInfoFragment;
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel;
import io.garvotix.exchange.widget.tradeinput.TradeInputCallback;
import io.garvotix.exchange.widget.tradeinput.TradeInputEditedText;
import io.garvotix.library.widget.DividerLinearLayout;
import io.fubit.exchange.R;

import java.util.ArrayList;

/**
 * Click listener shared by several views; type selects the behaviour.
 */
public final class TradingClickListener implements View.OnClickListener {
  public final int type;
  public final Object holder;

  public TradingClickListener(Object holder, int type) {
    this.type = type;
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    switch (type) {
      case 0: {
        // Show the tooltip explaining the 60-day order history
        MainDrawPopWindow mainDrawPopWindow = (MainDrawPopWindow) holder;
        // The dialog needs a support FragmentManager, so when the context is not an
        // AppCompatActivity the click does nothing.
        if (mainDrawPopWindow.context instanceof AppCompatActivity) {
          ArrayList<NamedText> tips = new ArrayList<>();
          Context mContext = mainDrawPopWindow.context;
          // A single tip is built, with an empty first field and the commission label joined to
          // the 60-day note by a colon.
          tips.add(new NamedText("", mContext.getString(R.string.app_kline_history_commission)
              + ": " + mContext.getString(R.string.app_kline_show_60d_order)));
          FragmentManager fragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();
          new ToolTipsDialogFragment(mContext.getString(R.string.app_kline_show_order),
              tips).show(fragmentManager, "kline_show_order");
        }
        break;
      }
      // Only the exchange_buy id selects BUY; a click from any other view given this listener
      // posts SELL.
      case 1: {
        // Switch between buy and sell
        if (view.getId() == R.id.exchange_buy) {
          ((CashTradingViewModel) ((BaseTradingInfoFragment) holder).viewModel).tradingTypeLiveData.postValue(TradingType.BUY);
        } else {
          ((CashTradingViewModel) ((BaseTradingInfoFragment) holder).viewModel).tradingTypeLiveData.postValue(TradingType.SELL);
        }
        break;
      }
      case 2: {
        // Show the trade input popup anchored to the clicked view
        TradeInputCallback tradeInputCallback =
            ((TradeInputEditedText) holder).inputCallback;
        // With no callback set, the click is ignored; when one is set it must be a
        // TradeInputListener, whose fragment owns the popup.
        if (tradeInputCallback != null) {
          TradeInputListener tradeInputListener = (TradeInputListener) tradeInputCallback;
          BaseExchangeFm baseExchangeFm = tradeInputListener.fragment;
          if (view == null) {
            baseExchangeFm.getClass();
          } else {
            // Data is bound before showing so the popup reflects the fragment's current
            // marketTradeType.
            baseExchangeFm.getMarketTypePopup().bindData(baseExchangeFm.marketTradeType);
            baseExchangeFm.getMarketTypePopup().showAt(view, 0, 0);
          }
        }
        break;
      }
      default: {
        // Forward the click to the layout's item click listener with the tagged position
        Object posObj = view.getTag(WidgetIds.tag_pos);
        if (posObj != null) {
          // The tag is parsed from its string form, so an Integer 3 or a String "3" both yield 3,
          // and a non-numeric tag throws NumberFormatException.
          int pos = Integer.valueOf(String.valueOf(posObj));
          AdapterView.OnItemClickListener itemClickListener =
              ((DividerLinearLayout) holder).onItemClickListener;
          if (itemClickListener != null) {
            // The parent is passed as null and the view's id stands in the row id slot, so the
            // receiving listener cannot use either as a real parent or row id.
            itemClickListener.onItemClick(null, view, pos, view.getId());
          }
        }
        break;
      }
    }
  }
}
