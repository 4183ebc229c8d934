package app.display;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks the form of the account names users type: e-mail addresses and phone numbers (the
 * national number, without the country code chosen beside the field).
 */
public final class EmailValidator {

    /** Same address form the password-reset screen accepts. */
    private static final Pattern EMAIL =
            Pattern.compile("^([a-zA-Z0-9_.\\-+'])+@(([a-zA-Z0-9\\-])+\\.)+([a-zA-Z0-9]{2,4})+$");

    /** Digits only; a national number is at most 15 digits long (E.164). */
    private static final Pattern PHONE = Pattern.compile("^[0-9]{5,15}$");

    private EmailValidator() {
    }

    public static boolean isValid(CharSequence email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        return EMAIL.matcher(email.toString().trim()).matches();
    }

    public static boolean isValidPhone(CharSequence phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        return PHONE.matcher(phone.toString().trim()).matches();
    }
}
