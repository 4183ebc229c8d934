package io.garvotix.exchange.utils

import java.math.BigDecimal

/** The text as a BigDecimal, 0 when it is null, blank or not a number (see [BigDecimalUtils.bigDecimal]). */
fun String?.toBigDecimalOrZero(): BigDecimal = BigDecimalUtils.bigDecimal(this)

/** The text as a double, 0.0 when it is null, blank or not a number. */
fun String?.toDoubleOrZero(): Double = BigDecimalUtils.bigDecimal(this).toDouble()
