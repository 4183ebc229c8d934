package io.garvotix.exchange.account.ui.regist.entity

/**
 * Result of the IP check before registering (GET /api/a/v1/auth/user/ip-check): whether the
 * caller's region is restricted, and the name of the country the IP belongs to.
 */
data class IpLimitResult(
    val isRestricted: Boolean,
    val countryName: String
)
