package io.garvotix.exchange.kline.ui.dradetec

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.account3.ClickRouter
import com.google.android.material.tabs.TabLayoutMediator
import flutter.bridge.CallbackDispatcher
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityPriceNotificationListBinding
import io.garvotix.exchange.kline.ui.dradetec.fragment.PriceNotificationCashAndMarginListFragment

/**
 * All the user's price alerts in two tabs, cash and margin / futures, one row per asset with its
 * rules. Leaving it reports RESULT_OK, since rules may have been deleted here.
 */
class PriceNotificationListActivity : BaseActivity() {
    lateinit var binding: ActivityPriceNotificationListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPriceNotificationListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(ClickRouter(this, 18))
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            // Page 0 is cash and margin, page 1 futures (the tab texts of CallbackDispatcher 7).
            override fun createFragment(position: Int): Fragment =
                PriceNotificationCashAndMarginListFragment.newInstance(position == 1)
        }
        TabLayoutMediator(binding.tabs, binding.viewPager, CallbackDispatcher(this, 7)).attach()
        setResult(Activity.RESULT_OK)
    }

    companion object {
        const val REQUEST_CODE = 11
    }
}
