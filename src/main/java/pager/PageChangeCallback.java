package pager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import io.garvotix.exchange.trading.draw.cash.CashDrawerTabFragment;

/**
 * Shows the "about USD" info icon only while the USD page (position 1) of the spot drawer is
 * selected.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final CashDrawerTabFragment fragment;

    public PageChangeCallback(CashDrawerTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (fragment.binding != null) {
            fragment.binding.ivAboutUsd.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
