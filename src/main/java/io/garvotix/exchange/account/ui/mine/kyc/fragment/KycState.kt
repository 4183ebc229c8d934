package io.garvotix.exchange.account.ui.mine.kyc.fragment

/*
 * The state of one KYC level as the KYC screens show it (UserManager.getKycState).
 */

/** Not started (or started over). */
const val NONE = "NONE"

/** Submitted, under review. */
const val PENDING = "PENDING"

/** Passed. */
const val APPROVED = "APPROVED"

/** Refused by the review. */
const val REJECTED = "REJECTED"
