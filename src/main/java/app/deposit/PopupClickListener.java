package app.deposit;

import android.view.View;
import android.widget.PopupWindow;

import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity;

/**
 * Action 0 opens the popup under the clicked view. Every other action dismisses it.
 */
public final class PopupClickListener implements View.OnClickListener {
    public final int action;
    public final PopupWindow popup;

    public PopupClickListener(PopupWindow popupWindow, final int action) {
        this.action = action;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                PopupWindow popupWindow = this.popup;
                int i = WithdrawActivity.DEFAULT_INDEX;
                // The vertical offset of 10 is in pixels, not dp.
                popupWindow.showAsDropDown(view, 0, 10);
                break;
            }
            case 1: {
                PopupWindow popupWindow = this.popup;
                popupWindow.dismiss();
                break;
            }
            // Cases 1, 2 and default behave identically.
            case 2: {
                PopupWindow popupWindow2 = this.popup;
                popupWindow2.dismiss();
                break;
            }
            default: {
                PopupWindow popupWindow3 = this.popup;
                popupWindow3.dismiss();
                break;
            }
        }
    }
}
