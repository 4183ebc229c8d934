/*
 * Shows the user's open spot (cash) orders and lets them cancel one order or all of them. The base
 * class drives loading and list updates through the hooks overridden here. Loading and cancel
 * state live in an OpenOrderListViewModel scoped to the parent fragment, so every fragment that
 * asks that parent for it shares the same instance. Each cancel goes through TradeOrderApi with
 * the account group id and the CASH type name, and stateLiveData receives its result. The count
 * label and the list height follow the number of orders.
 */
package io.garvotix.exchange.trading.ui.order.openorder

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import app.account2.AccountStore
import app.analytics.Analytics
import app.api.TradeOrderApi
import app.datastate.DataResult
import app.display.DensityUtil2
import app.display.GsonUtils
import app.display.JsonBodyUtils
import app.network.ApiClientHolder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson

import io.garvotix.exchange.kline.entity.DeleteAllOrderRequest
import io.garvotix.exchange.kline.entity.DeleteAnOrderRequest
import io.garvotix.exchange.kline.entity.NowMyOrder
import io.garvotix.exchange.trading.base.viewmodel.BaseTradingViewModel
import io.garvotix.exchange.trading.copytrading.myfollow.ClickDispatcher
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel
import io.garvotix.exchange.trading.ui.order.adapter.ExchangeOrderAdapter
import io.garvotix.exchange.trading.ui.order.openorder.base.BaseOpenOrderListFragment
import io.garvotix.exchange.trading.ui.order.openorder.viewmodel.OpenOrderListViewModel
import io.garvotix.exchange.utils.EncryptionUtil
import io.garvotix.exchange.utils.RxSchedulersHelper

import io.fubit.exchange.R

import java.util.Locale

/**
 * 现货当前委托
 */
class CashOpenOrderListFragment : BaseOpenOrderListFragment() {

    /**
     * The header label shows the order count as "(n)". It is set in bindViews, so the later !!
     * uses need bindViews to have run first.
     */
    var orderCountView: TextView? = null

    override fun createBaseTradingViewModel(): BaseTradingViewModel {
        // Scoped to the activity, so other fragments of that activity share the same
        // CashTradingViewModel instance.
        return ViewModelProvider(requireActivity()).get(CashTradingViewModel::class.java)
    }

    override fun createOpenOrderViewModel(): OpenOrderListViewModel {
        return ViewModelProvider(requireParentFragment()).get(OpenOrderListViewModel::class.java)
    }

    override fun loadData() {
        openOrderViewModel.requestOpenOrders(ExchangeType.CASH)
    }

    override fun createAdapter(): BaseQuickAdapter<NowMyOrder.DataBean, BaseViewHolder> {
        return ExchangeOrderAdapter(ArrayList())
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_open_order_layout
    }

    override fun bindViews(view: View) {
        super.bindViews(view)

        orderCountView = view.findViewById(R.id.tv_order_count)

        val ivHistory: ImageView? = view.findViewById(R.id.iv_history)
        ivHistory?.setOnClickListener(ClickDispatcher(this, 14))
    }


    override fun onCloseAllClick() {
        openOrderViewModel.let { viewModel ->

            val symbolStr = if (justSymbolCheckBox!!.isChecked) {
                getCurrentSymbol()
            } else {
                // Gson skips null fields by default, so a null symbol is left out of the JSON and
                // the request carries no symbol filter.
                null
            }
            val exchangeType = ExchangeType.CASH
            Analytics.logEvent2(Bundle().apply {
                putString("category", exchangeType.getName())
            }, "全部撤销按钮点击")
            // Signed-out users still trigger the analytics event, but no request is sent.
            if (AccountStore.instance.isLoggedIn()) {
                val resultLiveData = viewModel.stateLiveData
                // Resetting to an empty DataResult before the call lets observers of stateLiveData
                // see a new request start. The same LiveData is then handed to createObserver for
                // the outcome.
                resultLiveData.value = DataResult<Any>()
                val request = DeleteAllOrderRequest()
                request.setSymbol(symbolStr)
                val json = Gson().toJson(request)
                ApiClientHolder.createService(TradeOrderApi::class.java)
                        .cancelAllOrdersByType(AccountStore.getAccountGroupId(), exchangeType.getName(), JsonBodyUtils.getJsonRequestBody(json))
                        .compose(RxSchedulersHelper.io_main())
                        .compose(RxSchedulersHelper.ObsHandHttpResult())
                        .subscribe(viewModel.createObserver<Any>(resultLiveData))
            }
        }
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        openOrderViewModel.let { openOrderListViewModel ->
            val coid = EncryptionUtil.generateString(16)
            // The item is cast to NowMyOrder.DataBean, so an out-of-range position or another item
            // type throws.
            val orderId: String? = (adapter.data[position]!! as NowMyOrder.DataBean).orderId
            val symbol: String? = (adapter.data[position]!! as NowMyOrder.DataBean).symbol
            val exchangeType = ExchangeType.CASH
            if (AccountStore.instance.isLoggedIn()) {
                val resultLiveData = openOrderListViewModel.stateLiveData
                resultLiveData.value = DataResult<Any>()
                val request = DeleteAnOrderRequest()
                request.setCoid(coid)
                request.setOrigCoid(orderId)
                request.setSymbol(symbol)
                request.setTime(System.currentTimeMillis())
                request.setOrderId(orderId)
                val json = GsonUtils.toJson2(request)
                ApiClientHolder.createService(TradeOrderApi::class.java)
                        .cancelOrdersByType(AccountStore.getAccountGroupId(), exchangeType.getName(), JsonBodyUtils.getJsonRequestBody(json))
                        .compose(RxSchedulersHelper.io_main())
                        .compose(RxSchedulersHelper.ObsHandHttpResult())
                        .subscribe(openOrderListViewModel.createObserver<Any>(resultLiveData))
            }

            (adapter.data[position]!! as NowMyOrder.DataBean).apply {
                val lowerSide = side.lowercase(Locale.getDefault())
                Analytics.logEvent2(Bundle().apply {
                    putString("category", "cash")
                    putString("side", lowerSide)
                }, "单个撤销按钮点击")
            }
        }
    }

    override fun updateOrderList(totalData: ArrayList<NowMyOrder.DataBean>, isRefresh: Boolean) {
        super.updateOrderList(totalData, isRefresh)
        // Example: three orders show "(3)".
        orderCountView!!.text = "(${totalData.size})"
    }

    // 按条目数调整列表高度
    override fun onOrderCountChanged(count: Int) {
        // An empty list gets a fixed height of 300 dp.
        if (count <= 0) {
            recyclerView!!.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil2.dp2px(getHostContext(), 300f)
            )
        } else {
            // Each row gets 180 dp plus one pixel. If dp2px gives 540 px for 180 dp, two orders
            // make (540 + 1) × 2 = 1082 px.
            recyclerView!!.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (DensityUtil2.dp2px(getHostContext(), 180f) + 1) * count
            )
        }
    }

    override fun onAvailabilityChanged(available: Boolean) {
        super.onAvailabilityChanged(available)
        if (!available) {
            // When the list becomes unavailable, the count label is cleared so it doesn't keep
            // showing an old count.
            orderCountView!!.text = ""
        }
    }

    companion object {
        const val DEFAULT_TYPE2 = 0
    }
}
