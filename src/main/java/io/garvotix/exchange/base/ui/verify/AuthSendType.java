/*
 * Lists the three code channels, each with its channel string ("email", "sms", "2fa"); isSMS holds
 * only for PHONE.
 */
package io.garvotix.exchange.base.ui.verify;

import android.text.TextUtils;

public enum AuthSendType {
    EMAIL("email"),
    PHONE("sms"),
    GA("2fa");

    public final String authValue;
    AuthSendType(String authValue){
        this.authValue =  authValue;
    }

    public boolean isSMS() {
        return TextUtils.equals(PHONE.authValue, this.authValue);
    }
}
