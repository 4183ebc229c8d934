package app.regist;

import android.text.TextUtils;

public final class PasswordStrengthUtil {

    public static boolean isStrongPassword(String pwd) {
        // This needs a length of ten or more plus three kinds of character. For example,
        // "Abcdefgh12" scores 5+1+1+1 = 8. Below ten characters the maximum is 4.
        return getStrengthLevel(pwd) >= 8;
    }

    // Five points for a length of at least ten, plus one for each kind of character present
    public static int getStrengthLevel(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return 0;
        }

        boolean isNumeric = false;
        boolean isUpperCase = false;
        boolean isLowerCase = false;
        boolean hasSpecialChar = false;
        char[] chars = pwd.toCharArray();
        int level = pwd.length() >= 10 ? 5 : 0;

        for (char c : chars) {
            if (c >= '0' && c <= '9') {
                isNumeric = true;
            } else if (c >= 'A' && c <= 'Z') {
                isUpperCase = true;
            } else if (c >= 'a' && c <= 'z') {
                isLowerCase = true;
            } else {
                // Anything outside ASCII digits and letters counts as special, including spaces
                // and non-Latin letters.
                hasSpecialChar = true;
            }
        }

        if (isUpperCase) {
            level++;
        }

        if (isLowerCase) {
            level++;
        }

        if (hasSpecialChar) {
            level++;
        }

        if (isNumeric) {
            level++;
        }

        return level;
    }
}
