package io.garvotix.exchange.widget;

import android.view.View;

/**
 * Click listener EmptyLayout puts on its buttons. The kind names the state that showed the
 * button: 0 network error reload, 1 add-favourites button, 2 error-message retry, 3 custom
 * action. Each passes the click on to the caller's ItemClickListener; a null listener makes the
 * button do nothing.
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final ItemClickListener itemClickListener;
    public final int kind;

    public ButtonClickListener(ItemClickListener itemClickListener, int kind) {
        this.itemClickListener = itemClickListener;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener == null) {
            return;
        }
        // Every kind passes the click on unchanged; the kind only records which state showed
        // the button.
        itemClickListener.onClick(v);
    }
}
