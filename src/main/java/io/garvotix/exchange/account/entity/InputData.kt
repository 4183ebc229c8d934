/*
 * Parcelable holder for a token id and email, with brand defaulting to 1.
 */
package io.garvotix.exchange.account.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InputData(
    val ascendexTokenId: String,
    val email: String,
    val brand: Int = 1
) : Parcelable
