/*
 * Handles taps on the futures position list: a row tap opens the main screen on that contract, and
 * a tap on the share button opens a sharing screen for it. Both handlers look up the item in the
 * fragment's positions list by adapter position.
 */
package io.garvotix.exchange.balance.ui.balance

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.balance.ui.future.FuturePaperActivity
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.fubit.exchange.R

internal class BalancePositionItemListener(private val fragment: BalanceFuturesPositionFragment) :
    OnItemClickListener, OnItemChildClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Assumes positions[position] is a Contracts; any other type throws ClassCastException.
        // The symbol opens as a futures buy.
        val contracts = fragment.positions[position] as Contracts
        MainActivity.startWithCoin(
            fragment.requireActivity(),
            CoinNameBean(
                contracts.symbol,
                TradingType.BUY,
                ExchangeType.FUTURES
            )
        )
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val contracts = fragment.positions[position] as Contracts

        // Only the share button reacts; other child views are looked up but ignored.
        if (view.id == R.id.ib_share) {
            FuturePaperActivity.start(fragment.getHostActivity(), contracts)
        }
    }
}
