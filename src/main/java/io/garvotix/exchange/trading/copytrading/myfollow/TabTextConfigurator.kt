/*
 * Names each tab from the given array by position when a TabLayoutMediator attaches tabs; every
 * type value takes the same path.
 */
package io.garvotix.exchange.trading.copytrading.myfollow

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

internal class TabTextConfigurator(private val type: Int,private val tabs: Array<String>) : TabLayoutMediator.TabConfigurationStrategy {

    /**
     * The array needs at least as many entries as there are tab positions, or indexing throws.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when(type){
            0->{
                tab.text = tabs[position]
            }
            1->{
                tab.text = tabs[position]
            }
            2->{
                tab.text = tabs[position]
            }
            else ->{
                tab.text = tabs[position]
            }
        }

    }
}
