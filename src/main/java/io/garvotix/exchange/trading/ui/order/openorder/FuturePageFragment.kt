/*
 * Hosts the futures tabs in a non-swipeable pager, plus a button that opens order history. Both
 * view models come from the activity scope in onCreateView, using the same key as the child order
 * list, so parent and children share their state. onViewCreated wires the pager, the tabs, three
 * LiveData observers and the FuturesViewModel callback, and onDestroyView undoes them. Changes in
 * availability are passed on to child fragments that implement StateListener, and the order list
 * is emptied when availability becomes false.
 */
package io.garvotix.exchange.trading.ui.order.openorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.account2.AccountStore
import app.analytics.Analytics
import callback.StateListener
import io.garvotix.exchange.account.ui.login.LoginActivity
import io.garvotix.exchange.balance.ui.balance.BalancePagerAdapter
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentTradingFuturePageLayoutBinding
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.trading.ui.order.openorder.viewmodel.OpenOrderListViewModel
import io.garvotix.exchange.trading.ui.order.orderhistroy.FuturesOrderListDetailActivity
import io.fubit.exchange.R
import ui.login.listeners.AuthTabListener

class FuturePageFragment :
    BaseFragment(),
    View.OnClickListener,
    StateListener {
    companion object {
        const val defaultTab = 0
    }

    lateinit var binding: FragmentTradingFuturePageLayoutBinding
    lateinit var openOrderListViewModel: OpenOrderListViewModel
    lateinit var futuresViewModel: FuturesViewModel

    /**
     * Orders are requested at once, and positions are requested after a 100 ms delay.
     */
    override fun refresh() {
        openOrderListViewModel.requestOpenOrders(ExchangeType.FUTURES)
        futuresViewModel.fetchPositionsDelayed(100L)
    }

    override fun onAvailabilityChanged(availability: Boolean) {
        if (AccountStore.instance.isLoggedIn()) {
            futuresViewModel.fetchPositionsDelayed(100L)
        } else {
            // When logged out, the first three tab titles go back to their plain labels. Tabs 0 to
            // 2 must exist, or the !! throws.
            binding.tabs.getTabAt(0)!!.text = requireActivity().getString(R.string.app_balance_postions)
            binding.tabs.getTabAt(1)!!.text = requireActivity().getString(R.string.app_follow_order)
            binding.tabs.getTabAt(2)!!.text = resources.getString(R.string.app_trade_now_entrust)
        }
        AccountStore.instance.isLoggedIn()
        val fragments = childFragmentManager.fragments
        // Children receive the current login state, not the availability argument.
        fragments.forEach { fragment ->
            if (fragment is StateListener) {
                fragment.onAvailabilityChanged(AccountStore.instance.isLoggedIn())
            }
        }
        // The list is cleared based on the availability argument alone, whatever the login check
        // above returned.
        if (!availability) {
            openOrderListViewModel.updateOrderList(emptyList())
        }
    }

    override fun onClick(v: View) {
        // A logged-in user opens the history screen for the current symbol and an analytics event
        // is logged. Anyone else is sent to login.
        if (AccountStore.instance.isLoggedIn()) {
            FuturesOrderListDetailActivity.holder.start(
                requireActivity(),
                futuresViewModel.getCurrentSymbol(),
            )
            val params =
                Bundle().apply {
                    putString("category", "futures")
                }
            Analytics.logEvent2(params, "历史订单按钮点击")
        } else {
            LoginActivity.launcher.startLogin(requireActivity())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Both lateinit view models are set here, before onViewCreated and refresh use them;
        // calling refresh earlier would throw.
        binding = FragmentTradingFuturePageLayoutBinding.inflate(inflater, container, false)
        openOrderListViewModel = ViewModelProvider(requireActivity())[ExchangeType.FUTURES.name, OpenOrderListViewModel::class.java]
        futuresViewModel = ViewModelProvider(requireActivity())[FuturesViewModel::class.java]
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the callback so the activity-scoped view model stops holding this fragment after
        // its view is gone.
        futuresViewModel.callback = null
        openOrderListViewModel.ordersLiveData.removeObservers(viewLifecycleOwner)
        futuresViewModel.positionResult.removeObservers(viewLifecycleOwner)
        openOrderListViewModel.orderCount.removeObservers(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        // On the first display, orders are requested both here and in onViewCreated.
        openOrderListViewModel.requestOpenOrders(ExchangeType.FUTURES)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = BalancePagerAdapter(this, this)
        // Swiping is turned off, so pages change only through the tabs.
        binding.viewPager.isUserInputEnabled = false
        binding.tabs.addOnTabSelectedListener(
            AuthTabListener(this, 3),
        )
        binding.ivHistory.setOnClickListener(this@FuturePageFragment)
        // Makes the selected tab match the pager's current page, for example after the view is
        // recreated.
        if (binding.tabs.selectedTabPosition != binding.viewPager.currentItem) {
            binding.tabs.selectTab(binding.tabs.getTabAt(binding.viewPager.currentItem))
        }
        openOrderListViewModel.requestOpenOrders(ExchangeType.FUTURES)

        openOrderListViewModel.orderCount.observe(
            viewLifecycleOwner,
            OpenOrderTabTitleObserver(this, 0),
        )
        openOrderListViewModel.ordersLiveData.observe(
            viewLifecycleOwner,
            OpenOrderTabTitleObserver(this, 1),
        )
        futuresViewModel.callback = OpenOrderCallback(this, 0)
        futuresViewModel.positionResult.observe(
            viewLifecycleOwner,
            OpenOrderTabTitleObserver(this, 2),
        )
    }
}
