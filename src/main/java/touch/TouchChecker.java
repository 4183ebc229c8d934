/*
 * Touch and scroll checks walk up the parent chain. Only the root checker's touchPoint and
 * clickable values reach ScrollInterpolator, so values set on child checkers are ignored.
 */
package touch;

import android.graphics.PointF;
import android.view.View;

import app.scroll.ScrollInterpolator;

public final class TouchChecker {
    public PointF touchPoint;
    public boolean clickable = true;
    public TouchChecker parent;

    public final boolean isTouchAllowed(View v) {
        return parent != null
                ? parent.isTouchAllowed(v)
                : ScrollInterpolator.canScrollUp(v, touchPoint, clickable);
    }

    public final boolean isScrollAllowed(View v) {
        return parent != null
                ? parent.isScrollAllowed(v)
                : ScrollInterpolator.canScrollDown(v, touchPoint);
    }
}
