/*
 * Binds each TraderInfo into a trader card row. Profit rate picks one colour, red when negative
 * and green otherwise, which both the rate text and the history chart use. When isTrader is false,
 * exactly one of the hot, following or normal buttons shows; when it is true, all three are
 * hidden. The sort value picks which count fills the total-order slot. Each row's chart data is
 * set from a coroutine whose Job is stored on the chart view, so rebinding cancels the earlier
 * update.
 */
package io.garvotix.exchange.trading.copytrading.adapter

import android.view.View

import io.garvotix.exchange.databinding.ItemTraderInfoBinding
import io.garvotix.exchange.trading.copytrading.entity.TraderInfo
import io.garvotix.exchange.trading.copytrading.helper.CpTraderSort
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.buildSpannableString
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CopyTraderListAdapter(
    private var isTrader: Boolean,
    var sort: CpTraderSort
) :
    BaseBindingAdapter<TraderInfo, ItemTraderInfoBinding>(ItemTraderInfoBinding::inflate) {

    /**
     * Hosts every row's chart job on the main thread, so those jobs can touch views directly.
     */
    val scope = MainScope()

    init {
        addChildClickViewIds(
            R.id.iv_avatar,
            R.id.mbt_status_hot,
            R.id.mbt_status_following,
            R.id.mbt_normal
        )
    }

    /**
     * Changes only the flag, so rows already shown keep their buttons until they are bound again.
     */
    fun setTrader(isTrader: Boolean) {
        this.isTrader = isTrader
    }


    fun isTrader(): Boolean {
        return isTrader
    }

    override fun convert(holder: VBViewHolder<ItemTraderInfoBinding>, item: TraderInfo) {
        // 收益率是否为负
        val isNegative = item.profitRate < 0
        // A rate of exactly zero counts as non-negative and shows green.
        val profitRateColor = if (isNegative) context.getColor(R.color.f_red)
        else context.getColor(R.color.f_green)
        holder.binding.run {
            tvName.text = item.nowNickName
            // A null or empty sign falls back to the default sign string.
            tvSing.text = if (item.sign.isNullOrEmpty()) context.getString(R.string.cp_trader_def_sign) else item.sign

            // Renders as bold coloured followers then a plain slash and maximum, for example
            // 12/50.
            tvFollowCount.buildSpannableString {
                addText(item.followers.toString()) {
                    setColor(context.getColor(R.color.f_primary1))
                    setBold()
                }
                addText("/${item.maxFollowers}")
            }

            tvRor.text = DecimalUtil.formatPercentValue(item.profitRate)
            tvRor.setTextColor(profitRateColor)

            tvTotalRor.text = DecimalUtil.formatPercentValue(item.winRate)

            tvTotalPnl.text = "$" + (DecimalUtil.beautifulDouble(item.totalProfit, 2))

            if (!isTrader) {
                // 跟单人数已满时显示满员状态，否则正常显示
                if (item.followers >= item.maxFollowers && item.maxFollowers > 0) {
                    with(UIUtils) {
                        makeVisibility(mbtStatusHot)
                        makeGone(mbtNormal)
                        makeGone(mbtStatusFollowing)
                    }
                } else {
                    with(UIUtils) {
                        makeGone(mbtStatusHot)
                        // 状态为0的时候展示未关注的按钮
                        if (item.followStatus == 1) {
                            makeVisibility(mbtStatusFollowing)
                            makeGone(mbtNormal)
                        } else {
                            makeGone(mbtStatusFollowing)
                            makeVisibility(mbtNormal)
                        }
                    }
                }
            } else {
                // Trader mode hides all three buttons whatever the item's follow state.
                mbtNormal.visibility = View.GONE
                mbtStatusFollowing.visibility = View.GONE
                mbtStatusHot.visibility = View.GONE
            }

            if (sort == CpTraderSort.TOTAL_ORDER) {
                tvTotalOrder.text = item.totalOrders.toString()
                tvTotalOrderTitle.text = context.getString(R.string.cp_trading_total_order)
            } else {
                tvTotalOrderTitle.text = context.getString(R.string.cp_trading_total_copy_trader)
                tvTotalOrder.text = item.totalFollowers.toString()
            }


            (baselineview.getTag(R.id.baselineview) as? Job)?.cancel()
            // The tag is keyed by the view's own id, so the cancel above finds this job when the
            // view is recycled.
            baselineview.setTag(R.id.baselineview, scope.launch {
                // Staggers chart drawing by position, for example position 3 waits 300 ms, and a
                // negative position delays nothing.
                delay(holder.absoluteAdapterPosition * 100L)
                baselineview.setData(
                    item.histProfitRates.toMutableList(),
                    true,
                    profitRateColor
                )
            })

        }
    }
}
