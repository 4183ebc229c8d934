/*
 * Loads the futures account's financial records directly from TradeOrderApi with RxJava and shows
 * them in a paged list. onViewCreated builds the adapter over [items] and [typeLabels], then
 * starts two independent requests: loadRecordTypes fills the labels and loadData fetches page 1.
 * Results land in onPage or onFailed, which change the shared lists and redraw. Here [page] holds
 * the last page that loaded, not the next one to ask for, so loadData adds one to it for a
 * load-more.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.account2.AccountStore
import app.api.TradeOrderApi
import app.network.ApiClientHolder
import io.garvotix.exchange.base.entity.WPage
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentTransferListLayoutBinding
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration
import io.garvotix.exchange.trading.ui.order.adapter.FuturesFinancialHistoryListAdapter
import io.garvotix.exchange.trading.ui.order.bean.FuturesFinancialHistoryInfo
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.widget.ItemClickListener
import io.fubit.exchange.R

/**
 * 合约资金流水: the futures account's financial records (funding, fees, PnL, transfers...), paged,
 * newest first. Each row is labelled with its record type.
 */
class FuturesFinancialHistoryListFragment : BaseFragment() {

    lateinit var binding: FragmentTransferListLayoutBinding
    /** Shared with the adapter: filling it changes what the list shows. */
    val items = ArrayList<FuturesFinancialHistoryInfo>()
    /** Record type to its label, filled from the server's list of record types. */
    val typeLabels = HashMap<String?, CharSequence?>()
    lateinit var adapter: FuturesFinancialHistoryListAdapter
    var page = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTransferListLayoutBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter holds these same two collections, so changing either one and then calling
        // notifyDataSetChanged is what redraws the rows.
        adapter = FuturesFinancialHistoryListAdapter(items, typeLabels)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(ThemeLineItemDecoration(resources.getColor(R.color.f_bg_line3), 1))
        binding.recyclerView.adapter = adapter
        // This screen reuses the transfer-list layout and does not use its sort menu.
        binding.sortMenu.visibility = View.GONE
        binding.smartRefreshLayout.setOnRefreshListener { loadData(true) }
        binding.smartRefreshLayout.setOnLoadMoreListener { loadData(false) }
        // Runs alongside the first loadData, and either request may finish first. The type
        // callback redraws the list, so rows are relabelled even if they arrived earlier.
        loadRecordTypes()
        binding.emptyLayout.showLoading()
        loadData(true)
    }

    /** The record types the server knows; each type is shown under its own name. */
    private fun loadRecordTypes() {
        // When logged out, no types are fetched and the label map stays empty.
        if (!AccountStore.instance.isLoggedIn) return
        addDisposable(
            ApiClientHolder.createService(TradeOrderApi::class.java)
                .getFinancialRecordTypes(AccountStore.getAccountGroupId())
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe({ types ->
                    for (type in types) typeLabels[type] = type
                    // Each type is stored as its own label. A failed request is only printed, and
                    // the map then keeps no entries.
                    adapter.notifyDataSetChanged()
                }, { it.printStackTrace() })
        )
    }

    /** true reloads page 1, false fetches the next page. */
    fun loadData(refresh: Boolean) {
        // When logged out, no request is made: the refresh spinner stops and the empty view is
        // shown.
        if (!AccountStore.instance.isLoggedIn) {
            binding.smartRefreshLayout.finishRefresh()
            binding.emptyLayout.showNoData(R.mipmap.img_empty_data, "")
            return
        }
        // For example, with page 3 loaded, a load-more requests page 4 and a refresh requests page
        // 1. The page field itself changes only in onPage.
        val requestPage = if (refresh) 1 else page + 1
        val params = LinkedHashMap<String, Any>()
        params["page"] = requestPage
        params["pageSize"] = PAGE_SIZE
        addDisposable(
            ApiClientHolder.createService(TradeOrderApi::class.java)
                .getFinancialRecords(AccountStore.getAccountGroupId(), params)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe({ result -> onPage(refresh, requestPage, result) }, { e -> onFailed(refresh, e) })
        )
    }

    private fun onPage(refresh: Boolean, requestPage: Int, result: WPage<FuturesFinancialHistoryInfo>) {
        // Set only on success, so after a failed load-more the next attempt asks for the same page
        // number again.
        page = requestPage
        if (refresh) items.clear()
        items.addAll(result.data)
        adapter.notifyDataSetChanged()
        if (items.isEmpty()) binding.emptyLayout.showNoData(R.mipmap.img_empty_data, "") else binding.emptyLayout.hide()
        if (refresh) {
            binding.smartRefreshLayout.finishRefresh(true)
            // After a refresh, the no-more-data flag follows hasNext, which also turns load-more
            // back on when the server reports further pages.
            binding.smartRefreshLayout.setNoMoreData(!result.hasNext)
        } else {
            // The arguments are a delay of 0, success, and noMoreData, so a last page stops
            // further load-more.
            binding.smartRefreshLayout.finishLoadMore(0, true, !result.hasNext)
        }
    }

    private fun onFailed(refresh: Boolean, e: Throwable) {
        if (refresh) binding.smartRefreshLayout.finishRefresh(false) else binding.smartRefreshLayout.finishLoadMore(false)
        // Existing rows stay when a request fails. Only an empty list is replaced by the error
        // view, and its retry reloads page 1.
        if (items.isEmpty()) {
            binding.emptyLayout.showErrorMessage(e.message, ItemClickListener { loadData(true) })
        }
    }

    companion object {
        const val PAGE_SIZE = 20

        /** A fragment with args as its arguments. */
        @JvmStatic
        fun newInstance(args: Bundle): FuturesFinancialHistoryListFragment =
            FuturesFinancialHistoryListFragment().apply { arguments = args }
    }
}
