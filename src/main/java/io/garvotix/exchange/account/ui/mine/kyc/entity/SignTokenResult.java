/*
 * Carries a transaction id and a callback URL as two independent strings; nothing links or
 * validates them, and both stay null until set.
 */
package io.garvotix.exchange.account.ui.mine.kyc.entity;

import java.io.Serializable;

public class SignTokenResult implements Serializable {
    private String txId;
    private String callbackUrl;

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getTxId() {
        return txId;
    }

    public void setTxId(String txId) {
        this.txId = txId;
    }
}
