package io.garvotix.exchange.trading.ui.order.util

import java.util.Locale

/** The open-order list's name for the rejected-order messages of [OrderErrorUtil]. */
object OrderErrorMessageUtil {

    /** The message for a rejected order's [errorCode] in [locale]. */
    @JvmStatic
    fun formatErrorCode(errorCode: String?, locale: Locale): String =
        OrderErrorUtil.getErrorMessage(errorCode, locale)
}
