/*
 * Stand-in for the Meiqia chat SDK's init callback (com.meiqia.core.callback.OnInitCallback; the SDK is
 * not served): told the client id once the chat client is set up, or a failure code and message.
 */
package com.meiqia.core.callback;

public interface OnInitCallback {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
