package io.garvotix.exchange.trading.ui.order.orderhistroy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.android.material.tabs.TabLayoutMediator
import flutter.bridge.CallbackDispatcher
import io.garvotix.exchange.balance.ui.balance.BalancePagerAdapter
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityFuturesOrderListDetailBinding
import io.fubit.exchange.R

/**
 * The futures records of one symbol (extra "extra_symbol", null for all) in five tabs: order
 * history, fills, financial changes, funding payments and liquidations (BalancePagerAdapter's
 * record pages; tab texts from CallbackDispatcher).
 */
class FuturesOrderListDetailActivity : BaseActivity() {
    lateinit var binding: ActivityFuturesOrderListDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFuturesOrderListDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title = getString(R.string.app_trade_title_histroy_order)
        setSupportActionBar(binding.toolbar)
        showBack()
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.viewPager.adapter = BalancePagerAdapter(this)
        TabLayoutMediator(binding.tabs, binding.viewPager, CallbackDispatcher(this, 28)).attach()
    }

    /** Starts the screen. */
    class Launcher {
        fun start(activity: Activity, symbol: String?) {
            val intent = Intent(activity, FuturesOrderListDetailActivity::class.java)
            intent.putExtra("extra_symbol", symbol)
            activity.startActivity(intent)
        }
    }

    companion object {
        @JvmField
        val holder = Launcher()
    }
}
