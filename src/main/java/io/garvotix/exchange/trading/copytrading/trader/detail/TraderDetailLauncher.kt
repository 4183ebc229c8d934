/*
 * Opens TraderDetailActivity with the trader id under "traderId" and the hasDetail flag under
 * "isTrader". A TraderInfo is added under "traderInfo" only when one is given, so the activity has
 * to cope with that extra being absent.
 */
package io.garvotix.exchange.trading.copytrading.trader.detail

import android.content.Context
import android.content.Intent
import io.garvotix.exchange.trading.copytrading.entity.TraderInfo

/**
 * 跳转到交易员详情页面
 */
object TraderDetailLauncher {

    @JvmStatic
    fun start(
        ctx: Context,
        traderId: String,
        hasDetail: Boolean,
        traderInfo: TraderInfo?
    ) {
        ctx.startActivity(Intent(ctx, TraderDetailActivity::class.java).apply {
            putExtra("traderId", traderId)
            if (traderInfo != null) {
                putExtra("traderInfo", traderInfo)
            }
            putExtra("isTrader", hasDetail)
        })
    }
}
