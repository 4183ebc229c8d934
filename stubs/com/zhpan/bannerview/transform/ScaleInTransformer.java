package com.zhpan.bannerview.transform;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Stand-in for BannerViewPager's ScaleInTransformer (com.zhpan.bannerview, not served): the page in the
 * middle is full size and its neighbours shrink towards the given scale as they move aside.
 */
public class ScaleInTransformer implements ViewPager2.PageTransformer {
    private final float minScale;

    public ScaleInTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - minScale) * distance;
        page.setElevation(-distance);
        page.setPivotY(page.getHeight() / 2f);
        // Neighbours shrink towards the middle page's side.
        page.setPivotX(position < 0 ? page.getWidth() : position > 0 ? 0f : page.getWidth() / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
