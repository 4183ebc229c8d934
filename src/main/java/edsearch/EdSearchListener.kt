package edsearch

import android.view.View
import app.account.ui.ChainedMapper
import app.search.FuturesProduct
import app.search.SearchListener
import callbacks.DispatchCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import io.garvotix.exchange.widget.search.EdFuturesSearch
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Listener of an EdFuturesSearch popup: a tap on a result row picks that product, typed text
 * filters the result list by product name.
 */
class EdSearchListener(private val search: EdFuturesSearch) : OnItemChildClickListener, SearchListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val product = adapter.getItem(position) as FuturesProduct
        search.resultSource?.onProductSelected(product)
        search.popupWindow?.dismiss()
    }

    /**
     * Filters the full product list off the main thread; the result goes to the popup's adapter
     * (empty text shows every product).
     */
    override fun onSearchTextChanged(text: String?) {
        Observable.just(ArrayList(search.items))
            .subscribeOn(Schedulers.computation())
            .map<Any>(ChainedMapper(text ?: "", FILTER_BY_NAME))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DispatchCallback(search, RESULT_TO_SEARCH))
    }

    companion object {
        /** ChainedMapper kind that keeps the FuturesProducts whose name contains the text. */
        const val FILTER_BY_NAME = 15

        /** DispatchCallback id that shows a filtered list in an EdFuturesSearch. */
        const val RESULT_TO_SEARCH = 15
    }
}
