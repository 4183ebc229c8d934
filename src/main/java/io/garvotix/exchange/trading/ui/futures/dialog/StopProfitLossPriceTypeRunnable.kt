/*
 * Runs deferred from the click listener, so a popup opens after the keyboard is hidden. caseIndex
 * picks one of six menus held by the fragment. Before showing, each menu is told to select the
 * value the fragment currently stores for that setting.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View

// Each case fills one popup with its options and shows it at the clicked view.
class StopProfitLossPriceTypeRunnable(val fragment: DialogFutureStopProfitLossFragment,val view: View,val caseIndex: Int) :Runnable{
    override fun run() {
        when(caseIndex){

            0->{
                fragment.takeProfitTypePopMenu.select(fragment.takeProfitPorType)
                // Offsets of 0, 0 place the popup at the clicked view with no extra shift.
                fragment.takeProfitTypePopMenu.showAt(
                    view, 0, 0
                )
            }
            1->{
                fragment.takeProfitTriggerMenu.select(fragment.takeProfitTriggerPriceType)
                fragment.takeProfitTriggerMenu.showAt(
                    view, 0, 0
                )
            }
            2->{
                fragment.stopLossTypePopMenu.select(fragment.stopLossPorType)
                fragment.stopLossTypePopMenu.showAt(
                    view, 0, 0
                )
            }
            3->{
                fragment.positionModePopMenu.select(fragment.positionMode)
                fragment.positionModePopMenu.showAt(
                    view, 0, 0
                )
            }
            4->{
                fragment.takeProfitTradingTypeMenu.select(fragment.takeProfitPriceType)
                fragment.takeProfitTradingTypeMenu.showAt(
                    view, 0, 0
                )
            }
            else->{
                // Any index other than 0 to 4 lands here, including 5, which the stop-loss trigger
                // click sends.
                fragment.stopLossTriggerMenu.select(fragment.stopLossTriggerPriceType)
                fragment.stopLossTriggerMenu.showAt(
                    view, 0, 0
                )
            }
        }
    }
}
