/*
 * Static helpers for decimal text and for a case-insensitive comparison.
 */
package app.display;

import android.text.TextUtils;

public final class StringUtils2 {
    private StringUtils2() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static String trimTrailingZeros(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        int indexOf = value.indexOf(".");
        // Trims only when a dot follows the first character: "1.500" gives "1.5", "2.00" gives
        // "2", and "100" stays as it is.
        return indexOf > 0 ? value.replaceAll("0+?$", "").replaceAll("[.]$", "") : value;
    }

    public static boolean isAsd(String str) {
        return str == "asd" || (str.length() == 3 && str.regionMatches(true, 0, "asd", 0, 3));
    }
}
