package calc2

import io.garvotix.exchange.balance.entity.CoinNameBean

/**
 * A trade page told which coin to show (HomeExchangeFragment passes on the coin picked
 * elsewhere, e.g. from a balance row).
 */
interface CoinSelectListener {
    fun onCoinSelected(bean: CoinNameBean)
}
