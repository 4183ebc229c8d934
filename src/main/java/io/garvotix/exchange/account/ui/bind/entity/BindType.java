package io.garvotix.exchange.account.ui.bind.entity;

/**
 * Which page BindActivity shows: the form to add an email or a phone, or the success page after
 * binding one.
 */
public enum BindType {
    EMAIL_BIND_ADD(true),
    PHONE_BIND_ADD(false),
    EMAIL_BIND_SUCCESS(true),
    PHONE_BIND_SUCCESS(false);

    private final boolean email;

    BindType(boolean email) {
        this.email = email;
    }

    public boolean isEmail() {
        return email;
    }
}
