/*
 * Has no members, and the private constructor stops any instance from being created.
 */
package app.account;

public final class ConstantsHolder {

    private ConstantsHolder() {
    }
}
