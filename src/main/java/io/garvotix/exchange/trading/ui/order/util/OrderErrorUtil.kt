package io.garvotix.exchange.trading.ui.order.util

import java.util.Locale

/**
 * Readable text for the reject code of an order (the order's errorCode). The exchange sends codes
 * as words run together, e.g. "InsufficientMargin" or "POST_ONLY_REJECT"; they are shown split into
 * words, lower-cased after the first: "Insufficient margin", "Post only reject".
 */
object OrderErrorUtil {

    /** A missing code gives "". */
    @JvmStatic
    fun getErrorMessage(errorCode: String?, locale: Locale): String {
        if (errorCode.isNullOrBlank()) {
            return ""
        }
        val words = errorCode.trim()
            .replace(Regex("([a-z0-9])([A-Z])"), "$1 $2")
            .replace(Regex("[_\\-]+"), " ")
            .trim()
            .lowercase(locale)
        return words.replaceFirstChar { it.titlecase(locale) }
    }
}
