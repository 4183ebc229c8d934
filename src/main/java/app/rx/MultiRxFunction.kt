/*
 * Bundles several Rx callbacks in one class: a view filter that passes focused views, a check that
 * three texts are all non-empty, a combiner that pairs two balance lists into one BalanceEntity,
 * and a predicate over download progress. Only test reads mode. The other methods behave the same
 * for every mode, so one instance can serve in each role except as a Predicate, which needs mode
 * 2.
 */
package app.rx

import android.view.View
import app.util2.ViewFilter
import io.garvotix.exchange.kline.entity.BalanceEntity
import io.garvotix.exchange.main.update.event.DownloadApkProgressEvent
import io.garvotix.exchange.trading.ui.entity.Balance
import io.garvotix.exchange.utils.download.ApkDownLoadService
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate

/**
 * Shared Rx callback; [mode] selects which predicate [test] applies.
 */
@Suppress("UNCHECKED_CAST")
class MultiRxFunction(val mode: Int) : BiFunction<Any, Any, Any>, Function3<CharSequence, CharSequence, CharSequence, Boolean>, Predicate<Any>, ViewFilter {
    /**
     * As a ViewFilter, passes only views that currently hold focus.
     */
    override fun test2(view: View): Boolean {
        return view.hasFocus()
    }

    // True only when all three inputs are non-empty.
    override fun apply(first: CharSequence, second: CharSequence, third: CharSequence): Boolean {
        return first.length > 0 && second.length > 0 && third.length > 0
    }

    /**
     * Takes the first element of each list as the base and quote asset. An empty list throws
     * IndexOutOfBoundsException, and null elements are stored as they are.
     */
    @Throws(Exception::class)
    override fun apply(balances: Any, entities: Any): Any {
        val balance = balances as List<Balance?>
        val entities = entities as List<Balance?>
        val entity = BalanceEntity()
        entity.baseAsset = balance[0]
        entity.quoteAsset = entities[0]
        return entity
    }

    @Throws(Exception::class)
    override fun test(viewEvent: Any): Boolean {
        when (mode) {
            // Mode 2 filters download progress events; no other mode has a predicate.
            2 -> return ApkDownLoadService.isDownloadFinished(viewEvent as DownloadApkProgressEvent)
            else -> throw IllegalArgumentException("MultiRxFunction mode $mode has no predicate")
        }
    }
}
