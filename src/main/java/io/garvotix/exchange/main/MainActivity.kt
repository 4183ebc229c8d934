package io.garvotix.exchange.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.account2.AccountStore
import io.garvotix.exchange.account.ui.login.LoginActivity
import io.garvotix.exchange.account.ui.mine.AccountFragment
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.balance.ui.balance.BalanceFragment
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityMainBinding
import io.garvotix.exchange.home.ui.NewHomeFragment
import io.garvotix.exchange.main.dialog.RegisterSuccessDialog
import io.garvotix.exchange.market.helper.MarketType
import io.garvotix.exchange.market.ui.MarketFragment
import io.garvotix.exchange.trading.copytrading.CopyTradingFragment
import io.garvotix.exchange.trading.ui.HomeExchangeFragment
import io.fubit.exchange.R
import loginevent.LanguageChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen: five pages on a ViewPager2 (home 0, market 1, trade 2, copy trading 3, wallet 4)
 * switched by the bottom tab bar, and the account page in the start drawer.
 * Extras (see MainLauncher): "main_tab_pos" page to show, "main_coin" coin for the trade page,
 * "config" market settings ("marketType"), "sub_index" wallet sub-page, "show_register_success".
 */
class MainActivity : BaseActivity() {

    lateinit var binding: ActivityMainBinding

    companion object {
        /** The start helpers live in MainLauncher. */
        @JvmField
        val mainLauncher = MainLauncher

        const val PAGE_HOME = 0
        const val PAGE_MARKET = 1
        const val PAGE_TRADE = 2
        const val PAGE_COPY_TRADING = 3
        const val PAGE_WALLET = 4

        @JvmStatic
        fun startWithTab(context: Context, index: Int) {
            MainLauncher.startWithTab(context, index)
        }

        @JvmStatic
        fun startWithCoin(activity: Activity, bean: CoinNameBean?) {
            MainLauncher.startWithCoin(activity, bean)
        }

        @JvmStatic
        fun startWithSubIndex(context: Context, subTabIndex: Int) {
            MainLauncher.startWithSubIndex(context, subTabIndex)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)

        binding.viewPager.adapter = MainPagerAdapter(this)
        // Pages change only through the tab bar, and all five stay alive.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = 4

        val tabListener = TabClickListener(this, 0)
        binding.rbTabHome.setOnClickListener(tabListener)
        binding.rbTabMarket.setOnClickListener(tabListener)
        binding.rbTabCopyTrading.setOnClickListener(tabListener)
        binding.rbTabWallet.setOnClickListener(tabListener)
        binding.rbTabTrade.setOnClickListener(TabClickListener(this, 1))

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_account, AccountFragment())
                .commit()
        }

        handleIntent(intent)
    }

    /** The app's language changed: the main screens open afresh (the task cleared), each in that language. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChanged(event: LanguageChangedEvent) {
        startActivity(Intent(this, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    /** Shows the page with the given index (0..4) and checks its tab. */
    fun switchTab(index: Int) {
        if (index < PAGE_HOME || index > PAGE_WALLET) return
        binding.viewPager.setCurrentItem(index, false)
        restoreTabSelection(index)
    }

    /** Checks the tab of the given page, e.g. after a tab click that did not change the page. */
    fun restoreTabSelection(index: Int) {
        val button: RadioButton = when (index) {
            PAGE_HOME -> binding.rbTabHome
            PAGE_MARKET -> binding.rbTabMarket
            PAGE_TRADE -> binding.rbTabTrade
            PAGE_COPY_TRADING -> binding.rbTabCopyTrading
            PAGE_WALLET -> binding.rbTabWallet
            else -> return
        }
        binding.rgTab.check(button.id)
    }

    private fun handleIntent(intent: Intent?) {
        if (intent == null) return
        val tabPos = intent.getIntExtra("main_tab_pos", -1)
        when (tabPos) {
            PAGE_WALLET -> if (AccountStore.instance.isLoggedIn) {
                switchTab(PAGE_WALLET)
                if (intent.hasExtra("sub_index")) {
                    binding.viewPager.post(TabSelectRunnable(this, intent.getIntExtra("sub_index", 0), 0))
                }
            } else {
                LoginActivity.startLoginForResult(this, -1)
                restoreTabSelection(binding.viewPager.currentItem)
            }

            PAGE_MARKET -> {
                switchTab(PAGE_MARKET)
                val config = intent.getBundleExtra("config")
                val marketType = config?.getSerializable("marketType") as MarketType?
                if (marketType != null) {
                    // Market pages: favourites 0, futures 1, spot 2.
                    val subIndex = when {
                        marketType.isFutures -> 1
                        marketType == MarketType.FAVORITE_CASH || marketType == MarketType.FAVORITE_FUTURES -> 0
                        else -> 2
                    }
                    binding.viewPager.post(TabSelectRunnable(this, subIndex, 1))
                }
            }

            PAGE_TRADE -> {
                switchTab(PAGE_TRADE)
                val coin = intent.getParcelableExtra<CoinNameBean>("main_coin")
                if (coin != null) {
                    binding.viewPager.post { deliverCoin(coin, 5) }
                }
            }

            PAGE_HOME, PAGE_COPY_TRADING -> switchTab(tabPos)
        }
        if (intent.getBooleanExtra("show_register_success", false)) {
            // Shown once; the extra is dropped so a recreated activity does not show it again.
            intent.removeExtra("show_register_success")
            RegisterSuccessDialog().show(supportFragmentManager, "register_success")
        }
    }

    /** Hands the coin to the trade page once its view exists, trying again a few frames later. */
    private fun deliverCoin(coin: CoinNameBean, triesLeft: Int) {
        val page = supportFragmentManager.fragments.firstOrNull { it is HomeExchangeFragment }
        if (page is HomeExchangeFragment && page.view != null) {
            page.onCoinSelected(coin)
        } else if (triesLeft > 0 && !isFinishing) {
            binding.viewPager.postDelayed({ deliverCoin(coin, triesLeft - 1) }, 50L)
        }
    }

    private class MainPagerAdapter(activity: MainActivity) : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                PAGE_HOME -> NewHomeFragment.newInstance()
                PAGE_MARKET -> MarketFragment.getInstance()
                PAGE_TRADE -> HomeExchangeFragment.newInstance()
                PAGE_COPY_TRADING -> CopyTradingFragment.newInstance()
                else -> BalanceFragment()
            }
        }

        override fun getItemCount(): Int = 5
    }
}
