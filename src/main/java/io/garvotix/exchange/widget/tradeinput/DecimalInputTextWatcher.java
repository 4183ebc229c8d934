/*
 * Filters a numeric field's text in afterTextChanged by rebuilding it through format and writing
 * it back only when it differs. format scans every character once, keeping digits and at most one
 * point, then trims leading zeros, caps the integer digits and restores a "0" before a bare point.
 */
package io.garvotix.exchange.widget.tradeinput;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a numeric field to a number format while typing: at most integerDigits digits before the
 * point (0 for no limit) and decimalDigits after it; Type.integer allows no point at all. A
 * leading point becomes "0." and a leading zero before another digit is dropped ("05" -> "5").
 */
public class DecimalInputTextWatcher implements TextWatcher {

    public enum Type {
        integer,
        decimal
    }

    public final Type type;
    public final int integerDigits;
    public final int decimalDigits;
    private boolean editing;

    public DecimalInputTextWatcher(Type type, int decimalDigits) {
        this(type, 0, decimalDigits);
    }

    public DecimalInputTextWatcher(int integerDigits, int decimalDigits) {
        this(Type.decimal, integerDigits, decimalDigits);
    }

    public DecimalInputTextWatcher(Type type, int integerDigits, int decimalDigits) {
        this.type = type;
        // Negative values clamp to 0, which for integerDigits means no cap and for decimalDigits
        // means no point is kept.
        this.integerDigits = Math.max(integerDigits, 0);
        this.decimalDigits = Math.max(decimalDigits, 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editing || editable == null) {
            return;
        }
        String text = editable.toString();
        String result = format(text);
        if (!result.equals(text)) {
            // Editable.replace fires afterTextChanged again inside this call; the flag makes that
            // nested call return at once instead of formatting again.
            editing = true;
            editable.replace(0, editable.length(), result);
            editing = false;
        }
    }

    /** The text cut to this watcher's format. */
    public String format(String text) {
        // With decimalDigits 0 even Type.decimal drops every point, so the digits after it join
        // the integer part: "1.5" gives "15".
        boolean pointAllowed = type == Type.decimal && decimalDigits > 0;
        StringBuilder integerPart = new StringBuilder();
        StringBuilder decimalPart = new StringBuilder();
        boolean seenPoint = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '.') {
                // only the first point counts
                seenPoint = seenPoint || pointAllowed;
            } else if (c >= '0' && c <= '9') {
                if (seenPoint) {
                    // Extra decimals are dropped, not rounded: with decimalDigits 2, "05.123"
                    // keeps "12" and ends as "5.12".
                    if (decimalPart.length() < decimalDigits) {
                        decimalPart.append(c);
                    }
                } else {
                    integerPart.append(c);
                }
            }
        }
        // The length check keeps one zero, so "000" becomes "0", not an empty string.
        while (integerPart.length() > 1 && integerPart.charAt(0) == '0') {
            integerPart.deleteCharAt(0);
        }
        if (integerDigits > 0 && integerPart.length() > integerDigits) {
            // Cutting keeps the leading digits: with integerDigits 3, "12345" becomes "123".
            integerPart.setLength(integerDigits);
        }
        if (seenPoint && integerPart.length() == 0) {
            integerPart.append('0');
        }
        return seenPoint ? integerPart + "." + decimalPart : integerPart.toString();
    }
}
