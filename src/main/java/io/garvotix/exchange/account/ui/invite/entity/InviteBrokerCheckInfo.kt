package io.garvotix.exchange.account.ui.invite.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * GET /api/referral/v1/broker-check: whether the account is a broker (brokers get the broker
 * invite page). Cached in AccountStore's store under "app_is_check_broker".
 */
@Parcelize
data class InviteBrokerCheckInfo(
    val isBroker: Boolean
) : Parcelable
