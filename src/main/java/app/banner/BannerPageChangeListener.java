package app.banner;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.BannerViewPager;

import math.MathUtil;

/**
 * Passes ViewPager2 callbacks on to the ViewPager.OnPageChangeListener in indicator, after mapping raw
 * positions by modulo over the real page count.
 */
public final class BannerPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final BannerViewPager bannerPager;

    public BannerPageChangeListener(BannerViewPager bannerPager) {
        this.bannerPager = bannerPager;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        ViewPager.OnPageChangeListener onPageChangeListener = bannerPager.indicator;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int mRealCount = bannerPager.adapter.getRealCount();
        bannerPager.bannerManager.getOptions().getClass();
        int realPosition = MathUtil.modulo(position, mRealCount);
        // Scroll events are forwarded only when there is at least one real page.
        if (mRealCount > 0) {
            final ViewPager.OnPageChangeListener onPageChangeListener = bannerPager.indicator;
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        int mRealCount = bannerPager.adapter.getRealCount();
        boolean mCanLoop = bannerPager.bannerManager.getOptions().canLoop;
        // currentPosition is updated before the listener runs, and it is updated even when no listener
        // is set.
        bannerPager.currentPosition = MathUtil.modulo(position, mRealCount);
        // jumpToRealPosition is called only when looping is on and the selection is at position 0 or 999.
        if (mRealCount > 0 && mCanLoop && (position == 0 || position == 999)) {
            bannerPager.jumpToRealPosition(bannerPager.currentPosition);
        }
        final ViewPager.OnPageChangeListener onPageChangeListener = bannerPager.indicator;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(bannerPager.currentPosition);
        }
    }
}
