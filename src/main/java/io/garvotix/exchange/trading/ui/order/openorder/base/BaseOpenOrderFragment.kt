/*
 * Base fragment that connects an order-list view model and a trading view model through one shared
 * order list. On view creation it asks the subclass for both view models and attaches observers to
 * the order and state streams. It then registers a callback on the trading view model. Every
 * resume reloads the data, and destroying the view drops that callback. Successful order lists are
 * copied into currentOrders and handed to onOrdersUpdated.
 */
package io.garvotix.exchange.trading.ui.order.openorder.base

import android.os.Bundle
import android.view.View
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.kline.entity.NowMyOrder
import io.garvotix.exchange.trading.base.viewmodel.BaseTradingViewModel
import io.garvotix.exchange.trading.ui.order.openorder.OpenOrderCallback
import io.garvotix.exchange.trading.ui.order.openorder.viewmodel.OpenOrderListViewModel

/**
 * 未执行订单/持仓基础 Fragment：负责初始化 ViewModel、统一处理订单数据、
 * 管理回调，供子类实现刷新渲染逻辑。
 */
abstract class BaseOpenOrderFragment : BaseFragment() {
    companion object {
        /**
         * Selects the order-list branch of BaseOpenOrderObserver; any other type is handled as a
         * state stream.
         */
        const val DEFAULT_TYPE = 0
    }

    /** 订单列表 ViewModel，由子类实际创建 */
    lateinit var openOrderViewModel: OpenOrderListViewModel
    /** 与交易相关的通用 ViewModel */
    lateinit var baseTradingViewModel: BaseTradingViewModel

    /**
     * Holds the latest successful order list. It is cleared on every order emission and passed by
     * reference to onOrdersUpdated.
     */
    val currentOrders = ArrayList<NowMyOrder.DataBean>()

    /**
     * 创建订单列表 ViewModel，由子类提供。
     */
    abstract fun createOpenOrderViewModel(): OpenOrderListViewModel
    /**
     * 提供主交易 ViewModel。
     */
    abstract fun createBaseTradingViewModel(): BaseTradingViewModel
    /**
     * 加载订单数据，默认不做处理。
     */
    open fun loadData() {}

    /**
     * 拿到最新的订单集合时回调，默认不做处理。
     */
    open fun onOrdersUpdated(nowTotalOrder: ArrayList<NowMyOrder.DataBean>) {}

    /**
     * 向交易 ViewModel 注册回调。
     */
    open fun setupCallbacks() {
        baseTradingViewModel.callback = OpenOrderCallback(this, 1)
    }

    /**
     * 重新加载数据。
     */
    open fun refresh() {
        loadData()
    }

    /**
     * 销毁视图时清理回调引用。
     */
    override fun onDestroyView() {
        super.onDestroyView()
        baseTradingViewModel.callback = null
    }

    /**
     * 页面恢复时重新加载数据。
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * 创建 ViewModel 并绑定基础观察者。
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化各自的 ViewModel
        openOrderViewModel = createOpenOrderViewModel()
        openOrderViewModel.ordersLiveData
            .observe(viewLifecycleOwner, BaseOpenOrderObserver(this, DEFAULT_TYPE))
        openOrderViewModel.stateLiveData
            .observe(viewLifecycleOwner, BaseOpenOrderObserver(this, 1))

        // This must be created before setupCallbacks writes its callback field, or the lateinit
        // access throws.
        baseTradingViewModel = createBaseTradingViewModel()

        // 设置回调
        setupCallbacks()
    }
}
