/*
 * Parcelable pair of a trade id and its follow status, so it can travel in a Bundle or Intent.
 */
package io.garvotix.exchange.trading.copytrading.helper

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize data class TradeChangeEvent(
    val tradeId: String, val followStatus: Int
) : Parcelable
