/*
 * Keeps the list of open orders for a trading screen and sums the unfilled reduce-only quantity
 * for a contract. requestOpenOrders empties ordersLiveData and sends a REST request whose result
 * goes to a DispatchCallback. WebSocket pushes go through handWsOrderData. It merges each push
 * into a copy of cachedOrders under that list's lock. updateOrderList then posts the sorted list
 * and replaces the cache. sumUnfilledQty reads whatever list ordersLiveData currently holds.
 */
package io.garvotix.exchange.trading.ui.order.openorder.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account2.AccountStore
import app.api.TradeOrderApi
import app.datastate.DataResult
import app.futures.info.CacheRegistry
import app.network.ApiClientHolder
import callbacks.DispatchCallback
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.kline.entity.NowMyOrder
import io.garvotix.exchange.kline.entity.OrderNewSocket
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingOrderState
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.order.util.OrderErrorUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.library.core.language.LocalManageUtil
import toast.ToastUtil
import io.fubit.exchange.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.util.ArrayList

class OpenOrderListViewModel : AutoDisposViewModel() {

    val ordersLiveData = MutableLiveData<DataResult<List<NowMyOrder.DataBean>>>()
    val orderCount = MutableLiveData<Int>(0)
    val stateLiveData = MutableLiveData<Any>()

    // 本地缓存当前订单快照
    private val cachedOrders = ArrayList<NowMyOrder.DataBean>()

    /**
     * Totals orderQty minus cumFilledQty over normal-state, reduce-only, non-TP/SL orders. Hedge
     * contracts match by symbol and isClose(), and multi contracts match by positionId and
     * isMulti(). When isHedge is true the multi branch is skipped. If neither flag is set, or no
     * data is posted, the result is 0.0. Example: two matches with 5−2 and 2−0.5 give 4.5.
     */
    fun sumUnfilledQty(contracts: Contracts): Double {
        val orders = ordersLiveData.value?.data ?: return 0.0
        var sum = 0.0
        var filtered: List<NowMyOrder.DataBean> = emptyList()
        if (contracts.isHedge) {
            filtered = orders.filter { orderBean ->
                orderBean.symbol == contracts.symbol &&
                        TradingOrderState.isNormalState(orderBean.status) &&
                        !orderBean.isTPOrSL() &&
                        orderBean.isClose() && orderBean.execInst.contains("ReduceOnly")
            }
        } else if (contracts.isMulti) {
            filtered = orders.filter { orderBean ->
                orderBean.positionId == contracts.positionId &&
                        TradingOrderState.isNormalState(orderBean.status) &&
                        !orderBean.isTPOrSL() &&
                        orderBean.isMulti() &&
                        orderBean.execInst.contains("ReduceOnly")
            }
        }
        filtered.forEach { item ->
            sum += BigDecimal(item.orderQty).subtract(BigDecimal(item.cumFilledQty)).toDouble()
        }
        return sum
    }

    // 处理来自 WebSocket 的订单更新数据
    @Synchronized
    fun handWsOrderData(data: OrderNewSocket) {
        synchronized(ordersLiveData) {
            // The method returns once the coroutine is launched, so the outer locks only cover the
            // launch. The merge itself is guarded by the cachedOrders lock below.
            viewModelScope.launch(Dispatchers.IO) {
                val item = NowMyOrder.transOrderEntity(data)

                // A rejected order never reaches the cache. The toast is built and shown after
                // switching to the Main dispatcher.
                if (TradingOrderState.isRejected(item.status)) {
                    withContext(Dispatchers.Main) {
                        // For NotMarketable, the message is chosen by whether the symbol uses auto
                        // trading price and by side. A Sell on an ordinary symbol shows
                        // app_trade_stop_low_market_price. Any other code shows the rejected text
                        // plus the message for that code in the current locale.
                        val errorMessage = if (TextUtils.equals(item.errorCode, "NotMarketable")) {
                            if (CacheRegistry.getProductCache().isAutoTradingPriceSymbol(item.symbol)) {
                                if (item.side.equals("Buy", ignoreCase = true)) {
                                    BMApplication.instance.resources.getString(R.string.app_trade_stop_high_current_price)
                                } else {
                                    BMApplication.instance.resources.getString(R.string.app_trade_stop_low_current_price)
                                }
                            } else {
                                if (item.side.equals("Buy", ignoreCase = true)) {
                                    BMApplication.instance.resources.getString(R.string.app_trade_stop_high_market_price)
                                } else {
                                    BMApplication.instance.resources.getString(R.string.app_trade_stop_low_market_price)
                                }
                            }
                        } else {
                            BMApplication.instance.resources.getString(R.string.app_trade_order_Rejected) + ":" +
                                    OrderErrorUtil.getErrorMessage(item.errorCode, LocalManageUtil.getCurrentLocale())
                        }
                        ToastUtil.show(errorMessage)
                    }
                    return@launch
                }

                synchronized(cachedOrders) {
                    // The update works on a copy, so cachedOrders changes only when
                    // updateOrderList replaces it.
                    val currentList = ArrayList<NowMyOrder.DataBean>().apply { addAll(cachedOrders) }

                    val normalOrder = TradingOrderState.isNormalState(item.status)

                    val matchedOrder = currentList.firstOrNull { it.orderId == item.orderId }

                    // A known order that is Filled or not in a normal state is removed under every
                    // entry with its id. Otherwise it is replaced only if its sequence number is
                    // strictly higher: cached 7 and incoming 7 leaves the list as is, while 8
                    // replaces it. An unknown normal order goes to the top, and an unknown
                    // non-normal one is dropped.
                    if (matchedOrder != null) {
                        if (item.status.equals("Filled", ignoreCase = true) ||
                            !normalOrder
                        ) {
                            // 订单已完成或非正常状态，移除
                            currentList.removeAll { it.orderId == item.orderId }
                        } else if (item.getSeqNum() - matchedOrder.getSeqNum() > 0) {
                            // 序号更新的订单，替换列表中的旧数据
                            val index = currentList.indexOf(matchedOrder)
                            if (index >= 0) {
                                currentList[index] = item
                            }
                        }
                    } else if (normalOrder) {
                        // 订单不存在，插入新订单
                        currentList.add(0, item)
                    }

                    // The list is reposted even when the push changed nothing.
                    updateOrderList(currentList)
                }
            }
        }
    }

    // 更新订单列表
    fun updateOrderList(list: List<NowMyOrder.DataBean>) {
        // This lock is entered again from inside handWsOrderData's lock on the same list. JVM
        // monitors are reentrant, so the same thread does not block.
        synchronized(cachedOrders) {
            // Observers get a sorted copy, delivered later on the main thread, while the cache
            // keeps the list in its given order.
            ordersLiveData.postValue(DataResult(list.sortedWith(CopyTradingClickListener())))
            // 更新缓存
            cachedOrders.clear()
            cachedOrders.addAll(list)
        }
    }

    fun requestOpenOrders(exchangeType: ExchangeType) {
        // When logged out, nothing is posted and the current list stays.
        if (!AccountStore.instance.isLoggedIn) return
        
        // The list is cleared to an empty result before the request completes; posted, since an order
        // pushed on the socket asks for the reload from the socket thread.
        ordersLiveData.postValue(DataResult<List<NowMyOrder.DataBean>>())
        
        // The name is sent only on the non-futures path as the category.
        val commandType = exchangeType.getName()
        val disposableViewObserver = DispatchCallback(this, 14)
            
        // Futures use their own endpoint keyed by account group id, and both calls compose
        // RxSchedulersHelper.io() before subscribing.
        if (exchangeType == ExchangeType.FUTURES) {
            ApiClientHolder.createService(TradeOrderApi::class.java)
                .getOpenFuturesOrders(AccountStore.getAccountGroupId())
                .compose(RxSchedulersHelper.io())
                .subscribe(disposableViewObserver)
        } else {
            ApiClientHolder.createService(TradeOrderApi::class.java)
                .getOpenOrdersByCategory(AccountStore.getAccountGroupId(), commandType)
                .compose(RxSchedulersHelper.io())
                .subscribe(disposableViewObserver)
        }
    }
}
