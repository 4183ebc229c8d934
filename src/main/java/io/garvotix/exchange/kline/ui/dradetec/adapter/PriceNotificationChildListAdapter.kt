/*
 * Renders the rules of one asset inside an expanded group row, with the same layout and
 * description rules as PriceAlertDetailListAdapter. convert picks the icon and description from
 * alertType, formats prices to the pricePrecision given at construction and percentages to two
 * decimals, then sets a frequency label and wires the delete button. A delete tap hands the rule's
 * id to the callback stored by setChildClickCallback. The parent adapter sets that callback right
 * after it creates this adapter.
 */
package io.garvotix.exchange.kline.ui.dradetec.adapter

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.kline.ui.dradetec.entity.PriceNotificationEntity
import io.garvotix.exchange.utils.DecimalUtil
import io.fubit.exchange.R
import java.math.BigDecimal
import java.math.RoundingMode

class PriceNotificationChildListAdapter(private val pricePrecision: Int, data: MutableList<PriceNotificationEntity.UserCoinPriceAlertRuleInfo>?) : BaseQuickAdapter<PriceNotificationEntity.UserCoinPriceAlertRuleInfo, BaseViewHolder>(R.layout.item_price_notification_future, data) {
    /**
     * Null until setChildClickCallback is called; delete taps before then do nothing.
     */
    private var clickCallback: ((id: String) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: PriceNotificationEntity.UserCoinPriceAlertRuleInfo) {
        // An unknown alertType leaves the description null, which clears the text, and keeps the
        // up icon.
        var string: String? = null
        var icon = R.mipmap.ic_noti_price_up
        when (item.alertType) {
            "1" -> {
                // The price is truncated toward zero at pricePrecision: with 4, an expectPrice of
                // 0.123456 shows as 0.1234, and a result of 2.5000 shows as 2.5 after zeros are
                // stripped.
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
                // toward zero, so 12.349 shows as 12.34 before the % sign is added.
                val value = DecimalUtil.mulForBigDecimal(item.percentage.toString(), "100").setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
                val value1 = BigDecimal.valueOf(item.expectPrice).setScale(pricePrecision, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
                // The percentage fills the first format slot and the truncated target price the
                // second.
                string = context.getString(R.string.app_noti_alert_type_rises_up_to).format("$value%",value1 )
            }
            "4" -> {
                icon = R.mipmap.ic_noti_price_down
                val value = DecimalUtil.mulForBigDecimal(item.percentage.toString(), "100").setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
                val value1 = BigDecimal.valueOf(item.expectPrice).setScale(pricePrecision, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
                string = context.getString(R.string.app_noti_alert_type_rises_down_to).format("$value%",value1)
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
            // This is the label for any triggerRule other than 1, 2 or 3. Unknown values therefore
            // show app_noti_rise_up here, whereas PriceAlertDetailListAdapter shows
            // app_noti_frequency_aways for them.
            text=context.getString(R.string.app_noti_rise_up)
            when (item.triggerRule) {
                1 ->
                    text =context.getString(R.string.app_noti_frequency_only_once)
                2 ->
                    text =context.getString(R.string.app_noti_frequency_once_a_day)
                3 ->
                    text =context.getString(R.string.app_noti_frequency_aways)
            }
        }

        // The listener is set again on every bind, so a recycled row reports the id of
        // the item it currently shows.
        holder.getView<ImageButton>(R.id.ib_delete).setOnClickListener {
            // The !! throws a NullPointerException if the rule has no id, so each rule shown with
            // a delete button needs one.
            clickCallback?.invoke(item.id!!)
        }
    }

    fun setChildClickCallback(callback: (id: String) -> Unit) {
        this.clickCallback = callback
    }

    companion object{
        const val defaultCode=0
    }
}
