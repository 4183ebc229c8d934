/*
 * Holds the take-profit/stop-loss settings of an order form and passes them between Android
 * components as a Parcelable. The trigger-price types for take profit and stop loss start from
 * values stored in the default MMKV store. saveTpPriceType and saveSlPriceType write the current
 * choice back, so later instances start with the last saved type. writeToParcel and CREATOR must
 * handle the fields in the same order. reset builds a new instance and leaves the receiver
 * unchanged.
 */
package io.garvotix.exchange.trading.ui.entity

import android.os.Parcel
import android.os.Parcelable
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.entitytype.StopPriceType
import io.garvotix.exchange.trading.entitytype.TradingOrderType

data class OrderTPSLConfig(
    var enableTPSL: Boolean = false,

    /**
     * Order Side.
     * true: Buy/Long
     * False: Sell/Short
     */
    var isLong: Boolean = true,

    /**
     * Order type. Market() or Limit()
     */
    var tradeOrderType: TradingOrderType = TradingOrderType.MARKET,

    /**
     * Order price.
     */
    var limitOrderPrice: String = "",

    /**
     * Order amount
     */
    var amount: Double = 0.0,

    /**
     * Take profit stop price.
     */
    var tpPrice: String = "",

    /**
     * Take profit order type. Market() or Limit()
     */
    var tpPriceMode: StopPriceType = StopPriceType.MARKET_STOP_PRICE,

    var tpPriceType: ConditionalOrderStopPriceType = getTpPriceTypeStorage(),

    /**
     * Stop loss stop price
     */
    var slPrice: String = "",

    var slPriceType: ConditionalOrderStopPriceType = getSlPriceTypeStorage(),

    /**
     * TP/SL order type is Limit
     */
    var tpLimitPrice: String = "",
    var slLimitPrice: String = "",
) : Parcelable {

    /**
     * The result has all constructor defaults, with the two price types re-read from MMKV. An
     * unsaved in-memory change to tpPriceType or slPriceType is therefore not carried over.
     */
    fun reset(): OrderTPSLConfig {
        return OrderTPSLConfig()
    }

    /**
     * Only the enum's index is stored. When it is read back, only LAST_PRICE's index maps to
     * LAST_PRICE, and any other value loads as MARK_PRICE.
     */
    fun saveSlPriceType() {
        MMKV.defaultMMKV().encode(SL_PRICE_TYPE_KEY, slPriceType.index)
    }

    fun saveTpPriceType() {
        MMKV.defaultMMKV().encode(TP_PRICE_TYPE_KEY, tpPriceType.index)
    }

    companion object {
        const val TP_PRICE_TYPE_KEY = "tpPriceTypeKey"
        const val SL_PRICE_TYPE_KEY = "slPriceTypeKey"

        /**
         * A missing key decodes as MARK_PRICE's index. For example, a stored LAST_PRICE index
         * returns LAST_PRICE, while no entry or any other integer returns MARK_PRICE.
         */
        fun getTpPriceTypeStorage(): ConditionalOrderStopPriceType {
            val index = MMKV.defaultMMKV()
                .decodeInt(TP_PRICE_TYPE_KEY, ConditionalOrderStopPriceType.MARK_PRICE.index)
            return if (index == ConditionalOrderStopPriceType.LAST_PRICE.index) {
                ConditionalOrderStopPriceType.LAST_PRICE
            } else {
                ConditionalOrderStopPriceType.MARK_PRICE
            }
        }

        fun getSlPriceTypeStorage(): ConditionalOrderStopPriceType {
            val index = MMKV.defaultMMKV()
                .decodeInt(SL_PRICE_TYPE_KEY, ConditionalOrderStopPriceType.MARK_PRICE.index)
            return if (index == ConditionalOrderStopPriceType.LAST_PRICE.index) {
                ConditionalOrderStopPriceType.LAST_PRICE
            } else {
                ConditionalOrderStopPriceType.MARK_PRICE
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OrderTPSLConfig> = object : Parcelable.Creator<OrderTPSLConfig> {
            override fun createFromParcel(parcel: Parcel): OrderTPSLConfig {
                // Values are read in exactly the order writeToParcel writes them, and enums are
                // rebuilt by constant name through valueOf. Every string read is asserted
                // non-null, which matches writeToParcel always writing non-null property values.
                return OrderTPSLConfig(
                    enableTPSL = parcel.readInt() != 0,
                    isLong = parcel.readInt() != 0,
                    tradeOrderType = TradingOrderType.valueOf(parcel.readString()!!),
                    limitOrderPrice = parcel.readString()!!,
                    amount = parcel.readDouble(),
                    tpPrice = parcel.readString()!!,
                    tpPriceMode = StopPriceType.valueOf(parcel.readString()!!),
                    tpPriceType = ConditionalOrderStopPriceType.valueOf(parcel.readString()!!),
                    slPrice = parcel.readString()!!,
                    slPriceType = ConditionalOrderStopPriceType.valueOf(parcel.readString()!!),
                    tpLimitPrice = parcel.readString()!!,
                    slLimitPrice = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<OrderTPSLConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0 because the reader treats any non-zero int as true. Enums are
     * written by name, so renaming a constant changes what valueOf accepts when the parcel is
     * read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (enableTPSL) 1 else 0)

        out.writeInt(if (isLong) 1 else 0)

        out.writeString(tradeOrderType.name)

        out.writeString(limitOrderPrice)

        out.writeDouble(amount)

        out.writeString(tpPrice)
        out.writeString(tpPriceMode.name)
        out.writeString(tpPriceType.name)
        out.writeString(slPrice)
        out.writeString(slPriceType.name)
        out.writeString(tpLimitPrice)
        out.writeString(slLimitPrice)
    }
}
