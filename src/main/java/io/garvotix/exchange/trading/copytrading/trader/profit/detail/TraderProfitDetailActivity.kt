package io.garvotix.exchange.trading.copytrading.trader.profit.detail

import android.os.Bundle
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityTraderProfitDetailBinding
import io.fubit.exchange.R

/**
 * 分润明细: the profit share entries of one day when the extra "date" is given, else the profit
 * share due on the next payout day.
 */
class TraderProfitDetailActivity : BaseActivity() {

    lateinit var binding: ActivityTraderProfitDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTraderProfitDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        showBack()
        val date = intent.getStringExtra("date")
        title = date ?: getString(R.string.cp_trader_profit_detail)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    if (date != null) TraderProfitDetailListFragment.newInstance(date)
                    else TraderFuturesCurrentProfitListFragment()
                )
                .commit()
        }
    }
}
