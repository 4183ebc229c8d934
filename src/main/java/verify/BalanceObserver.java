package verify;

import io.garvotix.exchange.base.ui.verify.AuthSendType;

/**
 * Callback of the verify dialog (AuthVerifyDialogFragment): asks for a code to be sent and hands
 * back what the user entered.
 */
public interface BalanceObserver {
    /**
     * The code was entered for one channel only (the dialog shows one field at a time outside
     * login verification) and confirmed.
     */
    void onCodeChanged(AuthSendType authSendType, String code);

    /**
     * The send button of a channel was pressed; the callback requests the code from the server.
     */
    void onSendCode(AuthSendType authSendType);

    /**
     * All visible codes were confirmed together; an empty string stands for a hidden field.
     */
    void onVerify(String twoFactorCode, String emailCode, String smsCode);

    /**
     * The dialog was closed with its close button.
     */
    void onDismiss();
}
