/*
 * Shared static RectF slot that PopupDismissListener resets to null.
 */
package market;

import android.graphics.RectF;

public final class AnchorRect {
    public static RectF anchorRect = null;
}
