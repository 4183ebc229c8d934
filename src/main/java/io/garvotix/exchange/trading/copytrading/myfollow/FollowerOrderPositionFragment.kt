/*
 * Shows the signed-in account's copied positions in a pull-to-refresh list and keeps it current by
 * polling. onViewCreated must run first: it reads the arguments, builds the adapter, wires the row
 * buttons to the share screen, id copy and close or TP/SL dialogs, and obtains the activity-scoped
 * view models. Only then does it load, because loadOrderPositions uses copyTradingViewModel. Each
 * load sends the result into followerSettings, which FollowerOrderPositionObserver(0, this)
 * watches, and the refresh gesture, the first load and the timer loop all call that same method.
 */
package io.garvotix.exchange.trading.copytrading.myfollow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmFollowOrderPositionLayoutBinding
import io.garvotix.exchange.account.ui.login.fragment.VerifyResultMapper
import io.garvotix.exchange.balance.ui.future.FuturePaperActivity
import io.garvotix.exchange.trading.copytrading.entity.TraderOrderEntity
import io.garvotix.exchange.trading.copytrading.myfollow.adapter.FollowerOrderAdapter
import io.garvotix.exchange.trading.ui.futures.dialog.StopProfitLossDialogFactory
import io.garvotix.exchange.trading.copytrading.viewmodel.CopyTradingViewModel
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.UIUtils
import toast.ToastUtil
import io.fubit.exchange.R
import app.network.ApiClientHolder
import app.api.CopyTradingApi
import app.account2.AccountStore
import io.reactivex.ObservableSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FollowerOrderPositionFragment : BaseFragment() {
    /**
     * Read from the "traderId" argument and handed to the adapter; it stays null when the argument
     * is missing.
     */
    var traderId: String? = null
    lateinit var binding: FmFollowOrderPositionLayoutBinding
    lateinit var copyTradingViewModel: CopyTradingViewModel
    lateinit var futuresViewModel: FuturesViewModel
    lateinit var adapter: FollowerOrderAdapter
    companion object{
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FmFollowOrderPositionLayoutBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        traderId = arguments?.getString("traderId")
        // let is called without ?., so the block runs even when traderId is null; only the
        // hideCloseAllBtn flag decides what happens.
        traderId.let {
            // The == true check is needed because arguments may be null, which makes the result a
            // Boolean?; a missing bundle or flag leaves the button visible.
            if (arguments?.getBoolean("hideCloseAllBtn") == true) {
                UIUtils.makeGone(binding.mbtCloseAll)
                UIUtils.makeVisibility(binding.vPlaceHolder)
            }
        }
        // getFollowerPositions takes no page argument, so only refresh is offered.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener {
            loadOrderPositions()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = FollowerOrderAdapter(traderId)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val traderOrder = adapter.getItem(position) as TraderOrderEntity
            when (view.id) {
                R.id.iv_share -> {
                    val activity = getHostActivity()
                    val intent = Intent(activity, FuturePaperActivity::class.java)
                    // putExtra accepts the entity only as a Parcelable or Serializable, so
                    // TraderOrderEntity must be one of them.
                    intent.putExtra("orderEntity", traderOrder)
                    intent.putExtra("isOrder", true)
                    activity.startActivity(intent)
                }

                R.id.layout_position_id -> {
                    UIUtils.copyStringText(traderOrder.positionId, requireContext())
                    ToastUtil.show(getString(R.string.app_commot_copy_success))
                }

                // Closes the copied position at market (the dialog shows size, entry price and PnL).
                R.id.mbt_close_position -> {
                    FollowerOrderCloseBottomDialog.newInstance(traderOrder)
                        .show(childFragmentManager, "follow_close_position")
                }

                R.id.mbt_stop_loss, R.id.layout_tp_sl -> {
                    StopProfitLossDialogFactory.newInstance(traderOrder.toContracts(), true)
                        .show(childFragmentManager, "stop_loss_dialog")
                }
            }
        }
        // Asks to confirm closing all copied positions.
        binding.mbtCloseAll.setOnClickListener(ClickDispatcher(this, 1))
        // Scoping to the activity gives every fragment of that activity the same followerSettings;
        // this must be set before any loadOrderPositions call, or the lateinit access throws.
        copyTradingViewModel = ViewModelProvider(requireActivity()).get(CopyTradingViewModel::class.java)
        copyTradingViewModel.followerSettings.observe(viewLifecycleOwner, FollowerOrderPositionObserver(0, this))
        futuresViewModel = ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
        // Closes, close-all and TP/SL change the positions; the polling below picks them up.
        loadOrderPositions()
        // Reload the positions every 5 seconds while the fragment is resumed
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            while (true) {
                // launchWhenResumed suspends while paused, so this check ends the loop once the
                // fragment is no longer resumed at the top of a pass.
                if (!isResumed()) break
                delay(5000L)
                // subscribe returns at once, so the timer does not wait for the reply; the first
                // poll comes 5000 ms after resume and a slow reply can overlap the next request.
                loadOrderPositions()
            }
        }
    }

    /**
     * It reads the account group id on every call, so a changed account shows up on the next poll.
     */
    fun loadOrderPositions() {
        val events = copyTradingViewModel.followerSettings
        val api: CopyTradingApi = ApiClientHolder.createService(CopyTradingApi::class.java)
        api.getFollowerPositions(AccountStore.getAccountGroupId())
            .compose(RxSchedulersHelper.ObsResultWithMain())
            // Kind 14 joins the copied positions with the account's futures positions.
            .flatMap { list -> VerifyResultMapper(14).apply(list) as ObservableSource<Any> }
            .subscribe(copyTradingViewModel.createObserver<Any>(events))
    }
}
