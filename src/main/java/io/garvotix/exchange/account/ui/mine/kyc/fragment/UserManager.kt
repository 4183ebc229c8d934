package io.garvotix.exchange.account.ui.mine.kyc.fragment

import io.garvotix.exchange.account.entity.UserKyc

/**
 * Reads the per-level KYC state out of UserKyc: kycLevel is the highest level passed (0, 1, 2);
 * ixrerexStatus is the state of the liveness review that gives level 2 ("notStart", "pending",
 * "done", "failed").
 */
object UserManager {

    @JvmStatic
    fun getKycState(level: Int, userKyc: UserKyc?): String {
        if (userKyc == null) {
            return NONE
        }
        if (userKyc.kycLevel >= level) {
            return APPROVED
        }
        if (level == 1) {
            return NONE
        }
        return when (userKyc.ixrerexStatus) {
            "done" -> APPROVED
            "pending" -> PENDING
            "failed" -> REJECTED
            else -> NONE
        }
    }

    /**
     * The state of the highest level that has one: level 2's when it is not NONE, else level 1's.
     */
    @JvmStatic
    fun getUserKycMaxState(userKyc: UserKyc?): String {
        val kyc2State = getKycState(2, userKyc)
        return if (kyc2State != NONE) kyc2State else getKycState(1, userKyc)
    }
}
