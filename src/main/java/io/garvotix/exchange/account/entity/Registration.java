package io.garvotix.exchange.account.entity;

/**
 * How an account was registered, from User.getRegistration() ("email" / "phone").
 */
public enum Registration {
    EMAIL("email"),
    PHONE("phone");

    public final String value;

    Registration(String value) {
        this.value = value;
    }

    /**
     * Case-insensitive; null for a value that is neither.
     */
    public static Registration create(String value) {
        for (Registration registration : values()) {
            if (registration.value.equalsIgnoreCase(value)) {
                return registration;
            }
        }
        return null;
    }
}
