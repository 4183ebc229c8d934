/*
 * Renders one price-alert rule per row into the item_price_notification_future layout. convert
 * uses the rule's alertType to pick an up or down icon and build the description. Prices are
 * formatted to the pricePrecision given at construction and percentages to two decimals.
 * triggerRule then becomes a frequency label; beyond that precision no state is kept, so each bind
 * depends only on its item.
 */
package io.garvotix.exchange.kline.ui.dradetec.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.kline.ui.dradetec.entity.PriceNotificationEntity
import io.garvotix.exchange.utils.DecimalUtil
import io.fubit.exchange.R
import java.math.BigDecimal
import java.math.RoundingMode

class PriceAlertDetailListAdapter(private val pricePrecision: Int, list: ArrayList<PriceNotificationEntity.UserCoinPriceAlertRuleInfo>?) : BaseQuickAdapter<PriceNotificationEntity.UserCoinPriceAlertRuleInfo, BaseViewHolder>(R.layout.item_price_notification_future, list) {


    override fun convert(holder: BaseViewHolder, item: PriceNotificationEntity.UserCoinPriceAlertRuleInfo) {
        // If alertType matches none of "1" to "6", string stays null and icon stays the up arrow,
        // so the row shows the up icon with an empty description.
        var string: String? = null
        var icon = R.mipmap.ic_noti_price_up
        when (item.alertType) {
            "1" -> {
                // Prices are truncated, not rounded: with pricePrecision 2, an expectPrice of
                // 123.4567 becomes 123.45. stripTrailingZeros turns 1.50 into 1.5, and
                // toPlainString keeps 100 from printing as 1E+2 after stripping.
                val value = BigDecimal.valueOf(item.expectPrice).setScale(pricePrecision, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
                string = "${context.getString(R.string.app_noti_alert_type_price_up_to)} $value"
            }
            "2" -> {
                icon = R.mipmap.ic_noti_price_down
                val value = BigDecimal.valueOf(item.expectPrice).setScale(pricePrecision, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
                string = "${context.getString(R.string.app_noti_alert_type_price_down_to)} $value"
            }

            "3" -> {
                // The result of DecimalUtil.mulForBigDecimal with "100" is cut to two decimals
                // toward zero, so 5.678 shows as 5.67; the % sign is appended here in code.
                val value = DecimalUtil.mulForBigDecimal(item.percentage.toString(), "100").setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
                val value1 = BigDecimal.valueOf(item.expectPrice).setScale(pricePrecision, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
                // The resource is a format string that takes the percentage first and the
                // truncated target price second.
                string = context.getString(R.string.app_noti_alert_type_rises_up_to).format("$value%", value1)
            }
            "4" -> {
                icon = R.mipmap.ic_noti_price_down
                val value = DecimalUtil.mulForBigDecimal(item.percentage.toString(), "100").setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
                val value1 = BigDecimal.valueOf(item.expectPrice).setScale(pricePrecision, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
                string = context.getString(R.string.app_noti_alert_type_rises_down_to).format("$value%", value1)
            }
            "5" -> {
                val value = DecimalUtil.mulForBigDecimal(item.percentage.toString(), "100").setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
                string = "${context.getString(R.string.app_noti_alert_type_h24_increase)} $value%"
            }
            "6" -> {
                icon = R.mipmap.ic_noti_price_down
                val value = DecimalUtil.mulForBigDecimal(item.percentage.toString(), "100").setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
                string = "${context.getString(R.string.app_noti_alert_type_h24_decrease)} $value%"
            }
        }
        holder.getView<ImageView>(R.id.iv_long_or_short).setImageResource(icon)
        holder.getView<TextView>(R.id.tv_asset_code).text = string
        holder.getView<TextView>(R.id.tv_frequency).run {
            // Only 1 and 2 have their own labels; every other triggerRule value falls to
            // app_noti_frequency_aways.
            text = when (item.triggerRule) {
                1 ->
                    context.getString(R.string.app_noti_frequency_only_once)
                2 ->
                    context.getString(R.string.app_noti_frequency_once_a_day)
                else ->
                    context.getString(R.string.app_noti_frequency_aways)
            }
        }
    }
}
