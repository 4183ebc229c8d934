/*
 * Shows the margin order records for one symbol, category and time window on a toolbar screen.
 * onCreate sets up the toolbar, and on a first start copies the intent extras into the record
 * fragment's arguments and places it in the container.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy.simple

import android.os.Bundle
import androidx.core.os.bundleOf
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivitySimpleMarginOrderHistoryBinding
import io.garvotix.exchange.trading.copytrading.myfollow.ClickDispatcher
import io.fubit.exchange.R

/**
 * Hosts [SimpleMarginOrderListRecordFragment] for a K-line candle (OrderHistoryJumper): extras
 * extra_symbol, extra_category, start_time, end_time, is_sell, passed on as the fragment's
 * arguments.
 */
class SimpleMarginOrderHistoryActivity : BaseActivity() {
    lateinit var binding: ActivitySimpleMarginOrderHistoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySimpleMarginOrderHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarBinding.titleCenterText.text = getString(R.string.app_tab_exchange_leverage)
        binding.toolbarBinding.rootView.setNavigationOnClickListener(ClickDispatcher(this, 19))
        // Runs on a first start only, because after recreation the fragment manager restores the
        // fragment together with its arguments.
        if (savedInstanceState == null) {
            val fragment = SimpleMarginOrderListRecordFragment()
            // Renames extra_symbol to symbol and extra_category to category. A missing category
            // falls back to "MARGIN", missing times to 0 and a missing is_sell to true.
            fragment.arguments = bundleOf(
                "symbol" to intent.getStringExtra("extra_symbol"),
                "category" to (intent.getStringExtra("extra_category") ?: "MARGIN"),
                "start_time" to intent.getLongExtra("start_time", 0),
                "end_time" to intent.getLongExtra("end_time", 0),
                "is_sell" to intent.getBooleanExtra("is_sell", true)
            )
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }
    }
}
