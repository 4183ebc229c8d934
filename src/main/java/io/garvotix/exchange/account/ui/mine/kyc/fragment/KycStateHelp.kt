/*
 * Turns one of the KycState strings into its localized label, read from the given context's
 * resources.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment

import android.content.Context
import io.fubit.exchange.R

/**
 * The label of a KYC state.
 */
object KycStateHelp {

    @JvmStatic
    fun getKycStateText(context: Context, state: String): String {
        // Matching is exact and case-sensitive, so NONE and any unknown value get the not-verified
        // label.
        return when (state) {
            APPROVED -> context.getString(R.string.app_account_verified)
            PENDING -> context.getString(R.string.app_kyc_auth_pending)
            REJECTED -> context.getString(R.string.app_account_verify_failed)
            else -> context.getString(R.string.app_kyc_not_verified)
        }
    }
}
