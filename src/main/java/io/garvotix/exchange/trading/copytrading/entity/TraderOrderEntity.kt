/*
 * Holds one copy-trading position as decimal strings and derives its margin, display name,
 * direction and mode from them. The toContracts method maps the position into a Contracts entity.
 * Fields that entity needs but this order lacks are filled with empty strings, and the take-profit
 * and stop-loss values go into one PosStopInfoListEntity. The isLong check decides positionMode.
 * Both margin and usedCollateral divide by leverage.
 */
package io.garvotix.exchange.trading.copytrading.entity

import android.os.Parcelable
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.PosStopInfoListEntity
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.library.core.language.LocalManageUtil
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import java.math.RoundingMode

@Parcelize
data class TraderOrderEntity(
    val avgOpenPx: String,
    val markPrice: String,
    val collateral: String,
    var estLiqPx: String,
    var leverage: String,
    val nickName: String?,
    val nickNameEn: String?,
    val pnlRate: String,
    val position: String,
    val positionId: String,
    val profilePic: String?,
    val side: String,
    val stopLossPx: String?,
    val symbol: String,
    val takeProfitPx: String?,
    val traderId: String?,
    val unrealizedPnl: String,
    var openTime: Long,
    val closePrice: String?,
    var takeProfitLimitPx: String?,
    var takeProfitTrigger: String?,
    var stopLossLimitPx: String?,
    var stopLossTrigger: String?
) : Parcelable{
    /**
     * The quotient of open price over leverage is cut to 10 decimals before it is multiplied by
     * the signed position, so a short position gives a negative value.
     */
    private val usedCollateral: BigDecimal
        get() {
            val usedCollateral: BigDecimal = DecimalUtil.divide(avgOpenPx, leverage).setScale(10, RoundingMode.DOWN).multiply(
                position.toBigDecimal()
            )
            return usedCollateral
        }

    /**
     * The lead trader this copied order follows; null or empty for an order of one's own.
     */
    val leader: String?
        get() = traderId

    /**
     * True if this position has a gain to protect or a loss to cap.
     *
     * @return true if has take profit or stop loss
     */
    val hasTpSl: Boolean
        get() = DecimalUtil.getSafeDouble(takeProfitPx) > 0 || DecimalUtil.getSafeDouble(stopLossPx) > 0

    /**
     * Price times the absolute position, divided by leverage and truncated to 2 decimals: 100 × 3
     * ÷ 7 = 42.857… gives 42.85. A non-numeric string throws NumberFormatException, and a zero
     * leverage throws ArithmeticException.
     */
    val margin: Double
        //仓位保证金
        get() = BigDecimal(avgOpenPx)
            .multiply(BigDecimal(position).abs())
            .divide(BigDecimal(leverage), 2, RoundingMode.DOWN).toDouble()

    /**
     * Null stop-loss and take-profit fields become empty strings. The last argument is the market
     * entity's c for this symbol, or null when MarketAllViewModel has no entry for it.
     */
    fun toContracts(): Contracts {
        return Contracts(
            avgOpenPx,
            "", "", "",
            leverage,
            "",
            markPrice,
            position,
            "",
            "",
            "",
            side,
            symbol,
            openTime,
            unrealizedPnl,
            "multi",
            positionId,
            "", "", "", "", "", "Full",
            mutableListOf(
                PosStopInfoListEntity(
                    stopLossPx ?: "",
                    stopLossTrigger ?: "",
                    stopLossLimitPx ?: "",
                    takeProfitPx ?: "",
                    takeProfitTrigger ?: "",
                    takeProfitLimitPx ?: "",
                    openTime,
                    "",
                    "",
                )
            ),
            false,
            "",
            leverage,
            MarketAllViewModel.getEntity(symbol)?.c
        )
    }
    val nowNickName: String get() {
        // Chinese locale uses nickName; otherwise nickNameEn, falling back to nickName
        return if (LocalManageUtil.isChinese()) {
            if (nickName == null) "" else nickName
        } else {
            // An empty nickNameEn counts as missing here, but nickName itself is not checked for
            // emptiness.
            if (nickNameEn == null || nickNameEn.isEmpty()) {
                nickName ?: ""
            } else {
                nickNameEn
            }
        }
    }

    /**
     * The result depends only on isLong, so every side not matched as long maps to multis.
     */
    val positionMode: String
        get() = if (isLong) "multil" else "multis"

    val isLong: Boolean get() {
        // The comparison is case-sensitive, so a side such as "long" is treated as not long.
        return side == "LONG" || side == "MultiL"
    }
}
