/*
 * Lists price alerts grouped per asset; each row shows an asset title, how many rules the asset
 * holds and, when expanded, a nested list of those rules. Expansion lives on the entity's
 * isExpansion flag, so convert redraws the arrow and the bottom section from it on every bind, and
 * a row click flips it in place. setChildList builds the nested list with a new
 * PriceNotificationChildListAdapter whose price precision comes from the futures or the spot
 * product cache, chosen by isFutures. Delete taps in nested rows go through the child adapter's
 * callback to the one registered here with setChildClickCallback.
 */
package io.garvotix.exchange.kline.ui.dradetec.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.futures.info.CacheRegistry
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.kline.ui.dradetec.entity.PriceNotificationEntity
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration
import io.garvotix.exchange.utils.SpannableStringUtil
import io.fubit.exchange.R

class PriceCashAndMarginNotificationListAdapter(private val isFutures:Boolean) : BaseQuickAdapter<PriceNotificationEntity, BaseViewHolder>(R.layout.item_price_notification_cash_and_margin, null) {
    /**
     * This is read when a child row is tapped, not copied into child adapters, so it can be set
     * before or after rows are bound.
     */
    private var childClickCallback: ((id: String) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: PriceNotificationEntity) {
        /** Asset Code **/
        holder.getView<TextView>(R.id.tv_asset_code).let {
            // A name containing a slash is styled by SpannableStringUtil. Any other name is looked
            // up in the futures product cache for a display name and put into the perpetual title
            // format. This choice is independent of isFutures.
            if (item.assetName.contains("/")) {
                it.text = SpannableStringUtil.applyUSDTStyle(it.context, item.assetName, 10)
            } else {
                val newAsset=CacheRegistry.getFuturesProductCache().getDisplayName(item.assetName)
                it.text = it.resources.getString(R.string.app_noti_detail_futures_perp, newAsset)
            }

        }
        /** Alert count **/
        holder.getView<TextView>(R.id.tv_alert_count).let {
            // Only a count of exactly 1 uses the singular text; 0 and every larger count go
            // through the formatted plural string.
            when (item.userCoinPriceAlertRuleInfo.size) {
                1 -> it.text = it.context.getString(R.string.app_noti_alert_count_1)
                else -> it.text = it.context.getString(R.string.app_noti_alert_count_n).format(item.userCoinPriceAlertRuleInfo.size)
            }

            //set drawable
            if (item.isExpansion) {
                val drawable = it.context.getDrawable(R.drawable.btn_drop_up_nor)!!
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight) //设置边界
                it.setCompoundDrawables(null, null, drawable, null) //设置右图标
            } else {
                val drawable = it.context.getDrawable(R.drawable.btn_drop_down_nor)!!
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight) //设置边界
                it.setCompoundDrawables(null, null, drawable, null) //设置右图标
            }
        }

        val ll_bottom: View = holder.getView(R.id.ll_bottom)
        // Holders are recycled, so both branches must set visibility. The nested list is only
        // filled while the row is expanded.
        if (item.isExpansion) {
            ll_bottom.visibility = View.VISIBLE
            setChildList(holder.getView(R.id.recycler_view), item.userCoinPriceAlertRuleInfo, item.assetName)
        } else {
            ll_bottom.visibility = View.GONE
        }

        // The listener captures this bind's item and views and flips the flag on the entity
        // itself, so a later rebind of the same item shows the same state without the adapter
        // being notified.
        holder.itemView.setOnClickListener {
            if (item.isExpansion) {
                ll_bottom.visibility = View.GONE
                item.isExpansion = false
                holder.getView<TextView>(R.id.tv_alert_count).let {
                    val drawable = context.getDrawable(R.drawable.btn_drop_down_nor)!!
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight) //设置边界
                    it.setCompoundDrawables(null, null, drawable, null) //设置右图标
                }

            } else {
                ll_bottom.visibility = View.VISIBLE
                item.isExpansion = true
                holder.getView<TextView>(R.id.tv_alert_count).let {
                    val drawable = context.getDrawable(R.drawable.btn_drop_up_nor)!!
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight) //设置边界
                    it.setCompoundDrawables(null, null, drawable, null) //设置右图标
                }
            }
            // This also runs on collapse, rebuilding the nested list while it is hidden.
            setChildList(holder.getView(R.id.recycler_view), item.userCoinPriceAlertRuleInfo, item.assetName)
        }
    }


    /**
     * name goes through toString, so a null name is looked up as the text "null".
     */
    private fun setChildList(rv_child: RecyclerView, list: List<PriceNotificationEntity.UserCoinPriceAlertRuleInfo>, name: String?) {

        var pricePrecision: Int=defaultCode
        if (isFutures){
            // The !! throws if the futures cache has no product under this name, so futures
            // products must be cached before a row is expanded.
            val productInfoPerp = CacheRegistry.getFuturesProductCache().getProduct(name.toString())!!
            pricePrecision = productInfoPerp.priceScale
        }else{
            pricePrecision = CacheRegistry.getProductCache().getPriceScale(name.toString())
        }

        val childAdapter = PriceNotificationChildListAdapter(pricePrecision, null)
        rv_child.run {
            layoutManager = LinearLayoutManager(rv_child.context)
            // This RecyclerView sits in a recycled row and is set up again on every expansion. The
            // divider is added only when none exists, so lines do not stack.
            if (itemDecorationCount == 0) {
                addItemDecoration(ThemeLineItemDecoration(rv_child.resources.getColor(R.color.f_bg_line3), 1))
            }
            setHasFixedSize(true)
            adapter = childAdapter
            isNestedScrollingEnabled = false
        }
        childAdapter.setList(list)

        // Ids are forwarded to childClickCallback as it stands at tap time; if it is null, the tap
        // is dropped.
        childAdapter.setChildClickCallback {
            childClickCallback?.invoke(it)
        }
    }

    fun setChildClickCallback(callback: (id: String) -> Unit) {
        this.childClickCallback = callback
    }

    companion object{
        const val defaultCode=0
    }
}
