/*
 * Merges futures account data into a cached FuturesAllPosition. applyPositionJson takes a JSON
 * message and updates collateral balances in place. It then rebuilds the contract list, keeping
 * the prices of the matching old contracts, and stores the result in the futures product cache.
 * applyPricing later overwrites contract and collateral prices from a FuturesPricingData feed,
 * matching them by symbol and by asset.
 */
package io.garvotix.exchange.trading.ui.futures.viewmodel

import android.text.TextUtils
import app.futures.info.CacheRegistry
import io.garvotix.exchange.trading.ui.entity.Collateral
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.entity.FuturesPricingData
import org.json.JSONObject

object FuturesPositionUtil {

    /**
     * Returns false and leaves the position untouched when it is null or when the "at" field is
     * not exactly "FUTURES". Returns true once the position has been updated and cached.
     */
    fun applyPositionJson(position: FuturesAllPosition?, data: JSONObject): Boolean {
        if (position == null) return false
        val assetType = data.optString("at")
        if (!TextUtils.equals(
                "FUTURES", assetType
            )
        ) {
            return false
        }
        position.ac = assetType

        val col = data.optJSONArray("col")
        val collaterals = ArrayList<Collateral>()
        for (i in 0 until col.length()) {
            val json = col.optJSONObject(i)
            val collateral = Collateral.parseData(json)
            collaterals.add(collateral)
        }

        // Only collaterals already on the position are updated. An asset present only in the
        // message is not added, and reference prices are left for applyPricing to set.
        position.collaterals.forEach { collateral ->
            collaterals.forEach { element ->
                if (TextUtils.equals(collateral.asset, element.asset)) {
                    collateral.balance = element.balance
                    collateral.discountFactor = element.discountFactor
                }
            }
        }
        val pos = data.optJSONArray("pos")
        val contractsDatas = position.contracts
        val contracts = ArrayList<Contracts>()
        for (i in 0 until pos.length()) {
            val contractData = pos.getJSONObject(i)
            val contractsData =
                contractsDatas.firstOrNull { it.symbol == contractData.optString("s") }
            // Prices are carried over from the old contract with the same symbol and default to
            // "0". For example, if the old BTC contract had mark price "100", the rebuilt one
            // keeps "100", while a new symbol starts at "0" until pricing arrives.
            val mark_price = contractsData?.markPrice ?: "0"
            val index_price = contractsData?.indexPrice ?: "0"
            val last_price = contractsData?.lastPrice ?: "0"
            contracts.add(
                Contracts.parseJson(
                    contractData,
                    mark_price,
                    index_price,
                    last_price
                )
            )
        }

        // The list is replaced whole, so contracts missing from the message disappear from the
        // position.
        position.contracts = contracts
        CacheRegistry.getFuturesProductCache().cachePosition(position)
        return true
    }

    fun applyPricing(
        position: FuturesAllPosition, futuresPricing: FuturesPricingData
    ) {
        position.contracts.forEach { positionContract ->
            futuresPricing.contracts.forEach { element ->
                if (TextUtils.equals(positionContract.symbol, element.symbol)) {
                    positionContract.markPrice = element.markPrice
                    positionContract.indexPrice = element.indexPrice
                    positionContract.lastPrice = element.lastPrice
                }
            }
        }
        position.collaterals.forEach { collateral ->
            futuresPricing.collaterals.forEach { element ->
                if (TextUtils.equals(collateral.asset, element.asset)) {
                    collateral.referencePrice = element.referencePrice
                }
            }
        }
    }


}
