/*
 * Holds app-wide constants: trading pair symbols and suffixes, coin codes, key names, a file size
 * limit, payment URI prefixes and a list of supported country codes. The helpers pick between a
 * USD and a USDT quote suffix and test for USDT.
 */
package io.garvotix.exchange.utils;

import android.text.TextUtils;

import app.callback.StringUtils2;

import java.util.Arrays;
import java.util.List;

public class Constants {

    public static final String TAG = "FUTX";
    public static final String USD = "USD";
    public static final String CURRENCY = "currency";
    public static final String FIREBASE_GOOGLE_WEB_CLIENT_ID = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com";

    public static final String SLASH_USDT = "/USDT";
    public static final String DEF_SYMBOL = "BTC/USDT";
    public static final String ETH_SYMBOL = "ETH/USDT";
    public static final String ASDP_USDT = "ASDP/USDT";
    public static final String DefaultValue = "--";
    public static final String SPACE_USDT = " USDT";
    public static final String SPACE = " ";
    public static final String SP_CURRENCY = "currency";
    public static final String SP_ASSET_CURRENCY = "asset_currency";
    public static final String SP_AUTHORIZATION = "Authorization";
    public static final String SP_GROUP_ID = "account_group_id_int";

    public static final String BTC = "BTC";
    public static final String KAVA = "KAVA";
    public static final String USDX = "USDX";
    public static final String ASDP = "ASDP";
    public static final String USDS = "USD-S";

    public static final String KAVA_USDX = "KAVA-USDX";

    public static final String USDC_USDP = "（USDC、USDP）";

    public static final String asd = "asd";

    /**
     * Evaluated once at class load to "USDT". toUpperCase uses the default locale.
     */
    public static final String CHARGE_UNIT = "uSDT".toUpperCase();


    /**
     * 4 MiB, which is 4 * 1024 * 1024 = 4194304 bytes. The product is computed as an int before
     * widening to long, which fits at this size.
     */
    public static final long FILE_SIZE = 4 * 1024 * 1024;




    /**
     * Scheme prefixes, colon included, for bitcoin and ethereum payment URIs.
     */
    public static final String coin_bitcoin = "bitcoin:";
    public static final String coin_eth = "ethereum:";

    /**
     * Chooses the quote suffix: exactly "USDT" is paired with "/USD", and any other value, such as
     * "ETH", is paired with SLASH_USDT.
     */
    public static String getUsdOrUsdtSymbol(String symbol){
        if (isUsdt(symbol)){
            return StringUtils2.concat(symbol, "/USD");
        }else
            return StringUtils2.concat(symbol, SLASH_USDT);
    }

    /**
     * Returns its argument unchanged, null included.
     */
    public static String showFilter(String str){
        return str;
    }

    /**
     * Null-safe, case-sensitive comparison, so both null and "usdt" give false.
     */
    public static boolean isUsdt(String value){
        if (TextUtils.equals(value, "USDT")){
            return true;
        }else
            return false;
    }

    /**
     * ISO 3166-1 alpha-2 codes in uppercase, in no particular order. Arrays.asList gives a
     * fixed-size list, so add or remove throws, and contains is a case-sensitive linear scan.
     */
    public static final List<String> SHIPPING_SUPPORTED_COUNTRIES = Arrays.asList(
            "LT", "BZ", "BR", "IM", "AG", "IE", "TT", "GQ", "SA", "SV", "EH", "DJ", "BV", "MH", "SZ",
            "CN", "NU", "FO", "AR", "QA", "PK", "OM", "GG", "MY", "ES", "MD", "TL", "PE", "BL", "UY",
            "MS", "TF", "CY", "SH", "BF", "IN", "PA", "GE", "MO", "SL", "NO", "FI", "BW", "BB", "AD",
            "HT", "GA", "NI", "EE", "DO", "HN", "LU", "PT", "GP", "US", "NC", "EG", "ME", "KY", "SB",
            "NZ", "NE", "MG", "TW", "DK", "CM", "GL", "UG", "LK", "DE", "KM", "BQ", "ID", "MX", "PL",
            "TK", "SM", "FR", "CA", "KG", "RW", "IS", "AM", "PF", "CX", "CC", "BM", "KI", "BE", "AO",
            "UZ", "PH", "LV", "TG", "GD", "RS", "SI", "IO", "AI", "PW", "UA", "TC", "CV", "RO", "VN",
            "HU", "TZ", "PS", "HM", "GW", "WF", "CR", "BT", "JE", "MF", "TV", "TN", "GS", "KR", "CL",
            "SC", "RE", "BN", "AX", "HK", "GM", "SR", "CF", "TR", "TJ", "ST", "KN", "CH", "JP", "BJ",
            "AT", "PM", "GI", "SN", "FK", "ZA", "IT", "PG", "FM", "MU", "TH", "SJ", "BH", "MW", "HR",
            "GT", "VU", "NG", "AL", "MQ", "LS", "DM", "TD", "CO", "IL", "AF", "MK", "KW", "BS", "PN",
            "GR", "CK", "YT", "VC", "AW", "TO", "LI", "AQ", "GN", "VG", "NA", "JO", "RU", "ER", "MC",
            "GH", "VA", "AU", "ET", "FJ", "MZ", "TM", "GB", "NR", "MT", "LA", "CZ", "GY", "JM", "BG",
            "MV", "NL", "MN", "LC", "GF", "KE", "KZ", "SK", "BA", "NF", "PY", "SE", "ZM", "MR", "AZ", "AE"
    );

}
