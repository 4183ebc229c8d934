package market;

import android.widget.PopupWindow;

/**
 * Every dismissal clears the shared AnchorRect, whichever popup stored it.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {
        AnchorRect.anchorRect = null;
    }
}
