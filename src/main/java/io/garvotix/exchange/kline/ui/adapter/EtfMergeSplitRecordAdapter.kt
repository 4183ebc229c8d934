/*
 * Fills each merge/split record row with its creation time and its NAV before and after,
 * formatting all of them when convert binds the row.
 */
package io.garvotix.exchange.kline.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.kline.ui.entity.MergeSplitRecord
import io.garvotix.exchange.utils.DecimalUtil
import io.fubit.exchange.R
import java.math.RoundingMode
import java.text.SimpleDateFormat

class EtfMergeSplitRecordAdapter : BaseQuickAdapter<MergeSplitRecord, BaseViewHolder>(R.layout.item_fm_etf_merge_split_record) {
    override fun convert(holder: BaseViewHolder, item: MergeSplitRecord) {
        holder.run {
            // The Long createTime is read as epoch milliseconds.
            setText(R.id.tv_time, SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.createTime))
            // Rounds half-up to five decimals, drops trailing zeros and prints without an
            // exponent, so 1.234567 shows as 1.23457 and 2.5 as 2.5.
            setText(R.id.tv_nav_before, DecimalUtil.getSafeBigDecimal(item.navBefore.toString()).setScale(5, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString())
            setText(R.id.tv_nav_after, DecimalUtil.getSafeBigDecimal(item.navAfter.toString()).setScale(5, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString())
        }
    }
}
