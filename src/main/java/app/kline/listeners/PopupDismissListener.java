/*
 * Resets UI state when a popup closes, with kind selecting what target is. Kind 0 clears the
 * activity's main-draw icon tint. Kind 1 restores the "more" button's drop-down arrow and hides
 * the depth view. Any other kind unchecks the sort arrow of an EdFuturesSearch. If target's type
 * does not match kind, the cast throws ClassCastException.
 */
package app.kline.listeners;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import io.garvotix.exchange.kline.ui.klinebeta.BaseLandNewKlineActivity;
import io.garvotix.exchange.widget.search.EdFuturesSearch;
import io.fubit.exchange.R;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final KeyEvent.Callback target;
    public final int kind;

    public PopupDismissListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        switch (kind) {
            case 0:
                BaseLandNewKlineActivity klineActivity = (BaseLandNewKlineActivity) target;
                klineActivity.setMainDrawIconTint(false);
                break;
            case 1:
                BaseLandNewKlineActivity activity = (BaseLandNewKlineActivity) target;
                Drawable more = activity.moreTextView.getContext().getResources().getDrawable(R.drawable.btn_drop_down_nor);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to its minimum size first.
                more.setBounds(0, 0, more.getMinimumWidth(), more.getMinimumHeight());
                activity.moreTextView.setCompoundDrawables(null, null, more, null);
                // The time-button text is reset only while the more button still shows the plain
                // app_home_more label.
                if (TextUtils.equals(activity.moreTextView.getText(), activity.getResources().getString(R.string.app_home_more)))
                    activity.resetTimeButtonText();
                activity.setDepthVisibility(View.GONE);
                break;
            default:
                EdFuturesSearch edFuturesSearch = (EdFuturesSearch) target;
                edFuturesSearch.sortArrow.setChecked(false);
                break;
        }
    }

}
