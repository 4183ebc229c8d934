/*
 * Lists the logged-in trader's followers page by page and removes a follower after confirmation.
 * loadFans requests one page for the user's id and viewModel.page, and the result reaches
 * onFansResult through viewModel.traders, where it replaces or extends the adapter's rows. A long
 * press opens a confirmation dialog, and its button calls deleteFan. The delete result comes back
 * through viewModel.orders to onDeleteResult, which reloads from page 1 on success. viewModel.page
 * is the shared paging state; a refresh resets it.
 */
package io.garvotix.exchange.trading.copytrading.trader.follow

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.account2.AccountStore
import app.api.CopyTradingApi
import app.datastate.DataResult
import app.datastate.FlagResult
import app.display.JsonBodyUtils
import app.network.ApiClientHolder
import io.garvotix.exchange.base.entity.RhPageResult
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityTraderFansBinding
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment
import io.garvotix.exchange.trading.copytrading.entity.TraderFansInfo
import io.garvotix.exchange.trading.copytrading.myfollow.ClickDispatcher
import io.garvotix.exchange.trading.copytrading.trader.TraderApplyConsumer
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.fubit.exchange.R
import toast.ToastUtil

/**
 * 我的跟随者: the logged-in trader's followers, paged. Long-pressing a follower asks to remove
 * them from the trader's followers.
 */
class TraderFansActivity : BaseActivity() {

    lateinit var binding: ActivityTraderFansBinding
    lateinit var viewModel: FollowViewModel
    /**
     * The adapter's rows decide what the screen shows: onFansResult chooses between the no-data
     * view, the status view and a toast by checking whether they are empty.
     */
    val adapter = TraderFansAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTraderFansBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        showBack()
        title = getString(R.string.cp_trading_total_copy_trader)
        binding.toolBar.setNavigationOnClickListener(ClickDispatcher(this, 6))

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // getOrNull makes a stale position do nothing. Returning true consumes the long press.
        adapter.setOnItemLongClickListener { _, _, position ->
            adapter.data.getOrNull(position)?.let { confirmDelete(it) }
            true
        }
        // Pull-to-refresh restarts from page 1; load-more requests viewModel.page as it currently
        // stands.
        binding.smartRefreshLayout.setOnRefreshListener { loadFans(true) }
        binding.smartRefreshLayout.setOnLoadMoreListener { loadFans(false) }

        viewModel = ViewModelProvider(this)[FollowViewModel::class.java]
        // The results are cast on arrival, so traders must carry a FlagResult and orders a
        // DataResult, or the cast throws.
        viewModel.traders.observe(this, Observer<Any?> { onFansResult(it as FlagResult<*>) })
        viewModel.orders.observe(this, Observer<Any?> { onDeleteResult(it as DataResult<*>) })
        // The loading view stays until the first result replaces it with the list, the no-data
        // view or the status view.
        binding.emptyLayout.showLoading()
        loadFans(true)
    }

    /** Page 1 on refresh, else the next page; each page received advances viewModel.page. */
    fun loadFans(isRefresh: Boolean) {
        // Without a logged-in user nothing is requested, so the loading view and any refresh
        // indicator stay as they are.
        val user = AccountStore.instance.user ?: return
        if (isRefresh) viewModel.page = 1
        ApiClientHolder.createService(CopyTradingApi::class.java)
            .getTraderFollowers(user.userId, viewModel.page)
            .compose(RxSchedulersHelper.ObsRhResultWithMain())
            .doOnNext(TraderApplyConsumer(viewModel, 1))
            .subscribe(viewModel.createRhObserver<Any>(isRefresh, viewModel.traders))
    }

    private fun onFansResult(result: FlagResult<*>) {
        if (result.isSuccess) {
            // This is an unchecked cast: the data must be a page of TraderFansInfo.
            val page = result.data as RhPageResult<TraderFansInfo>
            // The refresh flag comes from the result, not from the caller. For example, the reload
            // after a delete replaces every row.
            if (result.isRefresh) {
                adapter.setNewInstance(page.data.toMutableList())
                binding.smartRefreshLayout.finishRefresh(true)
            } else {
                adapter.addData(page.data)
                binding.smartRefreshLayout.finishLoadMore(true)
            }
            // Load-more is turned off once hasMore reports the last page, and turned on again by
            // any page that has more.
            binding.smartRefreshLayout.setEnableLoadMore(page.hasMore())
            // This check runs after merging, so an empty first page shows the no-data view, while
            // an empty later page keeps the existing rows.
            if (adapter.data.isEmpty()) {
                binding.emptyLayout.showNoData(R.mipmap.img_empty_data, getString(R.string.app_no_result))
            } else {
                binding.emptyLayout.hide()
            }
        } else if (result.isError) {
            // With no rows shown, the status view offers a retry from page 1. When rows are
            // already shown, only a toast appears and the rows stay.
            if (adapter.data.isEmpty()) {
                binding.emptyLayout.showStatus(result.code, result.message) { loadFans(true) }
            } else {
                ToastUtil.show(result.message)
            }
            // The indicator that matches the request type is stopped as failed.
            if (result.isRefresh) binding.smartRefreshLayout.finishRefresh(false)
            else binding.smartRefreshLayout.finishLoadMore(false)
        }
    }

    private fun confirmDelete(fan: TraderFansInfo) {
        val dialog = SampleDialogFragment()
        // The follower's nickname is filled into the confirmation text.
        dialog.content = getString(R.string.cp_trader_delete_fans_tips, fan.nickName)
        dialog.okText = getString(R.string.app_confirm)
        dialog.buttonClickListener = app.text.model.ButtonClickListener { deleteFan(fan) }
        dialog.show(supportFragmentManager, "delete_fans")
    }

    /** Removes the follower (by account id); the result goes to viewModel.orders. */
    private fun deleteFan(fan: TraderFansInfo) {
        val request = HashMap<String, String>()
        // The server identifies the follower by accountId, not by the nickname shown.
        request["accountId"] = fan.accountId
        ApiClientHolder.createService(CopyTradingApi::class.java)
            .deleteFollower(JsonBodyUtils.createJson(request))
            .compose(RxSchedulersHelper.io_main())
            .subscribe(viewModel.createObserver<Any>(viewModel.orders))
    }

    private fun onDeleteResult(result: DataResult<*>) {
        updateLoading(result, true)
        if (result.isSuccess) {
            // The whole list is reloaded from page 1 instead of removing the row locally, so the
            // paging and hasMore follow the server.
            loadFans(true)
        } else if (result.isError) {
            ToastUtil.show(result.message)
        }
    }
}
