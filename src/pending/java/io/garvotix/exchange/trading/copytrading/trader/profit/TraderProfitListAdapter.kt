package io.garvotix.exchange.trading.copytrading.trader.profit

import app.display.DateUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.databinding.ItemTraderProfitListBinding
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.copytrading.adapter.VBViewHolder
import io.garvotix.exchange.trading.copytrading.entity.ProfitInfo
import io.garvotix.exchange.utils.DecimalUtil

class TraderProfitListAdapter : BaseBindingAdapter<ItemTraderProfitListBinding>(ItemTraderProfitListBinding::inflate) {

    /**
     * Items must be ProfitInfo and holders VBViewHolder; any other type throws ClassCastException
     * at these casts.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        val vbHolder = holder as VBViewHolder
        val info = item as ProfitInfo
        val itemBinding = vbHolder.getBinding() as ItemTraderProfitListBinding
        itemBinding.tvName.setText(info.nickName)
        val time: String = DateUtils.formatTimestamp(info.snapshotTime)
        itemBinding.tvTime.setText(time)
        // Positive profits get an explicit "+ " prefix
        val ts: String =
            StringBuilder(if (info.profit > 0) "+ " else "")
                .append(DecimalUtil.beautifulDouble(info.profit, 4))
                .append(" USDT").toString()
        // Zero and negative profits get no prefix, so a zero profit is shown without a sign.
        itemBinding.tvProfit.setText(ts)
    }
}
