package io.garvotix.exchange.base.ui;

/**
 * Lets the host of a dialog hear the short status messages the dialog reports (for example
 * "Cancel Success"). A dialog without a callback reports nothing.
 */
public interface BaseDialogCallback {

    void onMessage(String message);
}
