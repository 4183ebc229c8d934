/*
 * Parcelable pairing of a position mode string with its symbol.
 */
package io.garvotix.exchange.trading.entitytype

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PositionMode(
    val positionMode: String,
    val symbol: String
) : Parcelable
