/*
 * Lists the user's open futures orders and handles the actions on each row. The base class gets
 * both view models from the activity scope, so this list and its parent FuturePageFragment share
 * one FuturesViewModel and one OpenOrderListViewModel. Cancel-all and single-cancel work the same
 * way: each puts a new DataResult into the shared stateLiveData and then subscribes that view
 * model's observer to the request. When the list updates, its size goes into orderCount, which the
 * parent observes. When the fragment is resumed, a DispatchRunnable is posted with the parent, so
 * the fragment must be hosted inside a FuturePageFragment.
 */
package io.garvotix.exchange.trading.ui.order.openorder

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.account2.AccountStore
import app.analytics.Analytics
import app.api.TradeOrderApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import app.datastate.DataResult
import app.dispatch.DispatchRunnable
import io.garvotix.exchange.kline.entity.DeleteAllOrderRequest
import io.garvotix.exchange.kline.entity.DeleteAnOrderRequest
import io.garvotix.exchange.kline.entity.NowMyOrder
import io.garvotix.exchange.trading.base.viewmodel.BaseTradingViewModel
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.ui.futures.HomeFuturesFragment
import io.garvotix.exchange.trading.ui.futures.dialog.DialogDataObserver
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.trading.ui.order.adapter.FutureOrderAdapter
import io.garvotix.exchange.trading.ui.order.openorder.base.BaseOpenOrderListFragment
import io.garvotix.exchange.trading.ui.order.openorder.dialog.OpenOrderTakeProfitStopLossDialog
import io.garvotix.exchange.trading.ui.order.openorder.viewmodel.OpenOrderListViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R
import io.reactivex.Observable
import app.display.GsonUtils
import app.display.JsonBodyUtils
import app.account.ui.ChainedMapper
import app.network.ApiClientHolder
import java.util.Locale

class FutureOpenOrderListFragment
    : BaseOpenOrderListFragment() {

    companion object {
        /** A fragment with args as its arguments. */
        @JvmStatic
        fun newInstance(args: Bundle): FutureOpenOrderListFragment {
            val fragment = FutureOpenOrderListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createBaseTradingViewModel(): BaseTradingViewModel =
        ViewModelProvider(requireActivity())[FuturesViewModel::class.java]

    // The key ExchangeType.FUTURES.name matches the one FuturePageFragment uses, so both get the
    // same instance and see the same orders and orderCount; with a different key they would not
    // share them.
    override fun createOpenOrderViewModel(): OpenOrderListViewModel =
        ViewModelProvider(requireActivity())[ExchangeType.FUTURES.name, OpenOrderListViewModel::class.java]

    override fun loadData() {
        openOrderViewModel.requestOpenOrders(ExchangeType.FUTURES)
    }

    override fun setupCallbacks() {
    }

    override fun createAdapter(): BaseQuickAdapter<NowMyOrder.DataBean, BaseViewHolder> =
        FutureOrderAdapter(ArrayList())

    override fun getCurrentSymbol(): String? =
        baseTradingViewModel.symbolLiveData.value

    override fun onCloseAllClick() {
        // When the checkbox is ticked, the current symbol is required, and the !! throws if
        // symbolLiveData has no value yet. Otherwise the request carries an empty symbol.
        val symbol = if (justSymbolCheckBox!!.isChecked) {
            (baseTradingViewModel as FuturesViewModel).symbolLiveData.value!!
        } else {
            ""
        }

        val viewModel = openOrderViewModel

        // Logged-out users send no request and the state is left unchanged. The symbol is read
        // before this check, so the !! above can still throw for them.
        if (!AccountStore.instance.isLoggedIn()) return

        val stateLiveData = viewModel.stateLiveData
        // Set before the request starts, so the state LiveData holds a fresh DataResult while the
        // cancel is running.
        stateLiveData.value =
            DataResult<Any>()

        val request =
            DeleteAllOrderRequest().apply {
                this.symbol = symbol
            }

        // The serialized request goes to ChainedMapper together with the symbol that the
        // Observable emits.
        val requestJson = Gson().toJson(request)

        // Observable.just emits one item, so the mapping runs once per click.
        val source = Observable.just(symbol)
        val result =
            source.map(
                ChainedMapper(
                    requestJson,
                    14,
                ),
            ).flatMap {
                // kind 14 maps the symbol to the cancel request's Observable, which is then followed.
                @Suppress("UNCHECKED_CAST") (it as io.reactivex.ObservableSource<Any>)
            }
        // The outcome goes into the same stateLiveData that was reset above.
        result.subscribe(viewModel.createObserver(stateLiveData))
    }

    // Dispatches on the clicked child view's id. Any id not matched below, including the cancel
    // button, falls through to the single-order cancel branch.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val id = view?.id
        when {
            // 复制仓位 ID
            id == R.id.iv_position_id -> {
                // The row is cast as nullable, so a null entry is skipped rather than throwing.
                val bean = adapter.data[position] as NowMyOrder.DataBean?
                if (bean != null) {
                    UIUtils.copyStringText(bean.positionId, requireContext())
                }
            }

            // 点击交易对，切换到该交易对
            id == R.id.tv_order_symbol -> {
                val bean = adapter.data[position] as NowMyOrder.DataBean?
                bean?.let {
                    val symbol = bean.symbol
                    symbol?.let {
                        (baseTradingViewModel as FuturesViewModel).switchSymbol(symbol)
                    }
                }

                // After the symbol is switched, only a HomeFuturesFragment that is currently
                // resumed is notified. If none is resumed, no fragment is told about the change.
                val fragment = requireActivity().supportFragmentManager.fragments.find {
                    it is HomeFuturesFragment && it.isResumed
                }
                if (fragment is HomeFuturesFragment) {
                    fragment.onSymbolChanged()
                }
            }

            // 点击止盈止损
            id == R.id.tv_take_profit_stop_loss ||
                    id == R.id.tv_take_profit_stop_loss_label ||
                    id == R.id.iv_take_profit_stop_loss_arrow -> {
                // The row may be null and is passed to the dialog as it is.
                val data = adapter.data[position] as NowMyOrder.DataBean?
                OpenOrderTakeProfitStopLossDialog.newInstance(data).show(
                    childFragmentManager,
                    "open_order_take_profit_stop_loss_dialog"
                )
            }

            else -> {
                val viewModel = openOrderViewModel
                // Unlike the branches above, this one uses !!, so a null row throws here.
                val orderId = (adapter.data[position]!! as NowMyOrder.DataBean).orderId
                val symbol = (adapter.data[position]!! as NowMyOrder.DataBean).symbol

                if (AccountStore.instance.isLoggedIn()) {
                    val stateLiveData = viewModel.stateLiveData
                    stateLiveData.value =
                        DataResult<Any>()

                    val deleteRequest = DeleteAnOrderRequest()
                    // The request time is in epoch milliseconds.
                    deleteRequest.time = System.currentTimeMillis()
                    deleteRequest.symbol = symbol
                    deleteRequest.orderId = orderId
                    deleteRequest.respInst = "ACK"

                    val requestJson = GsonUtils.toJson2(deleteRequest)
                    val api = ApiClientHolder.createService(
                        TradeOrderApi::class.java
                    ) as TradeOrderApi

                    val accountGroup = AccountStore.getAccountGroupId()
                    val body = JsonBodyUtils.getJsonRequestBody(requestJson)
                    // Requests go through io_main scheduling first and then ObsHandHttpResult,
                    // before the result reaches stateLiveData.
                    api
                        .cancelFuturesOrder(accountGroup, body)
                        .compose(RxSchedulersHelper.io_main())
                        .compose(RxSchedulersHelper.ObsHandHttpResult())
                        .subscribe(viewModel.createObserver(stateLiveData))
                }

                // 日志
                val side =
                    (adapter.data[position]!! as NowMyOrder.DataBean).side.lowercase(Locale.getDefault())
                val params = Bundle().apply {
                    putString("category", "futures")
                    putString("side", side)
                }
                Analytics.logEvent2(params, "单个撤销按钮点击")
            }
        }
    }

    // The base class updates the list first; then the full row count is published to orderCount
    // for the parent's tab title.
    override fun updateOrderList(totalData: ArrayList<NowMyOrder.DataBean>, isRefresh: Boolean) {
        super.updateOrderList(totalData, isRefresh)
        openOrderViewModel.orderCount.value = totalData.size
        if (this.isResumed) {
            // This cast throws ClassCastException if the parent is not a FuturePageFragment. It
            // only runs while the fragment is resumed.
            val fragment = parentFragment as FuturePageFragment
            view?.let { rootView -> rootView.post(DispatchRunnable(20, rootView, fragment)) }
        }
    }

    override fun onAvailabilityChanged(isAvailable: Boolean) {
        super.onAvailabilityChanged(isAvailable)
        AccountStore.instance.isLoggedIn()
    }

    override fun onResume() {
        super.onResume()
        // The screen is logged on every resume, not only the first one.
        Analytics.logFragmentScreen(this, "合约当前订单")
        if (this.isResumed) {
            val fragment = parentFragment as FuturePageFragment
            view?.let { rootView -> rootView.post(DispatchRunnable(20, rootView, fragment)) }
        }
    }

    // Observes with viewLifecycleOwner, so the observer is removed when the view is destroyed even
    // though the view model lives with the activity.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (baseTradingViewModel as FuturesViewModel).positionResult.observe(
            viewLifecycleOwner,
            DialogDataObserver(this, 6),
        )
    }
}
