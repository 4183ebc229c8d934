/*
 * Serves as both the pull-to-refresh callback and the retry click on the favorites empty-state
 * view. Both paths call favRefresh(true), so a pull and a retry reload favorites the same way.
 */
package ui.favorite;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import refresh.listeners.RefreshListener;

import io.garvotix.exchange.trading.draw.cash.fav.CashFavoriteDrawFragment;
import io.garvotix.exchange.widget.ItemClickListener;

public final class FavRefreshListener implements RefreshListener, ItemClickListener {
  public final CashFavoriteDrawFragment fragment;

  public FavRefreshListener(CashFavoriteDrawFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh(SmartRefreshLayout smartRefreshLayout) {
    final int i = CashFavoriteDrawFragment.defaultFlag;
    fragment.favRefresh(true);
  }

  @Override
  public final void onClick(View view) {
    final int i = CashFavoriteDrawFragment.defaultFlag;
    fragment.favRefresh(true);
  }
}
