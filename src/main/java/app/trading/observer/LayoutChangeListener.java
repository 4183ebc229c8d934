package app.trading.observer;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.garvotix.exchange.trading.ui.cash.ui.TradingListFragment;
import app.scroll.ScrollInterpolator;

/**
 * The overlap is rechecked after every layout pass, because text widths change with each price
 * update.
 */
public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final TradingListFragment fragment;

	public LayoutChangeListener(TradingListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onGlobalLayout() {
		// Example: fiat right edge 240px, change left 260px, 10dp = 30px. Since 240 > 230, the
		// change view drops by 22dp.
		int width = this.fragment.binding.tvFiatPrice.getLeft() + this.fragment.binding.tvFiatPrice.getWidth();
		int changeLeft = this.fragment.binding.tvChange.getLeft();
		android.view.ViewGroup.LayoutParams layoutParams = this.fragment.binding.tvChange.getLayoutParams();

		@SuppressWarnings("ResourceType") ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
		// move the change view down when it would come within 10dp of the fiat price
		int topMargin;
		if (width > changeLeft - ScrollInterpolator.dpToPx(10.0F)) {
			topMargin = ScrollInterpolator.dpToPx(22.0F);
		} else {
			topMargin = ScrollInterpolator.dpToPx(0.0F);
		}

		// The margin takes effect only once the params are set back on the view; set only on a change,
		// since setting them asks for another layout pass, which would call this again without end.
		if (params.topMargin == topMargin) return;
		params.topMargin = topMargin;
		this.fragment.binding.tvChange.setLayoutParams((ViewGroup.LayoutParams) params);
	}
}
