/*
 * Home screen holding a three-page market pager (favorites, hot futures, hot spot), header
 * buttons, and a login and sign-up bar shown only to logged-out users. It registers with EventBus
 * in onCreateView and unregisters in onDestroy. In between, LoginStateEvent is handled on the main
 * thread to toggle that bar and reload the activity-shared balances. The pull-to-refresh spinner
 * is closed by its own listener and again whenever the balance LiveData emits. A red dot follows
 * the app-wide market summary.
 */
package io.garvotix.exchange.home.ui

import app.account2.AccountStore
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.databinding.FmNewHomeLayoutBinding
import io.garvotix.exchange.market.helper.MarketType
import app.market.cash.CashMarketFragmentFactory
import io.garvotix.exchange.market.ui.favorite.FavoriteTabFragment
import io.garvotix.exchange.market.ui.futures.FutureMarketFragment
import io.fubit.exchange.R
import loginevent.LoginStateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewHomeFragment : BaseHomeFragment() {

    private lateinit var tabMed: TabLayoutMediator
    lateinit var binding: FmNewHomeLayoutBinding

    /** The wallet's balances, shared with HomeTopBalanceFragment through the activity. */
    private val balanceViewModel: BalanceViewModel by lazy {
        ViewModelProvider(requireActivity()).get(BalanceViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?
    ): View {
        binding = FmNewHomeLayoutBinding.inflate(inflater, container, false)
        // onCreateView can run again for the same instance while registration lasts until
        // onDestroy, and EventBus throws on a second register of one subscriber.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // tabMed is only assigned in onViewCreated, so this relies on the view having been created
        // at least once.
        tabMed.detach()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        binding.llUnLoginButton.visibility =
            if (AccountStore.instance.isLoggedIn) View.GONE else View.VISIBLE
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The listener reloads nothing; it closes the spinner at once.
        binding.smartRefresh.setOnRefreshListener { it.finishRefresh() }

        binding.ivChatService.setOnClickListener(NewHomeClickListener(0, this))
        binding.ivMsgCenter.setOnClickListener(NewHomeClickListener(4, this))
        binding.ivAccount.setOnClickListener(NewHomeClickListener(1, this))
        binding.mbtLogin.setOnClickListener(NewHomeClickListener(2, this))
        binding.mbtSignUp.setOnClickListener(NewHomeClickListener(3, this))
        binding.tvSearch.setOnClickListener(NewHomeClickListener(5, this))
        // Any balance emission also closes the spinner, including loads started by
        // userStateChange.
        balanceViewModel.balances.observe(
            viewLifecycleOwner,
            Observer {
                binding.smartRefresh.finishRefresh()
            }
        )
        val adapter = Vp2A(this)
        binding.viewPager2.adapter = adapter
        // Swiping is off, so pages change only through the tabs.
        binding.viewPager2.isUserInputEnabled = false
        // Labels must follow the same position order as Vp2A.createFragment: 0 favorites, 1
        // futures, 2 cash.
        tabMed = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager2
        ) { tab: TabLayout.Tab, position: Int ->
            when (position) {
                0 -> tab.setText(R.string.personal_liked)
                1 -> tab.setText(R.string.cc_futures)
                2 -> tab.setText(R.string.tab_cash)
            }
        }
        tabMed.attach()

        BMApplication.instance.marketAllViewModel
            .summary
            .observe(viewLifecycleOwner, Observer { o ->
                binding.ivUpdateRedDot.visibility = if (o.data.isNullOrEmpty()) View.GONE else View.VISIBLE
            })

        // Without animation, the pager opens on the favorites page.
        binding.viewPager2.setCurrentItem(0, false)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userStateChange(statusChange: LoginStateEvent) {
        // Balances reload only when the event says logged-in and AccountStore already has a user.
        if (statusChange.isLoggedIn) {
            // Balances load on a logged-in event once AccountStore holds the user.
            if (AccountStore.instance.getUser() != null) {
                balanceViewModel.loadBalances()
            }
        }
        // The bar mirrors the event here, while onResume rechecks AccountStore directly.
        val visibility = if (statusChange.isLoggedIn) View.GONE else View.VISIBLE
        binding.llUnLoginButton.visibility = visibility
    }

    private inner class Vp2A(fm: BaseFragment) : FragmentStateAdapter(fm) {
        override fun createFragment(position: Int): Fragment {
            // Shifting by one maps 0→else (favorites), 1→2 (futures), 2→3 (cash); any other
            // position also falls back to favorites.
            return when (position + 1) {
                2 -> FutureMarketFragment().apply {
                    arguments = Bundle().apply {
                        // The futures list receives its market type as a Serializable under
                        // "marketType".
                        putSerializable("marketType", MarketType.FUTURES_HOT)
                    }
                }
                3 -> CashMarketFragmentFactory.create(MarketType.CASH_HOT)
                else -> FavoriteTabFragment.newInstance(true)
            }
        }

        override fun getItemCount(): Int {
            // Must equal the three labels set in the mediator, or tabs and pages fall out of step.
            return 3
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): NewHomeFragment = NewHomeFragment()
    }

}
