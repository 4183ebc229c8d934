/*
 * Filters edits to an amount field: it limits the digits after the decimal point and refuses
 * integer parts above Integer.MAX_VALUE. Each edit is judged on the full text it would produce.
 * Returning the replaced range of dest cancels the edit, and returning source accepts it.
 */
package io.garvotix.exchange.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {

    private static final Pattern PATTERN_INT = Pattern.compile("^[1-9]\\d*$");
    private static final Pattern PATTERN_DOUBLE = Pattern.compile("^([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*|0?\\.0+|0)$");

    private final int pointLength;


    /**
     * 两次小数点输入距离的位数
     *
     * @param pointLength
     */
    public CashierInputFilter(int pointLength) {
        // Negative values are clamped to 0, which still allows a point but no digits after it.
        this.pointLength = pointLength > 0 ? pointLength : 0;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        CharSequence before_text = dest.subSequence(0, dstart);
        CharSequence after_text = dest.subSequence(dend, dest.length());
        String inputText = before_text.toString() + source + after_text;

        if (TextUtils.isEmpty(inputText)) {
            return inputText;
        }

        // A point typed into an empty field is refused.
        if (inputText.indexOf(".") == 0 && TextUtils.isEmpty(dest.toString())) {
            return dest.subSequence(dstart, dend);
        }

        //已经存在小数点的情况下，不能输入小数点
        if (dest.toString().contains(".") && source.toString().contains(".")) {
            return dest.subSequence(dstart, dend);
        }

        int index = inputText.indexOf(".");
        // Refuses more than pointLength digits after the point. With pointLength 2, "1.23" has the
        // point at index 1, and 1+2+2 = 5 is greater than length 4, so it passes; "1.234" has
        // length 5 and is refused.
        if (index >= 0 && index + pointLength + 2 <= inputText.length()) {// 超过点.
            return dest.subSequence(dstart, dend);
        }

        boolean number = isNumber(inputText);
        // Text that matches neither pattern, such as "01", skips the size check and is accepted.
        if (number) {

            double reDouble;
            if (inputText.indexOf(".")>0){
                String[] split = inputText.split("\\.");
                if (split.length> 2){
                    return dest.subSequence(dstart, dend);
                }

                // Only the integer part is compared, so "2147483648.5" is refused while
                // "2147483647.9" passes.
                reDouble = Double.parseDouble(split[0]);
            }else {
                reDouble = TextUtils.isEmpty(inputText) ? 0 : Double.parseDouble(inputText);
            }

            if (reDouble > Integer.MAX_VALUE) {
                return dest.subSequence(dstart, dend);
            }
        }

        return source;
    }


    /**
     * 正整数从1-9
     * 正浮点数 1-9. .1-.9 0.1-0.9
     */
    public boolean isNumber(String value) {
        // PATTERN_INT matches positive integers without a leading zero. PATTERN_DOUBLE matches
        // "0", forms such as "12." or "0.05", and all-zero fractions such as ".00".
        Matcher matcher_int = PATTERN_INT.matcher(value);
        Matcher matcher_double = PATTERN_DOUBLE.matcher(value);
        return matcher_int.find() || matcher_double.find();
    }
}
