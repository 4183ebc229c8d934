/*
 * Advances the view model's pageIndex each time the profit request chain emits a page result.
 */
package io.garvotix.exchange.trading.copytrading.trader.profit

import io.garvotix.exchange.base.entity.RhPageResult
import io.reactivex.functions.Consumer

class PageIncrementConsumer(
    private val traderProfitViewModel : TraderProfitViewModel,
    private val action:Int
) : Consumer<Any> {

    /**
     * Either action value casts the result to RhPageResult, throwing on any other type, before
     * incrementing.
     */
    override fun accept(rhResult: Any) {
        if(action == 0){
            rhResult as RhPageResult<*>
            traderProfitViewModel.pageIndex++
        }else{
            rhResult as RhPageResult<*>
            traderProfitViewModel.pageIndex++
        }

    }
}
