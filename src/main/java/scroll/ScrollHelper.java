/*
 * Scrolls a target view frame by frame from a ValueAnimator, and moves views vertically by a given
 * offset. The target and anchor start as the container. findTargetView picks the child under a
 * touch point that should receive the scroll. scrollBy accepts a starting offset only when the
 * target has room to move that way, and each animation frame then scrolls by the change from the
 * last animated value, with scrollOffset as the running position. canScrollUp and canScrollDown
 * check their flags and then ask the TouchChecker about the anchor.
 */
package scroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;

import app.scroll.ScrollInterpolator;
import touch.TouchChecker;

public final class ScrollHelper implements ValueAnimator.AnimatorUpdateListener {
    public final View container;
    public View scrollTarget;
    public View anchor;
    public int scrollOffset = 0;
    public boolean canScrollUpEnabled = true;
    public boolean canScrollDownEnabled = true;

    public TouchChecker velocityTracker = new TouchChecker();

    public View topView;
    public View bottomView;

    public ScrollHelper(View container) {
        this.container = container;
        this.scrollTarget = container;
        this.anchor = container;
    }

    /**
     * Checks children from last to first, so the one drawn on top is tested first. The first child
     * that contains the point decides the result: a nested-scroll container that is not a
     * ViewPager is returned as it is, and any other hit child is searched recursively. If no child
     * contains the point, or the parent is not a ViewGroup, defView is returned.
     */
    public static View findTargetView(View parentView, PointF touchPos, View defView) {
        if (parentView instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) parentView;
            final int count = parent.getChildCount();
            final PointF tempPoint = new PointF();
            for (int i = count - 1; i >= 0; i--) {
                View child = parent.getChildAt(i);
                if (ScrollInterpolator.isTouchInChild(parent, child, touchPos.x, touchPos.y, tempPoint)) {
                    if (!(child instanceof ViewPager) && ScrollInterpolator.isNestedScrollContainer(child)) {
                        return child;
                    }
                    // Moves the point by the offset that isTouchInChild wrote into tempPoint
                    // before the search descends into the child.
                    touchPos.offset(tempPoint.x, tempPoint.y);
                    child = findTargetView(child, touchPos, defView);
                    // Undoes that offset, so the caller's touchPos is left as it was passed in.
                    touchPos.offset(-tempPoint.x, -tempPoint.y);
                    return child;
                }
            }
        }
        return defView;
    }

    public final boolean canScrollUp() {
        if (canScrollUpEnabled) {
            return velocityTracker.isTouchAllowed(anchor);
        }
        return false;
    }

    public final boolean canScrollDown() {
        if (canScrollDownEnabled) {
            return velocityTracker.isScrollAllowed(anchor);
        }
        return false;
    }

    /**
     * A positive translateY moves the view found by topVisibilityId, and a negative one moves the
     * view found by bottomVisibilityId, where -1 means no id. A view on the other side is set back
     * to 0 only if it was shifted in its own direction. If either view moved, the container stays
     * at 0; otherwise the container moves instead. For example, translateY=30 with no top id moves
     * the container by 30, moves topView by 30 and leaves bottomView at 0.
     */
    public final void translateViews(final int translateY, final int topVisibilityId, final int bottomVisibilityId) {
        final View mainRoot = container;
        boolean isVisible = false;
        if (topVisibilityId != -1) {
            final View topVisibilityView = mainRoot.findViewById(topVisibilityId);
            if (topVisibilityView != null) {
                if (translateY > 0) {
                    isVisible = true;
                    topVisibilityView.setTranslationY(translateY);
                } else if (topVisibilityView.getTranslationY() > 0.0F) {
                    topVisibilityView.setTranslationY(0.0F);
                }
            }
        }
        if (bottomVisibilityId != -1) {
            final View bottomVisibilityView = mainRoot.findViewById(bottomVisibilityId);
            if (bottomVisibilityView != null) {
                if (translateY < 0) {
                    isVisible = true;
                    bottomVisibilityView.setTranslationY(translateY);
                } else if (bottomVisibilityView.getTranslationY() < 0.0F) {
                    bottomVisibilityView.setTranslationY(0.0F);
                }
            }
        }
        if (!isVisible) {
            mainRoot.setTranslationY(translateY);
        } else {
            mainRoot.setTranslationY(0.0F);
        }
        if (topView != null) {
            topView.setTranslationY(Math.max(0, translateY));
        }
        if (bottomView != null) {
            bottomView.setTranslationY(Math.min(0, translateY));
        }
    }

    /**
     * A negative dy needs canScrollVertically(1) and a positive dy needs canScrollVertically(-1).
     * On success dy becomes the baseline that the first animation frame subtracts, and the method
     * returns this. A null target, a dy of 0, or no room in that direction returns null.
     */
    public final ScrollHelper scrollBy(int dy) {
        if (this.scrollTarget != null && dy != 0) {
            final boolean scrollUp = dy < 0 && this.scrollTarget.canScrollVertically(1);
            final boolean scrollDown = dy > 0 && this.scrollTarget.canScrollVertically(-1);
            if (scrollUp || scrollDown) {
                this.scrollOffset = dy;
                return this;
            }
        }
        return null;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as one built with ValueAnimator.ofInt does;
        // any other type fails this cast.
        int value = (Integer) animation.getAnimatedValue();
        try {
            // The step is the change since the last frame, scaled by scaleY. For example,
            // scrollOffset 10, value 25 and scaleY 1 give a step of 15.
            final float dy = (value - scrollOffset) * this.scrollTarget.getScaleY();
            // scrollListBy moves the items of a list; any other view is scrolled with
            // View.scrollBy.
            if (scrollTarget instanceof AbsListView) {
                final AbsListView listView = (AbsListView) scrollTarget;
                listView.scrollListBy((int) dy);
            } else {
                this.scrollTarget.scrollBy(0, (int) dy);
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
        // This is updated even if the scroll threw, so the next frame measures its step from this
        // value.
        scrollOffset = value;
    }
}
