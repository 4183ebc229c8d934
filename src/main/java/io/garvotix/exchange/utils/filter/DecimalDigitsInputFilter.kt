package io.garvotix.exchange.utils.filter

import android.text.InputFilter
import android.text.Spanned

class DecimalDigitsInputFilter(private val decimalDigits: Int) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        // Index of the first '.' or ',' already in the field, or -1 when there is none.
        var dotPos = -1
        val len = dest.length
        for (i in 0 until len) {
            val c = dest[i]
            if (c == '.' || c == ',') {
                dotPos = i
                break
            }
        }
        if (source == "." && dstart == 0 && dend == 0) {
            return ""
        }
        if (dotPos >= 0) {
            if (source == "." || source == ",") {
                return ""
            }
            // An edit ending at or before the separator changes the integer part, which has no
            // digit limit.
            if (dend <= dotPos) {
                return null
            }
            // Digits after the separator once the edit is applied. With 2 digits, typing into
            // "1.2" gives 2 and is accepted, but typing into "1.23" gives 3 and is rejected.
            if (len - dotPos - 1 - (dend - dstart) + (end - start) > decimalDigits) {
                return ""
            }
        }
        return null
    }
}
