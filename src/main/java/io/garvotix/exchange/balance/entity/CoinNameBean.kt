/*
 * Carries a coin name with a trade side and an exchange type, which default to BUY and CASH, and
 * maps the exchange type to a DrawType. Both enums are parcelled by name and rebuilt with valueOf,
 * so any unknown name throws IllegalArgumentException while unparcelling. coinName may be null and
 * is read back without a null check.
 */
package io.garvotix.exchange.balance.entity

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.exchange.trading.draw.util.DrawType
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType

data class CoinNameBean(
    val coinName: String?,
    val tradeType: TradingType = TradingType.BUY,
    val exchangeType: ExchangeType = ExchangeType.CASH
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(coinName)
        // The name string is written rather than the ordinal, so the matching valueOf call on the
        // read side depends only on the constant names.
        dest.writeString(tradeType.name)
        dest.writeString(exchangeType.name)
    }

    companion object CREATOR : Parcelable.Creator<CoinNameBean> {
        override fun createFromParcel(parcel: Parcel): CoinNameBean {
            return CoinNameBean(
                parcel.readString(),
                TradingType.valueOf(parcel.readString()!!),
                ExchangeType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<CoinNameBean?> {
            return arrayOfNulls(size)
        }
    }

    fun isCash(): Boolean {
        return this.exchangeType == ExchangeType.CASH
    }

    fun isMargin(): Boolean {
        return this.exchangeType == ExchangeType.MARGIN
    }

    fun isFutures(): Boolean {
        return this.exchangeType == ExchangeType.FUTURES
    }

    /**
     * Every exchange type other than CASH or MARGIN falls through to DrawType.Futures, not just
     * FUTURES.
     */
    fun getDrawType(): DrawType {
        return if (isCash()) {
            DrawType.Trading_Cash
        } else if (isMargin()) {
            DrawType.Trading_Margin
        } else
            DrawType.Futures
    }

    /**
     * Replaces the data class's generated toString, quoting the coin name.
     */
    override fun toString(): String {
        return "CoinNameBean{coinName='$coinName', tradeType=$tradeType, exchangeType=$exchangeType}"
    }
}
