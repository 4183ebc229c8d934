/*
 * Moves a collapsing toolbar's children and its title each time the app bar offset changes. The
 * offset is first stored on the layout. Then each child with collapse mode 1 follows the scroll
 * until it would leave the layout's bottom, each child with mode 2 moves by its parallax
 * multiplier, and children in other modes are left alone. After updating scrims, the listener
 * turns the offset into a collapse fraction between 0 and 1, which drives the title's bounds,
 * position, size, fade, color and shadow in CollapsingTextHelper. The title is only changed when
 * that fraction differs from the last one.
 */
package io.garvotix.exchange.widget.multilinecollapsingtoolbar;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.appbar.AppBarLayout;

import collapsing.ChildOffsetHelper;
import collapsing.CollapsingAnimations;
import collapsing.CollapsingTextHelper;

public final class ToolbarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final CollapsingToolbarLayout collapsingToolbar;

    public ToolbarOffsetListener(CollapsingToolbarLayout layout) {
        this.collapsingToolbar = layout;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        CollapsingToolbarLayout layout = this.collapsingToolbar;
        // The offset is written before anything else, ahead of the scrim update below.
        layout.currentOffset = verticalOffset;
        WindowInsetsCompat windowInsetsCompat = layout.lastInsets;
        // Before any insets have arrived the top inset counts as 0.
        int systemWindowInsetTop = windowInsetsCompat != null ? windowInsetsCompat.getSystemWindowInsetTop() : 0;
        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = layout.getChildAt(i);
            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) childAt.getLayoutParams();
            ChildOffsetHelper offsetHelper = CollapsingToolbarLayout.getOffsetHelper(childAt);
            int collapseMode = layoutParams.collapseMode;
            View view = offsetHelper.view;
            if (collapseMode != 1) {
                // Parallax: move the child by a fraction of the offset
                if (collapseMode == 2) {
                    // AppBarLayout gives 0 when fully expanded and a negative offset as it
                    // collapses, so negating it gives a positive shift; for example an offset of
                    // -100 with a multiplier of 0.5 rounds to 50.
                    int round = Math.round((-verticalOffset) * layoutParams.parallaxMultiplier);
                    // A child is only moved when its target changes, so repeated equal offsets
                    // cost nothing.
                    if (offsetHelper.offsetTop != round) {
                        offsetHelper.offsetTop = round;
                        // The child's current shift is top minus layoutTop, so moving by target
                        // minus that lands it exactly on the target; with layoutTop 10, top 40 and
                        // target 50, it moves by 20. The next line puts the left edge back at its
                        // laid-out position.
                        ViewCompat.offsetTopAndBottom(view, round - (view.getTop() - offsetHelper.layoutTop));
                        ViewCompat.offsetLeftAndRight(view, 0 - (view.getLeft() - offsetHelper.layoutLeft));
                    }
                }
            } else {
                // Pinned: keep the child inside the layout while it collapses
                ChildOffsetHelper pinnedHelper = CollapsingToolbarLayout.getOffsetHelper(childAt);
                // The space from the child's laid-out top to the bottom of the layout.
                int height = layout.getHeight() - pinnedHelper.layoutTop;
                FrameLayout.LayoutParams layoutParams2 = (CollapsingToolbarLayout.LayoutParams) childAt.getLayoutParams();
                // The upper bound keeps the child's bottom and bottom margin inside the layout;
                // with height 300, layoutTop 0, a 56-pixel child and no margin, the limit is 244,
                // so an offset of -400 gives 244 and an offset of -100 gives 100.
                int clamp = MathUtils.clamp(-verticalOffset, 0, height - childAt.getHeight() - layoutParams2.bottomMargin);
                if (offsetHelper.offsetTop != clamp) {
                    offsetHelper.offsetTop = clamp;
                    ViewCompat.offsetTopAndBottom(view, clamp - (view.getTop() - offsetHelper.layoutTop));
                    ViewCompat.offsetLeftAndRight(view, 0 - (view.getLeft() - offsetHelper.layoutLeft));
                }
            }
        }
        layout.updateScrimVisibility();
        // The status bar scrim is only redrawn when there is a top inset for it to cover.
        if (layout.statusBarScrim != null && systemWindowInsetTop > 0) {
            ViewCompat.postInvalidateOnAnimation(layout);
        }
        // The scroll range is the height minus the minimum height and the top inset; with 300, 56
        // and 24 it is 220, so an offset of -110 gives a fraction of 0.5.
        int scrollRange = (layout.getHeight() - ViewCompat.getMinimumHeight(layout)) - systemWindowInsetTop;
        float abs = (float) Math.abs(verticalOffset) / scrollRange;
        CollapsingTextHelper collapsingTextHelper = layout.collapsingTextHelper;
        float clamp2 = MathUtils.clamp(abs, 0.0f, 1.0f);
        // The stored fraction is updated first, and the title is only recomputed when it changes.
        if (clamp2 != collapsingTextHelper.expandedFraction) {
            collapsingTextHelper.expandedFraction = clamp2;
            RectF rectF = collapsingTextHelper.currentBounds;
            Rect rect = collapsingTextHelper.expandedBounds;
            float expandedLeft = rect.left;
            Rect rect2 = collapsingTextHelper.collapsedBounds;
            rectF.left = CollapsingTextHelper.lerp(expandedLeft, rect2.left, clamp2, null);
            // The top of the bounds and the draw Y both come from the expanded and collapsed draw
            // Y, not from the rects' tops.
            rectF.top = CollapsingTextHelper.lerp(collapsingTextHelper.expandedDrawY, collapsingTextHelper.collapsedDrawY, clamp2, null);
            rectF.right = CollapsingTextHelper.lerp(rect.right, rect2.right, clamp2, null);
            rectF.bottom = CollapsingTextHelper.lerp(rect.bottom, rect2.bottom, clamp2, null);
            collapsingTextHelper.currentDrawX = CollapsingTextHelper.lerp(collapsingTextHelper.expandedDrawX, collapsingTextHelper.collapsedDrawX, clamp2, null);
            collapsingTextHelper.currentDrawY = CollapsingTextHelper.lerp(collapsingTextHelper.expandedDrawY, collapsingTextHelper.collapsedDrawY, clamp2, null);
            // Text size alone goes through textSizeInterpolator; the bounds and positions above
            // pass no interpolator.
            collapsingTextHelper.setInterpolatedTextSize(CollapsingTextHelper.lerp(collapsingTextHelper.expandedTextSize, collapsingTextHelper.collapsedTextSize, clamp2, collapsingTextHelper.textSizeInterpolator));
            FastOutSlowInInterpolator fadeInterpolator = CollapsingAnimations.fastOutSlowInInterpolator;
            // The collapsed blend feeds 1 minus the fraction through the fast-out-slow-in
            // interpolator and inverts the result, while the expanded blend below goes from 1 to 0
            // with the fraction itself; the view is invalidated after each.
            collapsingTextHelper.collapsedTextBlend = 1.0f - CollapsingTextHelper.lerp(0.0f, 1.0f, 1.0f - clamp2, fadeInterpolator);
            View helperView = collapsingTextHelper.view;
            ViewCompat.postInvalidateOnAnimation(helperView);
            collapsingTextHelper.expandedTextBlend = CollapsingTextHelper.lerp(1.0f, 0.0f, clamp2, fadeInterpolator);
            ViewCompat.postInvalidateOnAnimation(helperView);
            ColorStateList colorStateList = collapsingTextHelper.collapsedTextColor;
            ColorStateList colorStateList2 = collapsingTextHelper.expandedTextColor;
            Paint textPaint = collapsingTextHelper.textPaint;
            // Colors are blended only when the two color lists are different objects; otherwise
            // one color is read from the shared list. A null state falls back to each list's
            // default color.
            if (colorStateList != colorStateList2) {
                int[] drawableState = collapsingTextHelper.state;
                // blendColors takes the fraction, then the expanded color, then the collapsed
                // color.
                textPaint.setColor(CollapsingTextHelper.blendColors(clamp2, drawableState != null ? colorStateList2.getColorForState(drawableState, 0) : colorStateList2.getDefaultColor(), collapsingTextHelper.state != null ? collapsingTextHelper.collapsedTextColor.getColorForState(collapsingTextHelper.state, 0) : collapsingTextHelper.collapsedTextColor.getDefaultColor()));
            } else {
                int[] drawableState2 = collapsingTextHelper.state;
                textPaint.setColor(drawableState2 != null ? colorStateList.getColorForState(drawableState2, 0) : colorStateList.getDefaultColor());
            }
            float shadowRadius = CollapsingTextHelper.lerp(collapsingTextHelper.expandedShadowRadius, collapsingTextHelper.collapsedShadowRadius, clamp2, null);
            float shadowDx = CollapsingTextHelper.lerp(collapsingTextHelper.expandedShadowDx, collapsingTextHelper.collapsedShadowDx, clamp2, null);
            float shadowDy = CollapsingTextHelper.lerp(collapsingTextHelper.expandedShadowDy, collapsingTextHelper.collapsedShadowDy, clamp2, null);
            int shadowColor = CollapsingTextHelper.blendColors(clamp2, collapsingTextHelper.expandedShadowColor, collapsingTextHelper.collapsedShadowColor);
            // The shadow radius, offsets and color are interpolated the same way as the text and
            // applied together in one call before the final redraw.
            textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
            ViewCompat.postInvalidateOnAnimation(helperView);
        }
    }
}
