/*
 * Draws bid-side order-book depth rows, following the same flow as the ask adapter. Placeholders
 * cover emptyState and rows with no positive price or amount. Sizes show as an amount or a total
 * and are shortened to M or B. Here prices and totals round DOWN, and the price precision starts
 * at 2 decimals instead of 0. Three NumberFormat objects are configured in init and shared across
 * rows, and setPricePrecision changes the price digits.
 */
package io.garvotix.exchange.trading.ui.cash.adapter

import android.view.View
import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.ui.entity.DepthData
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

class TradingBidAdapter(list: ArrayList<DepthData>) : BaseQuickAdapter<DepthData, BaseViewHolder>(R.layout.item_trading_bid_layout, list) {

    val priceFormat = NumberFormat.getInstance(Locale.US)
    @JvmField
    val amountFormat = NumberFormat.getInstance(Locale.US)
    var unitType = MarketTradeType.AMOUNT
    /**
     * When true, every row shows "- -" and cannot be clicked, whatever data it holds.
     */
    @JvmField
    var emptyState = false;
    /**
     * Any value of 0 or more is fed to priceFormat. A negative value switches convert to
     * whole-number output.
     */
    var pricePrecision = 2
    val totalFormat: NumberFormat

    override fun convert(holder: BaseViewHolder, item: DepthData) {
        val p_bar = holder.getView<ProgressBar>(R.id.pb_bid_progress)
        if (emptyState) {
            holder.setText(R.id.tv_bid_price, "- -")
                    .setText(R.id.tv_bid_amount, "- -")
            p_bar.progress = 0
            UIUtils.updateProgressWithAnim(p_bar, 0)
            holder.getView<View>(R.id.fm_bid_cell).isClickable = false
            holder.getView<View>(R.id.iv_dot).visibility = View.INVISIBLE

        } else {
            val price = item.price
            val amount = item.amount
            // A level with zero or negative price or amount is shown as a placeholder.
            if (price <= 0 || amount <= 0) {
                holder.setText(R.id.tv_bid_price, "- -")
                        .setText(R.id.tv_bid_amount, "- -")
                p_bar.progress = 0
                UIUtils.updateProgressWithAnim(p_bar, 0)
                holder.getView<View>(R.id.fm_bid_cell).isClickable = false
                holder.getView<View>(R.id.iv_dot).visibility = View.INVISIBLE
            } else {
                if (pricePrecision >= 0) {
                    holder.setText(R.id.tv_bid_price, priceFormat.format(price))
                } else {
                    // The price is cut to a whole number toward zero, so 1234.99 becomes 1234.
                    // toPlainString stops 1200 from printing as 1.2E+3 after stripTrailingZeros.
                    val bigDecimal = BigDecimal(item.price).setScale(0, RoundingMode.DOWN)
                    holder.setText(R.id.tv_bid_price, bigDecimal.stripTrailingZeros().toPlainString())
                }
                // In total mode the size is the quote value: an amount of 3 at a price of 250
                // gives 750.
                var size = if (unitType == MarketTradeType.AMOUNT) amount else amount * price
                // 1500000 shows as "1.50M" and 1000000000 as "1.00B". The thresholds are
                // exclusive, so 999999.0 is printed in full.
                if (size > 999999999.0) {
                    val bigDecimal = BigDecimal.valueOf(size / 1E9)
                            .setScale(2, RoundingMode.HALF_UP)
                    holder.setText(R.id.tv_bid_amount, bigDecimal.toString() + "B")
                } else if (size > 999999.0) {
                    val bigDecimal = BigDecimal.valueOf(size / 1E6)
                            .setScale(2, RoundingMode.HALF_UP)
                    holder.setText(R.id.tv_bid_amount, bigDecimal.toString() + "M")
                } else {
                    if (unitType == MarketTradeType.AMOUNT) {
                        // This formats item.amount, which in amount mode equals size.
                        holder.setText(R.id.tv_bid_amount, amountFormat.format(item.amount))
                    } else {
                        // Totals drop all decimals by rounding down, so 749.9 shows as "749".
                        holder.setText(R.id.tv_bid_amount, totalFormat.format(size))
                    }
                }
                UIUtils.updateProgressWithAnim(p_bar, item.progress)
                holder.getView<View>(R.id.fm_bid_cell).isClickable = true
                holder.getView<View>(R.id.iv_dot).visibility = if (item.hasOrder) View.VISIBLE else View.INVISIBLE
            }

        }
    }

    /**
     * Shows prices at [precision] decimals (a negative precision rounds up to whole numbers, see
     * convert); with [refresh] the rows are redrawn at once.
     */
    fun setPricePrecision(precision: Int, refresh: Boolean) {
        pricePrecision = precision
        if (precision >= 0) {
            // Min and max are set equal, so prices always show exactly this many decimals, padded
            // with zeros.
            priceFormat.minimumFractionDigits = precision
            priceFormat.maximumFractionDigits = precision
        }
        // Without refresh, rows already on screen keep their old formatting until they rebind.
        if (refresh) notifyDataSetChanged()
    }

    init {
        amountFormat.isGroupingUsed = false
        priceFormat.isGroupingUsed = false
        priceFormat.roundingMode = RoundingMode.DOWN
        totalFormat = NumberFormat.getInstance(Locale.US)
        totalFormat.isGroupingUsed = false
        totalFormat.maximumFractionDigits = 0
        totalFormat.roundingMode = RoundingMode.DOWN

        // Lets the adapter's child click listener receive taps on the cell. convert disables it
        // for placeholder rows.
        addChildClickViewIds(R.id.fm_bid_cell)
    }
}
