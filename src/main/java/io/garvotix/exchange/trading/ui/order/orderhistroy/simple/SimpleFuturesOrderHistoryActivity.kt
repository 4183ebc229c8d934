/*
 * Shows the futures order list for one symbol and time window on a toolbar screen. onCreate
 * inflates the layout, sets the title and the navigation handler, and on a first start builds the
 * list fragment from the intent extras and places it in the container.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy.simple

import android.os.Bundle
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivitySimpleFuturesOrderHistoryBinding
import io.garvotix.exchange.trading.copytrading.myfollow.ClickDispatcher
import io.fubit.exchange.R

/**
 * Hosts [SimpleFutureOrderListFragment] for a K-line candle (OrderHistoryJumper): extras
 * extra_symbol, start_time, end_time, is_sell.
 */
class SimpleFuturesOrderHistoryActivity : BaseActivity() {
    lateinit var binding: ActivitySimpleFuturesOrderHistoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySimpleFuturesOrderHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarBinding.titleCenterText.text = getString(R.string.app_futures_trade)
        binding.toolbarBinding.rootView.setNavigationOnClickListener(ClickDispatcher(this, 18))
        // Skipped on recreation: the fragment manager restores the fragment it already holds, and
        // replacing it again would throw away that fragment's state.
        if (savedInstanceState == null) {
            val fragment = SimpleFutureOrderListFragment.newInstance(
                intent.getStringExtra("extra_symbol"),
                intent.getLongExtra("start_time", 0),
                intent.getLongExtra("end_time", 0),
                intent.getBooleanExtra("is_sell", true)
            )
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }
    }
}
