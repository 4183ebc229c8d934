package marketcash

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import io.garvotix.exchange.market.ui.cash.MarketTabFragment

/** Shows the "about USD prices" button only while the USD page (position 1) is selected. */
class MarketPageChangeCallback(private val fragment: MarketTabFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        fragment.fmBinding.ivAboutUsd.visibility = if (position == 1) View.VISIBLE else View.GONE
    }
}
