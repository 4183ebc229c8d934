/*
 * Formats display strings: Long values get comma groups of three through one shared US
 * DecimalFormat set up at init, doubled URL slashes are collapsed, and long ids are masked.
 */
package io.garvotix.exchange.utils

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object StringUtils {

    var df = lazy { NumberFormat.getInstance(Locale.US) as DecimalFormat }

    init {
        df.value.apply {
            isGroupingUsed = true
            groupingSize = 3
        }
    }


    fun Long.useGroup(): String {
        return df.value.format(this)
    }

    fun regularURL(url: String?): String {
        return url?.replace("//", "/")?.replace(":/", "://") ?: ""
    }

    fun encryptPosId(posId: String?): String {
        return if (posId.isNullOrEmpty()) {
            "***"
        } else if (posId.length < 10) {
            posId
        } else {
            // Keeps the first three and last four characters, e.g. ABCDEFGHIJKL becomes
            // ABC***IJKL.
            val sub = posId.substring(3, posId.length - 4)
            posId.substring(0, 3) + "***" + posId.substring(3 + sub.length)
        }
    }

}
