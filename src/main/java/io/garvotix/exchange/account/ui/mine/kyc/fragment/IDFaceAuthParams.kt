package io.garvotix.exchange.account.ui.mine.kyc.fragment

/**
 * Body of the liveness report (POST /api/a/v1/auth/kyc/auto-kyc/app/callback): the verification
 * kind ([idFaceType] 2 is the ID document plus face run) and the SDK token the run used.
 */
data class IDFaceAuthParams(
    val idFaceType: Int,
    val token: String,
)
