/*
 * Builds the shared order-list screen on top of BaseOpenOrderFragment. It inflates a layout, binds
 * its views, sets up a non-scrolling RecyclerView with a subclass adapter, and observes the state,
 * symbol and order streams. Each order update goes through onOrdersUpdated, which filters by the
 * just-this-symbol checkbox in updateOrderList. It also publishes the prices of the current
 * symbol's orders to the trading view model. The empty, loading and error displays are split
 * between updateOrderList and OpenOrderListObserver. onAvailabilityChanged either reloads or wipes
 * all order state.
 */
package io.garvotix.exchange.trading.ui.order.openorder.base

import io.garvotix.exchange.utils.DecimalUtil
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.StateListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import app.datastate.DataResult
import io.garvotix.exchange.kline.entity.NowMyOrder
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration
import io.garvotix.exchange.trading.copytrading.myfollow.ClickDispatcher
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.widget.EmptyLayout
import app.display.DensityUtil2
import io.fubit.exchange.R
import java.util.HashSet

/**
 * 统一的订单列表展示 Fragment
 */
abstract class BaseOpenOrderListFragment : BaseOpenOrderFragment(), StateListener {
    companion object {
        const val DEFAULT_KEY = 0
    }

    lateinit var adapter: BaseQuickAdapter<NowMyOrder.DataBean, BaseViewHolder>
    /**
     * These are set in bindViews from the inflated layout. Most later uses dereference them with
     * !!, so the layout must provide them.
     */
    var closeAllLayout: RelativeLayout? = null

    var justSymbolCheckBox: AppCompatCheckBox? = null

    var closeAllButton: MaterialButton? = null
    var recyclerView: RecyclerView? = null
    var emptyLayout: EmptyLayout? = null
    /**
     * Scoped to the activity, so every fragment in that activity gets the same FuturesViewModel
     * instance.
     */
    val _futuresViewModel: FuturesViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
    }

    /**
     * 创建列表适配器
     */
    abstract fun createAdapter(): BaseQuickAdapter<NowMyOrder.DataBean, BaseViewHolder>

    /**
     * 预留方法 - 订单条数变化时回调，子类可选实现
     */
    open fun onOrderCountChanged(count: Int) {}

    /**
     * 预留方法 - 子项点击事件处理，子类可选实现
     */
    open fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {}

    /**
     * 预留方法 - 全部关闭按钮点击，子类可选实现
     */
    open fun onCloseAllClick() {}

    /**
     * 获取布局资源ID
     */
    open fun getLayoutResId(): Int {
        return R.layout.fragment_trading_future_delegate_layout
    }

    /**
     * 绑定视图，子类可重写以自定义视图ID
     */
    open fun bindViews(rootView: View) {
        closeAllLayout = rootView.findViewById(R.id.rl_close)
        justSymbolCheckBox = rootView.findViewById(R.id.ck_just_symbol)
        closeAllButton = rootView.findViewById(R.id.tv_close_all)
        recyclerView = rootView.findViewById(R.id.rv_trade_list)
        emptyLayout = rootView.findViewById(R.id.empty_layout)

        // Initially hide closeAllLayout
        closeAllLayout?.visibility = View.GONE
    }

    /**
     * 设置订单列表并更新 UI
     */
    open fun updateOrderList(totalData: ArrayList<NowMyOrder.DataBean>, onlySymbol: Boolean) {
        // getCurrentSymbol is read once per order. Example: with three orders, two on the current
        // symbol, onlySymbol true shows two rows and false shows all three.
        val filteredOrders = totalData.filter { 
            !onlySymbol || it.symbol == getCurrentSymbol()
        }.toMutableList()
        
        val itemCount = filteredOrders.size
        onOrderCountChanged(itemCount)

        adapter.setNewInstance(filteredOrders)

        // An empty filtered list shows the error status, with a retry that reloads, only when the
        // whole list is empty and the last order result is an error. Otherwise it shows the
        // no-data image.
        if (filteredOrders.isEmpty()) {
            if (totalData.isEmpty()) {
                val errorState =
                    openOrderViewModel.ordersLiveData.value as DataResult<*>?
                if (errorState != null && errorState.isError) {
                    emptyLayout!!.showStatus(
                        (openOrderViewModel.ordersLiveData.value as DataResult<*>).code,
                        (openOrderViewModel.ordersLiveData.value as DataResult<*>).message,
                        OpenOrderListClickListener(this, 1)
                    )
                } else {
                    emptyLayout!!.showNoData(
                        R.mipmap.img_empty_order,

                        getString(R.string.app_no_data)
                    )
                }
            } else {
                emptyLayout!!.showNoData(
                    R.mipmap.img_empty_order,

                    getString(R.string.app_no_data)
                )
            }
        } else {
            emptyLayout!!.hide()
        }

        // Update closeAll button state
        closeAllLayout!!.visibility = if (currentOrders.size > 0) View.VISIBLE else View.GONE
        // The close-all row follows the unfiltered currentOrders, while the button follows the
        // filtered list. So with the filter on and orders only on other symbols, the row shows but
        // the button is disabled.
        closeAllButton?.isEnabled = filteredOrders.isNotEmpty()
    }

    override fun onAvailabilityChanged(availableFlag: Boolean) {
        // When unavailable, it clears the view model's orders, the price set, currentOrders and
        // the adapter, then shows the no-result state. When available again, it only reloads.
        if (availableFlag) {
            loadData()
        } else {
            openOrderViewModel.updateOrderList(emptyList())
            baseTradingViewModel.setSymbolSet(HashSet<Double>())
            currentOrders.clear()
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            if (emptyLayout != null) {
                emptyLayout!!.showNoResult()
            }
            if (closeAllLayout != null) {
                closeAllLayout!!.visibility = View.GONE
            }
        }
    }

    /**
     * Final, so every subclass inflates through getLayoutResId and binds its views before
     * onViewCreated uses them.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(getLayoutResId(), container, false)
        bindViews(view)
        return view
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // LiveData replays its last value to new observers. Clearing it keeps a re-created view
        // from re-running the last state, such as the cancel toast, because the observers skip
        // null.
        openOrderViewModel.stateLiveData.value = null
    }

    final override fun onOrdersUpdated(nowOrder: ArrayList<NowMyOrder.DataBean>) {
        // 更新列表显示
        updateOrderList(nowOrder, justSymbolCheckBox!!.isChecked)
        
        // 获取当前交易对的订单价格集合
        val currentSymbol = getCurrentSymbol()
        // Collects the prices of orders on the current symbol, parsed with getSafeDouble.
        // Duplicates collapse, so two orders at 100.5 give a one-element set.
        val symbolSet = HashSet<Double>()
        for (order in nowOrder) {
            if (TextUtils.equals(order.symbol, currentSymbol)) {
                symbolSet.add(DecimalUtil.getSafeDouble(order.price))
            }
        }
        
        baseTradingViewModel.setSymbolSet(symbolSet)
    }

    /**
     * 获取当前交易对，若子类支持则可覆写
     */
    open fun getCurrentSymbol(): String? {
        // This cast is unchecked, so a non-String value in symbolLiveData throws here.
        return baseTradingViewModel.symbolLiveData.value as String?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Vertical scrolling is disabled here and nested scrolling is turned off below, so the
        // RecyclerView does not scroll its rows by itself.
        recyclerView!!.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        recyclerView!!.addItemDecoration(
            ThemeLineItemDecoration(
                resources.getColor(R.color.f_bg_line3),
                DensityUtil2.dp2px(requireContext(), 1f)
            )
        )

        // The adapter is assigned after super has created both view models. updateOrderList and
        // the observers below dereference it.
        adapter = createAdapter()
        recyclerView!!.adapter = adapter
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.isNestedScrollingEnabled = false

        // 设置点击事件
        adapter.setOnItemChildClickListener(OpenOrderListClickListener(this, 0))
        closeAllButton!!.setOnClickListener(ClickDispatcher(this, 15))
        justSymbolCheckBox!!.setOnCheckedChangeListener(listener.CheckedChangeDispatcher(this, 7))

        // 观察数据变化
        openOrderViewModel.stateLiveData
            .observe(viewLifecycleOwner, OpenOrderListObserver(this, 0))
        baseTradingViewModel.symbolLiveData.observe(viewLifecycleOwner, OpenOrderListObserver(this, 1))
        // ordersLiveData also has the base class observer, which handles successful lists. This
        // observer only renders the loading and error states.
        openOrderViewModel.ordersLiveData
            .observe(viewLifecycleOwner, OpenOrderListObserver(this, 2))
    }
}
