package io.garvotix.exchange.account.ui.regist.entity

/**
 * Refund rate an invite code gives a new account (GET /api/e/v2/referral/public/refund-rate),
 * a decimal fraction as text; shown as a hint on the register forms.
 */
data class RegisterRefundRate(
    val refundRate: String?
)
