/*
 * Lists the account's copy-trading order history page by page, optionally for one trader. Pull and
 * load-more gestures go through MultiTypeCallback(this, 2). loadOrders sets pageNum, marks
 * orderHistory with FlagResult(isPull) and then subscribes createRhObserver with the same flag, so
 * ObserverDispatcher(this, 12) can tell a reload from an appended page. The view model here is
 * scoped to this fragment, not shared with the activity.
 */
package io.garvotix.exchange.trading.copytrading.myfollow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmHistoryFollowOrderBinding
import io.garvotix.exchange.account.ui.login.reset.BitmapCombiner
import io.garvotix.exchange.trading.copytrading.myfollow.adapter.HistoryFollowerOrderAdapter
import io.garvotix.exchange.trading.copytrading.trader.setting.FollowerOrderSettingActivity
import io.garvotix.exchange.trading.copytrading.viewmodel.CopyTradingViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R
import app.api.CopyTradingApi
import app.network.ApiClientHolder
import app.account2.AccountStore
import app.datastate.FlagResult
import app.callback.MultiTypeCallback
import app.observers.ObserverDispatcher

class HistoryFollowerOrderFragment : BaseFragment() {
    /**
     * Sent as the page argument; loadOrders resets it to 1 on a pull.
     */
    var pageNum = 1
    var traderId: String? = null
    lateinit var binding: FmHistoryFollowOrderBinding
    lateinit var copyTradingViewModel: CopyTradingViewModel
    lateinit var adapter: HistoryFollowerOrderAdapter
    companion object{
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FmHistoryFollowOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        traderId = arguments?.getString("traderId")
        // let without ?. runs for a null traderId too, so only the hideCloseAllBtn flag matters.
        traderId.let {
            if (arguments?.getBoolean("hideCloseAllBtn") == true) {
                UIUtils.makeInVisibility(binding.mbtFollow)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = HistoryFollowerOrderAdapter()
        binding.recyclerView.adapter = adapter
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(MultiTypeCallback(this, 2))
        adapter.setOnItemChildClickListener(HistoryFollowerOrderClickListener(this, 0))
        binding.mbtFollow.setOnClickListener(ClickDispatcher(this, 2))
        // It is scoped to the fragment, so this history is not shared with the activity or other
        // fragments.
        copyTradingViewModel = ViewModelProvider(this)[CopyTradingViewModel::class.java]
        copyTradingViewModel.orderHistory.observe(viewLifecycleOwner, ObserverDispatcher(this, 12))
        // The first load counts as a pull, so it always requests page 1.
        loadOrders(true)
    }

    /**
     * The launcher is a property initializer and so registers while the fragment is being
     * constructed, before it is created, which registerForActivityResult requires.
     */
    val settingLauncher =
        registerForActivityResult(
            FollowerOrderSettingActivity.FollowerOrderSettingContract(),
            BitmapCombiner(24)
        )

    fun loadOrders(isPull: Boolean) {
        if (isPull) {
            pageNum = 1
        }
        val events = copyTradingViewModel.orderHistory
        // Assigning value on LiveData is only allowed on the main thread, so loadOrders must be
        // called there.
        events.value = FlagResult<Any>(isPull)
        val api = ApiClientHolder.createService(CopyTradingApi::class.java)
        val accountGroupId = AccountStore.getAccountGroupId()
        // traderId is passed as-is and may be null when no "traderId" argument was given.
        api.getFollowerOrderHistory(accountGroupId, pageNum, traderId)
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(
                copyTradingViewModel.createRhObserver<Any>(
                    isPull, events
                )
            )
    }
}
