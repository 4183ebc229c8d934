/*
 * Forwards a click on a child view of a depth-list row to BaseDepthFragment.emitClickPrice with
 * the fragment's view model, the adapter and the row position; kind 0 passes true as the last flag
 * and any other kind passes false.
 */
package app.trading.observer;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.garvotix.exchange.trading.base.BaseDepthFragment;
import io.garvotix.exchange.trading.ui.cash.ui.TradingListFragment;

public final class DepthChildClickListener implements OnItemChildClickListener {
	public final TradingListFragment fragment;
	public final int kind;

	public DepthChildClickListener(TradingListFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
		BaseDepthFragment.emitClickPrice(this.fragment.viewModel, baseQuickAdapter, position, kind == 0);
	}
}
