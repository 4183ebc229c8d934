/*
 * Receives results from the symbol-picker dialog's Rx streams and updates that dialog, with the
 * action code picking the role: 0 stores a new symbol list, 1 handles a search keyword, and other
 * codes show a filtered list. A non-empty keyword starts a filter on a computation thread. Its
 * output returns on the main thread to a new instance with code 2. Searching can only filter once
 * an action-0 call has stored the full list in dialog.symbolList.
 */
package app.futures.calculator

import android.text.TextUtils
import app.account.ui.ChainedMapper
import app.dialog.BaseObserver
import io.garvotix.exchange.trading.ui.futures.calculator.SelectSymbolBottomDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import io.garvotix.exchange.market.entity.MarketDataUIEntity

class SelectSymbolCallback(val dialog: SelectSymbolBottomDialog, val action: Int): BaseObserver() {

    override fun onSuccess(t: Any) {
        when (action) {
            0 -> setSymbolList(t as MutableList<MarketDataUIEntity>?)
            1 -> {
                // The keyword is upper-cased with the root locale so the result does not vary with
                // the device language; a null value is ignored.
                val keyWord = (t as CharSequence?)?.toString()?.uppercase(Locale.ROOT)
                if (keyWord != null) {
                    // An empty keyword restores the full stored list, if one has been loaded.
                    if (TextUtils.isEmpty(keyWord)) {
                        val symbols = dialog.symbolList
                        if (symbols != null) {
                            dialog.adapter.setList(symbols)
                        }
                    } else {
                        val symbols = dialog.symbolList
                        // With no stored symbols the search does nothing, and the adapter keeps
                        // what it shows.
                        if (symbols != null && symbols.isNotEmpty()) {
                            // filtered results come back to a callback with action 2
                            Observable.just(symbols).subscribeOn(Schedulers.computation()).map<Any>(ChainedMapper(keyWord, 13))
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(SelectSymbolCallback(dialog, 2))
                        }
                    }
                }
            }
            else -> setSymbolList(t as MutableList<MarketDataUIEntity>?)
        }
    }

    fun setSymbolList(t: MutableList<MarketDataUIEntity>?) {
        when (action) {
            0 -> {
                // The full list stays on the dialog as the source for later searches. The adapter
                // gets its own copy, and only while the dialog is added.
                dialog.symbolList = t
                if (dialog.isAdded) {
                    dialog.adapter.setNewInstance(t?.toMutableList())
                }
            }
            else -> {
                // Filtered results replace the adapter's contents and leave the stored full list
                // untouched.
                dialog.adapter.setList(t)
            }
        }
    }

}
