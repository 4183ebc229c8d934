package io.garvotix.exchange.utils;

import android.text.TextUtils;

/**
 * Names as the user sees them: the asset code shown for DCDP, and masked emails and phone
 * numbers for "code sent to ..." hints.
 */
public final class NameUtil {

    /** The settlement asset whose code the app shows as USD. */
    private static final String DCDP = "DCDP";
    private static final String USD = "USD";

    private NameUtil() {
    }

    /** "DCDP" (in any case) becomes "USD"; any other code comes back unchanged. */
    public static String DCDPtoUSD(String code) {
        if (code != null && DCDP.equalsIgnoreCase(code.trim())) {
            return USD;
        }
        return code;
    }

    /**
     * An email or phone number with its middle hidden: "alice@mail.com" gives "al***@mail.com",
     * "13812345678" gives "138****5678", "12345" gives "1***5". Empty stays empty.
     */
    public static String backProtectName(String name) {
        if (TextUtils.isEmpty(name)) {
            return name == null ? "" : name;
        }
        int at = name.indexOf('@');
        if (at >= 0) {
            String local = name.substring(0, at);
            String keep = local.length() > 2 ? local.substring(0, 2) : local.substring(0, Math.min(1, local.length()));
            return keep + "***" + name.substring(at);
        }
        int length = name.length();
        if (length >= 8) {
            return name.substring(0, 3) + "****" + name.substring(length - 4);
        }
        if (length >= 3) {
            return name.charAt(0) + "***" + name.charAt(length - 1);
        }
        return name.charAt(0) + "***";
    }
}
