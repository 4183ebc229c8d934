/*
 * Supplies the two close-position pages for the pager in DialogVpClosePositionFragment. The titles
 * are read once from the fragment's resources at construction, and their count sets the page
 * count. Each page is a new FragmentFutureClosePosition that receives the contract and an isMarket
 * flag in its arguments.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.fubit.exchange.R

class ClosePositionPagerAdapter(
    fragment: DialogVpClosePositionFragment,
    private val contract: Contracts,
    fm: FragmentManager?
) : FragmentPagerAdapter(fm!!) {

    private val titles = mutableListOf<String>()

    init {
        titles.add(fragment.resources.getString(R.string.app_futures_close_market))
        titles.add(fragment.resources.getString(R.string.app_futures_close_limit))
    }

    override fun getCount()=titles.size

    /**
     * Any position other than 1 builds a page with isMarket set to false. Both branches put the
     * same contract under the key "contract".
     */
    override fun getItem(position: Int): Fragment = when (position) {
        1 -> {
            val arguments = Bundle()
            arguments.putBoolean("isMarket", true)
            arguments.putSerializable("contract", contract)
            FragmentFutureClosePosition().apply { this.arguments = arguments }
        }
        else -> {
            val arguments = Bundle()
            arguments.putBoolean("isMarket", false)
            arguments.putSerializable("contract", contract)
            FragmentFutureClosePosition().apply { this.arguments = arguments }
        }
    }

    override fun getPageTitle(position: Int)=titles[position]
}
