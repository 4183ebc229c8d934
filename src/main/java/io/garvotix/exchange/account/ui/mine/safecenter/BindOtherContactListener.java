package io.garvotix.exchange.account.ui.mine.safecenter;

import app.text.model.ButtonClickListener;

import io.garvotix.exchange.account.ui.bind.BindActivity;
import io.garvotix.exchange.account.ui.bind.entity.BindType;
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity;

/**
 * Confirm button of the safe center's "bind the other contact first" dialog: unbinding the email
 * needs a phone, so it opens phone binding, and unbinding the phone opens email binding.
 */
public final class BindOtherContactListener implements ButtonClickListener {

    private final SafeCenterActivity activity;
    private final boolean isEmail;

    public BindOtherContactListener(SafeCenterActivity activity, boolean isEmail) {
        this.activity = activity;
        this.isEmail = isEmail;
    }

    @Override
    public void onButtonClick() {
        BindActivity.start(activity, isEmail ? BindType.PHONE_BIND_ADD : BindType.EMAIL_BIND_ADD);
    }
}
