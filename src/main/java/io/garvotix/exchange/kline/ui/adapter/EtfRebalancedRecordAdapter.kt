/*
 * Fills each rebalance record row with only its creation time, read as epoch milliseconds in the
 * default time zone and written into the tv_symbol view.
 */
package io.garvotix.exchange.kline.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.kline.ui.entity.RebalancedRecord
import io.fubit.exchange.R
import java.text.SimpleDateFormat

class EtfRebalancedRecordAdapter : BaseQuickAdapter<RebalancedRecord, BaseViewHolder>(R.layout.item_fm_etf_rebalanced_record) {
    override fun convert(holder: BaseViewHolder, item: RebalancedRecord) {
        holder.run {
            setText(R.id.tv_symbol, SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.createTime))
        }
    }
}
