/*
 * One Observer class serves two LiveData streams of PageCashFragment, chosen by type. Type 0 takes
 * a symbol String; it restyles the title, restarts the socket for that symbol, shows or hides the
 * ETF badge, saves the symbol and may check ETF terms. Any other type takes a StatusResult and
 * ends pull-to-refresh.
 */
package io.garvotix.exchange.trading.ui.cash

import android.text.SpannableString
import android.view.View
import androidx.lifecycle.Observer
import app.api.EtfTermsApi
import app.account2.AccountStore
import app.futures.info.CacheRegistry
import app.network.ApiClientHolder
import app.datastate.StatusResult
import callbacks.DispatchCallback
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.nvwsocket.beta.BaseSocketViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.SpannableStringUtil
import io.fubit.exchange.R

class PageCashObserver(private val fragment: PageCashFragment, private val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                onSymbolChanged(value as String)
            }

            else -> {
                val result = value as StatusResult
                onMarginChanged(result)
            }
        }
    }

    private fun onSymbolChanged(symbol: String) {
        fragment.binding.let { ui ->
            val styledSymbol: SpannableString = SpannableStringUtil.etfSymbolColor(symbol, false)
            ui.navTv.text = styledSymbol
            fragment.cashTradingViewModel.let {
                // The running socket is stopped before subscribing, so the new subscription starts
                // for the new symbol only.
                it.stopSocket()
                it.subscribe2(symbol, false)
            }

            val isWrappedEtf = CacheRegistry.getProductCache().isEtf(symbol)!!
            // ETF products show a badge with the full name. An etfType of exactly "Long" colors it
            // green; any other value colors it red.
            if (isWrappedEtf) {
                val fullEtf = CacheRegistry.getProductCache().getProduct(symbol)
                ui.mbtInfo.visibility = View.VISIBLE
                ui.mbtInfo.text = fullEtf!!.etfFullName
                if (fullEtf.etfType == "Long") {
                    ui.mbtInfo.setTextColor(fragment.resources.getColor(R.color.f_green))
                    ui.mbtInfo.strokeColor =
                        fragment.resources.getColorStateList(R.color.f_green)
                } else {
                    ui.mbtInfo.setTextColor(fragment.resources.getColor(R.color.f_red))
                    ui.mbtInfo.strokeColor = fragment.resources.getColorStateList(R.color.f_red)
                }
            } else {
                ui.mbtInfo.visibility = View.GONE
            }

            // This is the value that PageCashFragment reads back as its fallback symbol on a later
            // start.
            BaseSocketViewModel.saveLastSymbol(ExchangeType.CASH, symbol)
            // The terms check needs all of these: a logged-in user, no live disposable on the
            // fragment, and an ETF symbol. The request runs on IO and its result reaches
            // DispatchCallback on the main thread with code 12.
            if (AccountStore.instance.isLoggedIn() && (fragment.disposable == null || fragment.disposable!!.isDisposed)) {
                val isWrappedEtf = CacheRegistry.getProductCache().isEtf(symbol)!!
                if (isWrappedEtf) {
                    ApiClientHolder.createService(EtfTermsApi::class.java)
                        .checkEtfTermsSigned()
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(DispatchCallback(fragment, 12))
                }
            }
        }
    }

    private fun onMarginChanged(result: StatusResult) {
        fragment.binding.let { ui ->
            if (!result.isLoading()) ui.smartRefresh.finishRefresh(result.isSuccess)
        }
    }

}
