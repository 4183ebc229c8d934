/*
 * Controls a PopupWindow from view clicks. Action 0 shows the popup as a dropdown under the
 * clicked view, shifted 10 pixels down. Every other action dismisses it.
 */
package app.deposit;

import android.view.View;
import android.widget.PopupWindow;

import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity;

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
                popup.showAsDropDown(view, 0, 10);
                break;
            }
            case 1: {
                popup.dismiss();
                break;
            }
            case 2: {
                popup.dismiss();
                break;
            }
            default: {
                popup.dismiss();
                break;
            }
        }
    }
}
