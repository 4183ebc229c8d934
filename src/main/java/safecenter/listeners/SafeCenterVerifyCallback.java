/*
 * Plays two roles, one per constructor. With a SafeCenterActivity it serves the verification
 * dialog for unbinding email (handled true) or phone (handled false). In that role it requests
 * codes through gaBindViewModel and posts the RSA-encrypted codes to verifyUnbindEmail or
 * verifyUnbindPhone, with the outcome going to unbindResult. With a
 * DialogChooseAmountTypeCompanion, only onKeyEventHandled applies: it counts down the owner's
 * pending replies and reports the owner's value as unhandled once all replies are in and none
 * handled it.
 */
package safecenter.listeners;

import android.text.TextUtils;

import verify.BalanceObserver;

import db.DialogChooseAmountTypeCompanion;

import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity;
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.viewmodel.GABindViewmodel;
import io.garvotix.exchange.base.ui.verify.AuthSendType;
import io.garvotix.exchange.utils.EncryptionUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.util.HashMap;

import app.network.ApiClientHolder;
import app.display.JsonBodyUtils;

// The owner is either a SafeCenterActivity or a DialogChooseAmountTypeCompanion, depending on the constructor used.
public final class SafeCenterVerifyCallback implements BalanceObserver {
    /**
     * For an activity owner this picks email or phone unbinding; for a companion owner it starts
     * false and records that onKeyEventHandled has run.
     */
    public boolean handled;
    public final Object owner;


    public SafeCenterVerifyCallback(SafeCenterActivity safeCenterActivity, boolean handled) {
        this.owner = safeCenterActivity;
        this.handled = handled;
    }

    public SafeCenterVerifyCallback(DialogChooseAmountTypeCompanion dialogChooseAmountTypeCompanion) {
        this.owner = dialogChooseAmountTypeCompanion;
        this.handled = false;
    }

    @Override
    public final void onCodeChanged(AuthSendType authSendType, String str) {
    }

    @Override
    public final void onSendCode(AuthSendType authSendType) {
        // Send types other than EMAIL and PHONE request nothing.
        if (authSendType == AuthSendType.EMAIL) {
            if (this.handled) {
                ((SafeCenterActivity) owner).gaBindViewModel.sendUnbindEmailCode(authSendType);
            } else {
                ((SafeCenterActivity) owner).gaBindViewModel.sendUnbindPhoneCode(authSendType);
            }
        } else if (authSendType == AuthSendType.PHONE) {
            if (this.handled) {
                ((SafeCenterActivity) owner).gaBindViewModel.sendUnbindEmailCode(authSendType);
            } else {
                ((SafeCenterActivity) owner).gaBindViewModel.sendUnbindPhoneCode(authSendType);
            }
        }
    }

    public final void onKeyEventHandled(boolean canHandle) {
        if (this.handled) {
            throw new IllegalStateException("The onKeyEventHandledCallback should be called exactly once.");
        }
        this.handled = true;
        ((DialogChooseAmountTypeCompanion) owner).pendingCount--;
        ((DialogChooseAmountTypeCompanion) owner).anyHandled |= canHandle;
        // For example, with pendingCount 2 and no handler, the first call leaves 1 and returns.
        // The second reaches 0 with anyHandled false and calls onUnhandled. A single true reply
        // suppresses that call.
        if (((DialogChooseAmountTypeCompanion) owner).pendingCount != 0 || ((DialogChooseAmountTypeCompanion) owner).anyHandled) {
            return;
        }
        ((DialogChooseAmountTypeCompanion) owner).callback.onUnhandled(((DialogChooseAmountTypeCompanion) owner).value);
    }

    @Override
    public final void onVerify(String twoFactorCode, String emailCode, String smsCode) {
        ((SafeCenterActivity) owner).hasPendingGaBind = handled;
        GABindViewmodel gABindViewmodel = ((SafeCenterActivity) owner).gaBindViewModel;
        gABindViewmodel.getClass();
        HashMap params = new HashMap();
        try {
            // Here each non-empty code is encrypted alone, with no contact value appended. An
            // encryption failure is only printed, and the request still goes out with the keys
            // added so far.
            if (!TextUtils.isEmpty(twoFactorCode)) {
                params.put("encrypted2FaCode", EncryptionUtil.rsaEncrypt(twoFactorCode));
            }
            if (!TextUtils.isEmpty(smsCode)) {
                params.put("encryptedSmsCode", EncryptionUtil.rsaEncrypt(smsCode));
            }
            if (!TextUtils.isEmpty(emailCode)) {
                params.put("encryptedEmailCode", EncryptionUtil.rsaEncrypt(emailCode));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        (handled ? ApiClientHolder.getService().verifyUnbindEmail(JsonBodyUtils.createJson(params)) : ApiClientHolder.getService().verifyUnbindPhone(JsonBodyUtils.createJson(params))).compose(RxSchedulersHelper.io_main()).subscribe(gABindViewmodel.createObserver2(gABindViewmodel.unbindResult));
    }

    @Override
    public final void onDismiss() {
    }
}
