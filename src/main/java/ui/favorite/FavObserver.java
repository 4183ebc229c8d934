/*
 * Observer for the favorites drawer fragment, where mode decides what each emitted value means.
 * Mode 0 takes a StatusResult and drives the empty-state layout and the pull-to-refresh layout.
 * While loading, the loading view appears only when the page has no data. An error on an empty
 * page shows a status view with a retry listener, and any other case ends the refresh as
 * successful. Any other mode takes a String and only redraws the adapter.
 */
package ui.favorite;

import androidx.lifecycle.Observer;

import app.datastate.StatusResult;

import io.garvotix.exchange.trading.draw.cash.fav.CashFavoriteDrawFragment;

public final class FavObserver implements Observer {
  public final int mode;
  public final CashFavoriteDrawFragment fragment;

  public FavObserver(CashFavoriteDrawFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object value) {
    switch (mode) {
      case 0:
        StatusResult statusResult = (StatusResult) value;
        CashFavoriteDrawFragment favoriteFragment = fragment;
        // Updates are ignored once either view is gone from the binding.
        if (favoriteFragment.binding.emptyLayout == null || favoriteFragment.binding.refreshLayout == null) {
          return;
        }
        // Loading while data is already shown falls through to the checks below.
        if (statusResult.isLoading()) {
          if (!favoriteFragment.hasDataInPage()) {
            favoriteFragment.binding.emptyLayout.showLoading();
            return;
          }
        }
        if (statusResult.isError() && !favoriteFragment.hasDataInPage()) {
          // The retry action is a FavRefreshListener, which reloads favorites the same way a pull
          // does.
          favoriteFragment.binding.emptyLayout.showStatus(statusResult.code, statusResult.message, new FavRefreshListener(favoriteFragment));
          favoriteFragment.binding.refreshLayout.finishRefresh(false);
          return;
        } else {
          favoriteFragment.binding.refreshLayout.finishRefresh(true);
          return;
        }
      default:
        String str = (String) value;
        if (fragment.adapter != null) {
          fragment.adapter.notifyDataSetChanged();
          return;
        }
        return;
    }
  }
}
