package io.garvotix.exchange.base.ui;

/**
 * Receives the value of a request started through createObserver of BaseActivity or
 * BaseFragment. Failures do not reach it: the observer hides the loading view and, when asked,
 * shows the error message.
 */
public interface ResultCallback {

    void onResult(Object data);
}
