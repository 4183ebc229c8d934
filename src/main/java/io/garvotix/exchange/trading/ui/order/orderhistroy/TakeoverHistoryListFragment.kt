/*
 * Shows the takeover history as a paged list whose data passes through the [history] LiveData
 * rather than going straight into the adapter. onCreateView looks up the refresh layout, list and
 * empty view by id, and onViewCreated wires them and observes [history]. loadHistory makes the
 * request and posts either the records or an error into [history]. Only one request is held at a
 * time in [disposable]; it is cancelled when a new request starts and when the view is destroyed.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account2.AccountStore
import app.api.TradeOrderApi
import app.datastate.DataResult
import app.network.ApiClientHolder
import io.garvotix.exchange.utils.CommonHelpers
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.trading.ui.futures.dialog.DialogDataObserver
import io.garvotix.exchange.trading.ui.order.adapter.TakeoverAdapter
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.widget.EmptyLayout
import io.fubit.exchange.R
import io.reactivex.disposables.Disposable
import takeover.ApiResult

/**
 * The user's takeover history (GET {group}/api/t/takeover-history), 20 rows a page. Each page's
 * records go to [history] as a DataResult list; DialogDataObserver kind 10 pages them into the
 * list and moves [page] on.
 */
class TakeoverHistoryListFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var recyclerView: RecyclerView
    lateinit var emptyLayout: EmptyLayout
    val adapter = TakeoverAdapter(ArrayList<Any>())
    var page = 1
    val history = MutableLiveData<DataResult<List<Any>>>()
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_simple_margin_order_list_record, container, false)
        // requireViewById throws if the layout lacks the id, rather than returning null.
        refreshLayout = view.requireViewById<SmartRefreshLayout>(R.id.refreshLayout)
        recyclerView = view.requireViewById<RecyclerView>(R.id.rcv_histroy_order)
        emptyLayout = view.requireViewById<EmptyLayout>(R.id.empty_layout)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)
        // Observed with the view's lifecycle, so results stop reaching the list once the view is
        // destroyed.
        history.observe(viewLifecycleOwner, DialogDataObserver(this, 10))
        emptyLayout.showLoading()
        loadHistory(true)
    }

    fun loadHistory(refresh: Boolean) {
        if (refresh) {
            // A load-more reuses page as the observer left it.
            page = 1
        }
        // Cancels any request still in flight, so during a refresh that interrupts a load-more,
        // the older response cannot land after the newer one.
        disposable?.dispose()
        // A null data field is posted as an empty list, so the observer gets a list rather than
        // null. An error is posted with RETRY_CODE and the error's message.
        disposable = ApiClientHolder.createService(TradeOrderApi::class.java)
            .getTakeoverHistory(AccountStore.getAccountGroupId(), page, PAGE_SIZE)
            .compose(RxSchedulersHelper.ObsResultWithMain<ApiResult>())
            .subscribe({ result -> history.value = DataResult(result.data ?: emptyList()) },
                { error -> CommonHelpers.postError(RETRY_CODE, error.message, history) })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadHistory(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadHistory(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any in-flight request along with the view.
        disposable?.dispose()
    }

    companion object {
        const val PAGE_SIZE = 20
        // A failed request (no server code) shows its message with a retry.
        const val RETRY_CODE = -1
    }
}
