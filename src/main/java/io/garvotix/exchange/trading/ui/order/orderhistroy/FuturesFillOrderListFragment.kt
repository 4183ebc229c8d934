/*
 * Lists futures fill history in a pull-to-refresh list filtered by symbol and a time window from
 * the sort menu. loadFills builds the query map, calls TradeOrderApi directly and hands the
 * response to OrderHistoryCallback together with the view model, whose pageNo carries the paging
 * state. The view model is created in onCreateView so it exists before onViewCreated runs the
 * first load and starts observing errorState. Row clicks either copy the position id, show a PnL
 * tooltip, or open FuturePaperActivity with the clicked fill.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.account2.AccountStore
import app.futures.info.CacheRegistry
import app.network.ApiClientHolder
import orderlistener.FillOrderListener
import app.sort.popup.SortCallback
import app.orderhistory.OrderHistoryCallback
import app.text.model.NamedText
import app.api.TradeOrderApi
import io.garvotix.exchange.balance.ui.future.FuturePaperActivity
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentFuturesOrderListLayoutBinding
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import io.garvotix.exchange.trading.ui.futures.dialog.DialogDataObserver
import io.garvotix.exchange.trading.ui.order.adapter.FuturesFillOrderAdapter
import io.garvotix.exchange.trading.ui.order.bean.FuturesFillOrderInfo
import io.garvotix.exchange.trading.ui.order.viewmodel.OrderHistoryListViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.sort.SortMenuKind
import io.fubit.exchange.R

class FuturesFillOrderListFragment : BaseFragment(), SortCallback, FillOrderListener {
    private var symbol: String? = null
    // length of the queried time window in milliseconds, 0 means no time filter
    private var orderTime: Long = 0
    private lateinit var viewModel: OrderHistoryListViewModel
    /**
     * The adapter is built on this same list instance, and the fragment becomes the adapter's
     * click listener when the adapter is first used in onViewCreated.
     */
    val fillList = ArrayList<FuturesFillOrderInfo>()
    val adapter: FuturesFillOrderAdapter by lazy {
        FuturesFillOrderAdapter(fillList).apply {
            listener = this@FuturesFillOrderListFragment
        }
    }
    lateinit var binding: FragmentFuturesOrderListLayoutBinding

    /**
     * The time window ends now: with orderTime 86400000 and a current time T, startTs is T -
     * 86400000 and endTs is T. pageNo is reset to 1 on refresh and otherwise incremented before
     * the request, whatever the previous result held.
     */
    fun loadFills(refresh: Boolean) {
        // Only filters that are set are put in the map, so an empty map with just paging asks for
        // every symbol over all time.
        val param: MutableMap<String, Any?> = LinkedHashMap()
        if (orderTime > 0) {
            val endTime = System.currentTimeMillis()
            param["startTs"] = endTime - orderTime
            param["endTs"] = endTime
        }
        if (!symbol.isNullOrEmpty()) {
            param["symbol"] = symbol
        }
        if(refresh){
            viewModel.pageNo = 1
        }else {
            viewModel.pageNo++
        }
        param["page"] = viewModel.pageNo
        param["pageSize"] = 10
        val service =
            ApiClientHolder.createService(TradeOrderApi::class.java)
        // Requests are scoped to the stored account group id, and the result is delivered on the
        // main thread to OrderHistoryCallback, which works with the shared view model.
        service.getFuturesFillHistory(AccountStore.getAccountGroupId(), param)
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(OrderHistoryCallback(viewModel, 2))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        symbol = arguments?.getString("extra_symbol")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFuturesOrderListLayoutBinding.inflate(inflater, container)
        // Created here rather than in onViewCreated so loadFills, called there, finds it
        // initialized.
        viewModel = ViewModelProvider(this)[OrderHistoryListViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val orderDecoration =
            ThemeLineItemDecoration(resources.getColor(R.color.f_bg_line3), 1)
        binding.recyclerView.addItemDecoration(orderDecoration)
        // Load-more and refresh each get their own FillOrderEmptyCallback wrapping this fragment.
        binding.refreshLayout.setOnLoadMoreListener(FillOrderEmptyCallback(this))
        binding.refreshLayout.setOnRefreshListener(FillOrderEmptyCallback(this))
        if (!symbol.isNullOrEmpty()) {
            binding.sortMenu.setDefaultSymbol(CacheRegistry.getFuturesProductCache().getDisplayName(symbol!!))
        }
        binding.sortMenu.setItemChoseLisenter(this)
        binding.sortMenu.setStyle(SortMenuKind.SORT_MENU_ORDER)
        binding.sortMenu.setPopWindowHeight(binding.refreshLayout)
        // INVISIBLE keeps the second sort view's space in the layout while hiding it.
        binding.sortMenu.secondSortView.visibility = View.INVISIBLE
        binding.sortMenu
            .setFuturesAssetList(CacheRegistry.getFuturesProductCache().getAssetList())
        loadFills(true)
        viewModel.errorState.observe(viewLifecycleOwner, DialogDataObserver(this, 9))
    }

    /**
     * Symbol and time are applied independently, so one call can change both; status and orderType
     * are ignored. A time of 0 clears the window because loadFills only filters when orderTime is
     * above 0.
     */
    override fun onSortSelected(
        kind: SortMenuKind?, symbol: String?, time: Long,
        status: String?, orderType: String?
    ) {
        if (symbol != null) {
            this.symbol = symbol
        }
        if (time >= 0) {
            orderTime = time
        }
        loadFills(true)
    }

    /**
     * Dispatches on the clicked view's id. Copying the position id needs both data and its
     * positionId to be non-null, or the !! throws.
     */
    override fun handleItemClick(data: FuturesFillOrderInfo?, itemView: View) {
        if (itemView.id == R.id.tv_position_id) {
            UIUtils.copyStringText(data!!.positionId!!, requireContext())
        } else if (itemView.id == R.id.tv_pnl) {
            // The tooltip's title is the PnL text as currently shown in the row.
            val pnlViewValue = (itemView as TextView).text.toString()
            val infoList: ArrayList<NamedText> = ArrayList()
            infoList.add(NamedText("", getString(R.string.futures_his_order_pnl_tips)))
            ToolTipsDialogFragment(pnlViewValue, infoList)
                .show(childFragmentManager, "t2")
        } else {
            // Any other click opens FuturePaperActivity with the fill as "dataInfo" and isOrder
            // set to true.
            val activity: Activity = requireActivity()
            val intent = Intent(activity, FuturePaperActivity::class.java)
            intent.putExtra("dataInfo", data)
            intent.putExtra("isOrder", true)
            activity.startActivity(intent)
        }
    }

    companion object {
        /** The list of one symbol ("extra_symbol"); null lists every symbol. */
        @JvmStatic
        fun newInstance(symbol: String?): FuturesFillOrderListFragment {
            val fragment = FuturesFillOrderListFragment()
            fragment.arguments = Bundle().apply { putString("extra_symbol", symbol) }
            return fragment
        }
    }
}
