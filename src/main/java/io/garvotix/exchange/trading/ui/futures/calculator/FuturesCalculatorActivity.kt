/*
 * Hosts the three calculator tabs in a ViewPager2 and owns the activity-scoped
 * CalculatorViewModel. onCreate seeds the view model's symbol from the "symbol" extra, then builds
 * the pager and a TabLayoutMediator. The mediator titles each tab from TAB_TITLES by position.
 */
package io.garvotix.exchange.trading.ui.futures.calculator

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityFuturesCalculatorBinding
import io.fubit.exchange.R

/**
 * The futures calculator (menu "Calculator" of the futures screen): tabs for PnL, close price and
 * liquidation price. Extra "symbol" is the contract it opens on; the tabs share the activity's
 * CalculatorViewModel, so a contract or side chosen in one tab holds for all.
 */
class FuturesCalculatorActivity : BaseActivity() {

    lateinit var binding: ActivityFuturesCalculatorBinding
    lateinit var calculatorViewModel: CalculatorViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFuturesCalculatorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        showBack()
        supportActionBar?.title = getString(R.string.app_futures_home_jsq)

        // Scoped to the activity, so it survives configuration changes and fragments asking with
        // requireActivity() get this same instance.
        calculatorViewModel = ViewModelProvider(this).get(CalculatorViewModel::class.java)
        val symbol = intent.getStringExtra("symbol")
        // Seeds only an empty view model. After re-creation a symbol already set, perhaps picked
        // in a tab, is not overwritten by the extra. A missing or empty extra leaves the value
        // null.
        if (calculatorViewModel.symbol.value == null && !symbol.isNullOrEmpty()) {
            calculatorViewModel.symbol.value = symbol
        }

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // The count comes from TAB_TITLES, so createFragment needs a branch for each index;
            // every position from 2 up falls to the liquidation tab.
            override fun getItemCount(): Int = TAB_TITLES.size

            override fun createFragment(position: Int): Fragment = when (position) {
                // The symbol is read once, when the fragment is created, with "" when none is set;
                // later changes do not reach it through this argument.
                0 -> CalculatorRewardFragment.getInstance(calculatorViewModel.symbol.value ?: "")
                1 -> CalculatorClosePositionFragment.newInstance()
                else -> CalculatorLiquidationFragment()
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(TAB_TITLES[position])
        }.attach()
    }

    companion object {
        /**
         * The order must match createFragment's positions: PnL, close price, liquidation.
         */
        private val TAB_TITLES = intArrayOf(
            R.string.app_futures_calculator_tab_pnl,
            R.string.app_futures_calculator_tab_close_price,
            R.string.app_futures_calculator_tab_liquidation
        )
    }
}
