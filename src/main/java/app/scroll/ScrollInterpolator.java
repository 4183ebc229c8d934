/*
 * Holds static touch and scroll helpers for pull-to-refresh style containers, and serves as a
 * viscous-fluid Interpolator. canScrollUp and canScrollDown walk down to the child under the touch
 * point, shifting the PointF into each child's coordinates and restoring it on the way back. Both
 * stop early at views tagged as fixed. getInterpolation uses viscousFluid, rescaled so that input
 * 1 maps to about 1.
 */
package app.scroll;

import app.callback.StringUtils2;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ScrollingView;
import androidx.viewpager.widget.ViewPager;

import io.fubit.exchange.R;

import refresh.NoScrollView;

public final class ScrollInterpolator implements Interpolator {

    /**
     * Uses the system display density, not a per-context one.
     */
    public static final float displayDensity = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Dividing by viscousFluid(1) makes scaleFactor * viscousFluid(1) equal 1, so offset is 0
     * apart from float rounding.
     */
    public static final float scaleFactor = 1.0f / viscousFluid(1.0f);
    public static final float offset = 1.0f - (scaleFactor * viscousFluid(1.0f));

    /**
     * NoScrollView is tested first, so it counts as non-scrolling whatever class it extends.
     */
    public static boolean isNestedScrollContainer(View view) {
        if (view instanceof NoScrollView) return false;
        boolean isAndroidScrollView = (view instanceof AbsListView) ||
                (view instanceof ScrollView) ||
                (view instanceof ScrollingView) ||
                (view instanceof WebView) ||
                (view instanceof NestedScrollingChild);

        return isAndroidScrollView || (view instanceof ViewPager) || (view instanceof NestedScrollingParent);
    }

    public static boolean canScrollUp(View container, PointF lastTouchPointer, boolean isDeep) {
        // A visible container that can still scroll in the positive direction ends the check with
        // false before any child is examined.
        if (container.canScrollVertically(1) && container.getVisibility() == View.VISIBLE) return false;

        if (container instanceof ViewGroup && lastTouchPointer != null) {
            // only descend into children of views that do not scroll by themselves
            boolean isScrollingView = !(container instanceof NoScrollView) &&
                    ((container instanceof AbsListView) ||
                    (container instanceof ScrollView) ||
                    (container instanceof ScrollingView) ||
                    (container instanceof WebView) ||
                    (container instanceof NestedScrollingChild));
            if (!isScrollingView) {
                ViewGroup group = (ViewGroup) container;
                // Children are walked from last to first, so the one drawn on top is hit-tested
                // first. Only the first hit is followed.
                for (int i = group.getChildCount(); i > 0; ) {
                    View child = group.getChildAt(--i);
                    PointF childPointer = new PointF();
                    if (isTouchInChild(group, child, lastTouchPointer.x, lastTouchPointer.y, childPointer)) {
                        Object tag = child.getTag(R.id.srl_tag);
                        // A touched child tagged "fixed" or "fixed-top" blocks the result, with no
                        // recursion.
                        if ("fixed".equals(tag) || "fixed-top".equals(tag)) return false;
                        // The pointer is shifted into child coordinates for the recursive call and
                        // shifted back afterwards, so the caller's PointF is unchanged on return.
                        lastTouchPointer.offset(childPointer.x, childPointer.y);
                        boolean canScrollUp = canScrollUp(child, lastTouchPointer, isDeep);
                        lastTouchPointer.offset(-childPointer.x, -childPointer.y);
                        return canScrollUp;
                    }
                }
            }
        }
        // With isDeep set, reaching this point always answers true. Otherwise the container's own
        // negative-direction check decides.
        return isDeep ? true : container.canScrollVertically(-1);
    }

    /**
     * Mirrors canScrollUp with the directions swapped and "fixed-bottom" as the blocking tag. It
     * descends into any ViewGroup, scrolling ones included, and falls back to true.
     */
    public static boolean canScrollDown(View container, PointF lastTouchPointer) {
        if (container.canScrollVertically(-1) && container.getVisibility() == View.VISIBLE) return false;

        if (container instanceof ViewGroup && lastTouchPointer != null) {
            ViewGroup group = (ViewGroup) container;
            for (int i = group.getChildCount(); i > 0; ) {
                View child = group.getChildAt(--i);
                PointF childPointer = new PointF();
                if (isTouchInChild(group, child, lastTouchPointer.x, lastTouchPointer.y, childPointer)) {
                    Object tag = child.getTag(R.id.srl_tag);
                    if ("fixed".equals(tag) || "fixed-bottom".equals(tag)) return false;
                    lastTouchPointer.offset(childPointer.x, childPointer.y);
                    boolean canScrollDown = canScrollDown(child, lastTouchPointer);
                    lastTouchPointer.offset(-childPointer.x, -childPointer.y);
                    return canScrollDown;
                }
            }
        }
        return true;
    }

    /**
     * Maps a point in the parent into the child's frame, adding the parent's scroll and
     * subtracting the child's left and top. An invisible child never counts as hit.
     */
    public static boolean isTouchInChild(View parentView, View childView, float parentX, float parentY, PointF childPointer) {
        if (childView.getVisibility() != View.VISIBLE) return false;
        float x = parentX;
        float y = parentY;
        // Example: parent scrollY 50, child top 100 and touch y 120 give localY 70. That is a hit
        // if the child is taller than 70. childPointer.y becomes 70 - 120 = -50, the delta that
        // callers add to the pointer.
        float localX = parentView.getScrollX() - childView.getLeft() + x;
        float localY = y + (parentView.getScrollY() - childView.getTop());
        boolean isHit = localX >= 0 && localY >= 0 && localX < (childView.getWidth()) && localY < (childView.getHeight());
        if (isHit) {
            childPointer.set(localX - x, localY - y);
        }
        return isHit;
    }

    /**
     * Measures a view detached from any real parent and returns its measured height.
     */
    public static int measureChildHeight(final View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // Views without layout params are treated as match-parent width and wrap-content
            // height.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The width spec comes from a parent spec of 0. A positive lp.height is measured exactly.
        // MATCH_PARENT and WRAP_CONTENT are negative constants, so both fall to UNSPECIFIED,
        // giving the content height.
        view.measure(ViewGroup.getChildMeasureSpec(0, 0, lp.width), lp.height > 0 ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel. For example, 2dp at density 2.75
     * is 5.5 + 0.5 = 6.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * displayDensity + 0.5f);
    }

    public static float viscousFluid(float x) {
        final float SCROLL_MODE_SCALE = 8.0f;
        x *= SCROLL_MODE_SCALE;
        // Input is scaled by 8 first. Below 1 the curve is x - (1 - e^-x): input 0.1 becomes 0.8,
        // then 0.8 - 0.5507 = 0.2493.
        if (x < 1.0f) {
            x -= (1.0f - (float) Math.exp(-x));
        } else {
            x = StringUtils2.blend(1.0f, (float) Math.exp(1.0f - x), 0.63212055f, 0.36787945f);
        }
        return x;
    }

    @Override
    public final float getInterpolation(float input) {
        float interpolation = input;
        interpolation = viscousFluid(interpolation);
        interpolation *= scaleFactor;
        // Offset is added only to positive values, so input 0 still maps to 0.
        if (interpolation > 0) {
            interpolation += offset;
        }
        return interpolation;
    }
}
