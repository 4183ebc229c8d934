package com.zhpan.bannerview.transform;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Stand-in for BannerViewPager's OverlapPageTransformer (com.zhpan.bannerview, not served): neighbours
 * shrink towards the given scale and slide under the middle page, which stays on top.
 */
public class OverlapPageTransformer implements ViewPager2.PageTransformer {
    private final float minScale;

    public OverlapPageTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - minScale) * distance;
        page.setElevation(-distance);
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight() / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Pull the neighbour towards the middle by the width it lost, plus half again, so it overlaps.
        float shift = page.getWidth() * (1f - scale) * 1.5f;
        page.setTranslationX(position < 0 ? shift * distance : -shift * distance);
    }
}
