/*
 * Drives the depth-book panel of TradingListFragment, with the kind given at construction picking
 * which update runs. Kind 0 handles a symbol change, kind 1 a depth-view mode, kinds 2 and 3 ask
 * and bid rows, and kind 4 the socket state. Any other kind sets the depth-scale label. Kinds 2
 * and 3 replace the contents of the fragment's askList and bidList in place, so the adapters keep
 * showing the same list objects.
 */
package app.trading.observer;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;

import app.futures.info.CacheRegistry;
import com.neovisionaries.ws.client.WebSocketState;

import io.garvotix.exchange.kline.util.DepthType;
import io.garvotix.exchange.trading.base.BaseDepthFragment;
import io.garvotix.exchange.trading.ui.cash.ui.TradingListFragment;
import io.fubit.exchange.R;

import java.util.List;

public final class TradingListObserver implements Observer {
	public final int kind;
	public final TradingListFragment fragment;

	public TradingListObserver(TradingListFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object unsafeValue) {
		@SuppressWarnings("unchecked") TradingListFragment fragment = this.fragment;
		switch(kind) {
			case 0:
				String value = (String) unsafeValue;
				// Acts only on a changed symbol. A symbol missing from the product cache gets
				// placeholder rows, and both adapters are marked empty.
				if (!TextUtils.equals(value, fragment.symbol)) {
					fragment.symbol = value;
					fragment.onSymbolChanged(value);
					CacheRegistry.getInstance();
					if (!CacheRegistry.getProductCache().containsSymbol(value)) {
						BaseDepthFragment.fillPlaceholders(fragment.viewModel, fragment.askList);
						BaseDepthFragment.fillPlaceholders(fragment.viewModel, fragment.bidList);

						fragment.askAdapter.emptyState = true;
						fragment.askAdapter.notifyDataSetChanged();
						fragment.bidAdapter.emptyState = true;
						fragment.bidAdapter.notifyDataSetChanged();
					}
				}
				break;
			case 1:
				DepthType depthType = (DepthType) unsafeValue;
				fragment.viewModel.setDepthType(depthType);
				fragment.binding.tvDepthType.setText(depthType.getDisplayName());

				// DEF shows both sides, ASK only asks, and any other type only bids.
				if (depthType == DepthType.DEF) {
					fragment.binding.rvAsk.setVisibility(View.VISIBLE);
					fragment.binding.rvBid.setVisibility(View.VISIBLE);
				} else if (depthType == DepthType.ASK) {
					fragment.binding.rvAsk.setVisibility(View.VISIBLE);
					fragment.binding.rvBid.setVisibility(View.GONE);
				} else {
					fragment.binding.rvAsk.setVisibility(View.GONE);
					fragment.binding.rvBid.setVisibility(View.VISIBLE);
				}

				fragment.binding.tvDepthType.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(fragment.getResources(), depthType.getLeftDrawable(), null), null, ResourcesCompat.getDrawable(fragment.getResources(), R.drawable.svg_input_arrow_down, null), null);
				break;
			case 2:
				List<List<String>> askDataList = (List<List<String>>) unsafeValue;
				askDataList.size();
				// An empty update is ignored, so the previous rows stay on screen; a non-empty one
				// replaces them and clears the empty state.
				if (!askDataList.isEmpty()) {
					List askList = fragment.askList;
					askList.clear();
					askList.addAll(askDataList);

					fragment.askAdapter.emptyState = false;
					fragment.askAdapter.notifyDataSetChanged();
				}
				break;
			case 3:
				List<List<String>> bidDataList = (List<List<String>>) unsafeValue;
				// Unlike asks, a null bid list is also ignored.
				if (bidDataList != null && !bidDataList.isEmpty()) {
					List bidList = fragment.bidList;
					bidList.clear();
					bidList.addAll(bidDataList);

					fragment.bidAdapter.emptyState = false;
					fragment.bidAdapter.notifyDataSetChanged();
				}

				break;
			case 4:
				WebSocketState state = (WebSocketState) unsafeValue;
				// A null state leaves the disconnected view as it is; OPEN hides it, and any other
				// state shows it.
				if (state == null) {
				} else if (state == WebSocketState.OPEN) {
					fragment.binding.viewDisconnected.setVisibility(View.GONE);
				} else {
					fragment.binding.viewDisconnected.setVisibility(View.VISIBLE);
				}
				break;
			default:
				// Any other kind sets the depth-scale label from the string value.
				fragment.binding.tvDepthScale.setText((String) unsafeValue);
				break;
		}
	}
}
