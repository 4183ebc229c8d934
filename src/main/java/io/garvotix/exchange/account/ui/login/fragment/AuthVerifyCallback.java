/*
 * Lets a verification flow request a code by AuthSendType, submit one code, or submit a
 * withdrawal's three codes.
 */
package io.garvotix.exchange.account.ui.login.fragment;

import io.garvotix.exchange.base.ui.verify.AuthSendType;

public interface AuthVerifyCallback {
   void sendVerifyCode(AuthSendType type);

   void submitWithdraw(String emailCode, String smsCode, String totpCode);

   void submitVerification(AuthSendType type, String code);
}
