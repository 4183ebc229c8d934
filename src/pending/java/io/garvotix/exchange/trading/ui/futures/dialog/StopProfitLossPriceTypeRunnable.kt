package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View

// Each case fills one popup with its options and shows it at the clicked view.
class StopProfitLossPriceTypeRunnable(val fragment: DialogFutureStopProfitLossFragment,val view: View,val caseIndex: Int) :Runnable{
    /**
     * This runs 100 ms after the click, so each case reads the fragment's selection as it is at
     * run time, not at click time.
     */
    override fun run() {
        when(caseIndex){

            0->{
                // Data is set before showWindow so the popup opens with the current value.
                fragment.takeProfitCurrencyPopup.value.setData(fragment.takeProfitCurrency)
                fragment.takeProfitCurrencyPopup.value.showWindow(
                    view, 0, 0
                )
            }
            1->{
                fragment.takeProfitTriggerTypePopup.value.setData(fragment.takeProfitTriggerPriceType)
                fragment.takeProfitTriggerTypePopup.value.showWindow(
                    view, 0, 0
                )
            }
            2->{
                fragment.stopLossCurrencyPopup.value.setData(fragment.stopLossCurrency)
                fragment.stopLossCurrencyPopup.value.showWindow(
                    view, 0, 0
                )
            }
            3->{
                fragment.amountCurrencyPopup.value.setData(fragment.amountCurrency)
                fragment.amountCurrencyPopup.value.showWindow(
                    view, 0, 0
                )
            }
            4->{
                fragment.priceCurrencyPopup.value.setData(fragment.priceCurrency)
                fragment.priceCurrencyPopup.value.showWindow(
                    view, 0, 0
                )
            }
            else->{
                fragment.stopLossTriggerTypePopup.value.setData(fragment.stopLossTriggerPriceType)
                fragment.stopLossTriggerTypePopup.value.showWindow(
                    view, 0, 0
                )
            }
        }
    }
}
