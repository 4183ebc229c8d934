/*
 * Holds no state; the int constructor ignores its argument.
 */
package io.garvotix.exchange.account.ui.login.fragment;

public final class LoginFragmentUtils {
    public LoginFragmentUtils(int i) {
        this();
    }

    private LoginFragmentUtils() {}
}
