package io.garvotix.exchange.trading.copytrading.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 交易者统计历史实体
 */
@Parcelize
data class TraderInfoStatsHistoryEntity(
    val followerProfit: String,
    val maxReturn: String,
    val profit: String,
    val profitRate: String,
    val updateTime: Long,
    val winRate: String
) : Parcelable
