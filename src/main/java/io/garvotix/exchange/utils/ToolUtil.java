/*
 * Static helpers for checking text and JSON. They test whether a string is a plain decimal number,
 * read the country a lookup response reports, check whether a string fits one of several wallet
 * address formats, and build a random decimal string.
 */
package io.garvotix.exchange.utils;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具类
 */
public class ToolUtil {
    //验证数字的正则表达式
    private static final Pattern pattern = Pattern.compile("-?[0-9]+\\.?[0-9]*");

    //验证是否为数字
    public static boolean isNum(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        // An optional '-', digits, and an optional '.' with more digits: "12.5" is true, "12abc"
        // and "abc" are false.
        Matcher isNum = pattern.matcher(str);
        // matches() needs the whole string to fit: "-3" and "12." pass, while ".5" and "1e3" fail.
        if (isNum.matches()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 返回：0：未知; 1：中国; 2：非中国
     */
    public static int checkIsChinese(JsonObject jsonObject) {
        if (TextUtils.isEmpty(jsonObject.toString())) return 0;

        // Returns 1 or 2 only when code is 0 and data holds a country, with 1 for the value China
        // written in Chinese. Every other path gives 0.
        if (jsonObject.has("code")) {

            int code = jsonObject.get("code").getAsInt();

            if (code == 0) {
                JsonObject data = jsonObject.getAsJsonObject("data");
                if (data.has("country")) {
                    String country = data.get("country").getAsString();
                    if (country != null) {
                        if ("中国".equals(country)) {
                            return 1;
                        } else {
                            return 2;
                        }
                    }
                }
            }
        }
        return 0;
    }

    public static boolean matchAddress(String address) {
        // The patterns are compiled on each call. The result is true if any one of the five
        // formats matches the whole string, for example "0x" followed by 40 hex digits.
        Pattern p_erc20 = Pattern.compile("^0x[0-9a-fA-F]{40}$");
        Pattern p_btc = Pattern.compile("^[13][a-km-zA-HJ-NP-Z1-9]{25,34}$");
        Pattern p_ltc = Pattern.compile("^[LM3][a-km-zA-HJ-NP-Z1-9]{26,33}$");
        Pattern p_ripple = Pattern.compile("^r[a-km-zA-HJ-NP-Z1-9]{25,35}$");
        Pattern p_eos = Pattern.compile("^[1-5a-z]{12}$");

        Matcher m_erc20 = p_erc20.matcher(address);
        Matcher m_btc = p_btc.matcher(address);
        Matcher m_ltc = p_ltc.matcher(address);
        Matcher m_ripple = p_ripple.matcher(address);
        Matcher m_eos = p_eos.matcher(address);

        return m_erc20.matches() || m_btc.matches() || m_ltc.matches() || m_ripple.matches() || m_eos.matches();
    }

    /**
     * Returns a string, not an int: "0." followed by size random digits. Size 3 gives something
     * like "0.472", and size 0 gives "0.".
     */
    public static String nextInt(int size) {
        Random random = new Random();
        StringBuilder builder = new StringBuilder("0.");
        for (int i = 0; i < size; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

}
