/*
 * Observes two live-data streams of the trader detail screen, and the type given at construction
 * picks which one. Type 0 handles the trader detail result: it reports the result to the
 * activity's loading handler, stores the detail on the activity, and fills the header, stats,
 * description and follow button. Any other type handles the trader apply status: it saves the
 * status in MMKV, sets the activity's isTraderApproved flag and then asks the trading view model
 * to load trader info. The follow button in type 0 reads isTraderApproved and activity.traderInfo,
 * so what it shows depends on whether the other branch has already run.
 */
package io.garvotix.exchange.trading.copytrading.trader.detail

import app.account2.AccountStore
import android.graphics.Color
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.tencent.mmkv.MMKV
import app.datastate.DataResult
import app.display.DateUtils
import io.garvotix.exchange.kline.ui.dradetec.adapter.ExpandClickListener
import io.garvotix.exchange.trading.copytrading.entity.TraderApplyStatus
import io.garvotix.exchange.trading.copytrading.entity.TraderInfoDetail
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R
import java.util.Date

class TraderDetailObserver(val activity: TraderDetailActivity, val type: Int) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // The cast assumes this stream emits only DataResult. updateLoading is called for
                // every result, failed ones included, before the success check.
                val traderDetailResult = value as DataResult<*>
                activity.updateLoading(traderDetailResult, true)
                if (!traderDetailResult.isSuccess) {
                    return
                }
                val detail =
                    traderDetailResult.data as? TraderInfoDetail ?: return
                activity.traderDetail = detail
                Glide.with(activity).load(detail.profilePic).error(R.mipmap.img_def_avatar)
                    .into(activity.binding.ivAvatar)
                activity.binding.tvNickName.text = detail.nowNickName
                // Both instants are formatted with DateUtils.dateFormat and then parsed back, so
                // the day count compares the formatted values rather than the exact times.
                val curTime = DateUtils.dateFormat.format(Date(System.currentTimeMillis()))
                val openDateStr = DateUtils.dateFormat.format(Date(detail.openingDate))
                val curTimeSteamp = DateUtils.parseDate(curTime).time
                val openTimeStamp = DateUtils.parseDate(openDateStr).time
                // Integer division drops any partial day, and adding 1 counts the opening day
                // itself. For example, an opening exactly two days before today gives 172,800,000
                // ms, which divides down to 2 and is shown as 3.
                val day = (curTimeSteamp - openTimeStamp) / 1000 / 60 / 60 / 24 + 1
                activity.binding.tvDays.text = "$day"
                activity.binding.tvFollowers.text = detail.followers.toString()
                activity.binding.tvFollowers2.text = detail.followers.toString()
                val safeFund = DecimalUtil.beautifulDouble(detail.balance, 2)
                activity.binding.tvBalance.text = safeFund
                activity.binding.tvShareProfitRate.text =
                    DecimalUtil.formatPercentValue(detail.shareProfitRate)
                // A balanceSwitch of 1 shows layoutTraderInfo. Any other value shows
                // layoutTraderInfo2 instead, so exactly one of the two layouts is visible.
                if (detail.balanceSwitch == 1) {//显示
                    UIUtils.makeVisibility(activity.binding.layoutTraderInfo)
                    UIUtils.makeGone(activity.binding.layoutTraderInfo2)
                } else {
                    UIUtils.makeGone(activity.binding.layoutTraderInfo)
                    UIUtils.makeVisibility(activity.binding.layoutTraderInfo2)
                }
                val sign = detail.sign
                if (sign.isNullOrEmpty()) {
                    UIUtils.makeGone(activity.binding.layoutTraderProfitDesc)
                } else {
                    UIUtils.makeVisibility(activity.binding.layoutTraderProfitDesc)
                    val hintShort =
                        activity.getString(R.string.app_dashboard_portfolio_collapse)
                    // The collapse and expand labels carry a trailing marker so they can be
                    // appended to the description and covered by the transparent span below.
                    val keyShort = "$hintShort ^^..."
                    val hintShort2 =
                        activity.getString(R.string.app_dashboard_portfolio_expand)
                    val keyShort2 = "$hintShort2 ^^..."
                    val descTv = activity.binding.tvTraderProfitDesc
                    val flCollapedBtn = activity.binding.layoutExpand
                    val holder = TraderDetailActivityHolder(activity)
                    val encodeDesc = sign.trim()
                    descTv.text = encodeDesc
                    val paintDesc = descTv.paint
                    // Lines are measured against the full screen width in pixels, not against the
                    // text view's own width.
                    val descWidth = activity.resources.displayMetrics.widthPixels + 0
                    val trans = ForegroundColorSpan(Color.parseColor("#00000000"))
                    // StaticLayout wraps the raw sign, not the trimmed text, using the text view's
                    // paint so that the line breaks follow that font.
                    val linePaintTwo = StaticLayout(
                        sign, paintDesc, descWidth,
                        Layout.Alignment.ALIGN_NORMAL, 1f, 0F, false
                    )
                    // More than one measured line makes the description collapsible. A single line
                    // is shown in full and the expand area is hidden.
                    val isShouldExpanded = linePaintTwo.lineCount > 1
                    if (isShouldExpanded) {
                        // temp1 is the full text with the collapse label appended, and temp2 is
                        // the shortened text with the expand label. In each, the label is painted
                        // fully transparent, so it takes up space but cannot be seen.
                        val encodeDescTemp1 = sign + "\t\t" + keyShort
                        val temp1 = SpannableString(encodeDescTemp1)
                        temp1.setSpan(
                            trans,
                            temp1.length - keyShort.length,
                            temp1.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // a short first line must not give a negative end index
                        val endIndex =
                            (linePaintTwo.getLineStart(1) - keyShort2.length - 2 - 1).coerceAtLeast(0)
                        // The cut keeps the first line minus the expand label's length and 3 more
                        // characters, which leaves room for "..." and the label. For example, a
                        // first line of 40 characters and a label of 10 give substring(0, 27).
                        var encodeDescTemp3 =
                            sign.substring(0, endIndex)
                        encodeDescTemp3 += "..."
                        encodeDescTemp3 += keyShort2
                        val temp2 = SpannableString(encodeDescTemp3)
                        temp2.setSpan(
                            trans,
                            temp2.length - keyShort2.length,
                            temp2.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The view starts with the collapsed text, and ExpandClickListener on the
                        // expand area receives both versions together with the holder.
                        descTv.text = temp2
                        flCollapedBtn.setOnClickListener(
                            ExpandClickListener(
                                descTv,
                                temp1,
                                temp2,
                                holder, 1
                            )
                        )
                        descTv.isSelected = true
                        flCollapedBtn.visibility = View.VISIBLE
                        flCollapedBtn.requestLayout()
                    } else {
                        descTv.text = detail.sign
                        flCollapedBtn.setOnClickListener(null)
                        // INVISIBLE rather than GONE keeps the expand area's space reserved in the
                        // layout.
                        flCollapedBtn.visibility = View.INVISIBLE
                    }
                }
                // An approved trader gets no follow bar at all. For everyone else, followStatus 1
                // turns the button into "modify config", and otherwise a full trader disables it.
                if (!activity.isTraderApproved) {
                    if (detail.followStatus == 1) {
                        activity.binding.btnFollow.text =
                            activity.getString(R.string.app_follower_modify_config)
                        activity.binding.btnFollow.isEnabled = true
                    } else {
                        val traderInfo = activity.traderInfo
                        // A trader counts as full when followers have reached maxFollowers and
                        // maxFollowers is positive, so 0 means no limit. For example, 50 of 50
                        // disables the button, while 50 with a limit of 0 does not. A null
                        // traderInfo leaves the button enabled.
                        if (traderInfo != null && traderInfo.followers >= traderInfo.maxFollowers && traderInfo.maxFollowers > 0) {
                            activity.binding.btnFollow.text =
                                activity.getString(R.string.cp_trading_status_full)
                            activity.binding.btnFollow.isEnabled = false
                        } else {
                            activity.binding.btnFollow.text =
                                activity.getString(R.string.app_follow_order)
                            activity.binding.btnFollow.isEnabled = true
                        }
                    }
                } else {
                    UIUtils.makeGone(activity.binding.layoutFollowBottom)
                }
                return
            }
            else -> {
                val dr = value as DataResult<*>
                if (!dr.isSuccess) {
                    return
                }
                // A successful result that carries anything other than a TraderApplyStatus makes
                // this cast throw.
                val me = dr.data as TraderApplyStatus
                // The raw status is saved under "trader_status" in the default MMKV instance,
                // whatever its value.
                MMKV.defaultMMKV().encode("trader_status", me.status)
                val status = me.status
                // Approval needs a logged-in account and a status of "approved" or "active". Any
                // other status clears the flag.
                activity.isTraderApproved = AccountStore.instance.isLoggedIn
                        && (status == "approved" || status == "active")
                // Trader info is reloaded only when the activity has a trader id. The reload
                // happens after the flag is set, so the flag is already current when the reload is
                // triggered.
                activity.traderId?.run {
                    activity.tradingViewModel.loadTraderInfo(this)
                }
                return
            }
        }
    }
}
