/*
 * Parcelable verify result holding account status, token id, encrypted code and a nullable User.
 */
package io.garvotix.exchange.account.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SsoSignInVerifyEntity(
    val accountStatus: String,
    val ascendexTokenId: String,
    val encryptedCode: String,
    val userInfo: User?,
) : Parcelable
