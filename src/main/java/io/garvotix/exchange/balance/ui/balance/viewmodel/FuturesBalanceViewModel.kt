/*
 * Fetches futures positions and the collateral list and publishes each result to its LiveData
 * through createObserver. loadCollaterals should follow a loaded position, because its map step
 * dereferences position with !!. matchCollaterals merges the position into the server's collateral
 * rows. It keeps each row whose asset the position lists, copying in balance, reference price and
 * the TransferCalculator maximum. It also keeps the USDT row and passes it each contract's
 * isolated margin.
 */
package io.garvotix.exchange.balance.ui.balance.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account2.AccountStore
import app.api.WalletApi
import app.datastate.DataResult
import app.network.ApiClientHolder
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.utils.LogUtil
import transfer.TransferCalculator
import io.garvotix.exchange.balance.entity.Collateral2
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.utils.RxSchedulersHelper

class FuturesBalanceViewModel : AutoDisposViewModel() {

    val collateralsLiveData = MutableLiveData<Any?>()
    @JvmField
    val positionLiveData = MutableLiveData<Any?>()

    /**
     * Unwraps the data of the last DataResult posted to positionLiveData. It is null before
     * anything is posted or when that result has no data.
     */
    val position : FuturesAllPosition?
        get() = positionLiveData.value?.let { (it as DataResult<*>).data } as FuturesAllPosition?

    fun loadCollaterals() {
        ApiClientHolder.createService(WalletApi::class.java)
            .getCollateralList().compose(RxSchedulersHelper.ObsHandHttpResult<List<Collateral2>>())
            .map { collList: List<Collateral2> ->
                matchCollaterals(position!!, collList).toList()
            }
            .compose(RxSchedulersHelper.io_main<List<Collateral2>>()).subscribe(createObserver<Any?>(collateralsLiveData))
    }

    fun loadPosition() {
        // Logged-out users send no request, so positionLiveData keeps whatever value it held
        // before.
        if (!AccountStore.instance.isLoggedIn()) {
            return
        }
        // The raw response is logged before ObsHandHttpResult unwraps it, so an error response is
        // logged exactly as it arrived.
        ApiClientHolder.createService(WalletApi::class.java)
            .getFuturesPositions(AccountStore.getAccountGroupId())
            .compose(RxSchedulersHelper.io_main<BaseHttpResult<FuturesAllPosition>>())
            .doOnNext { result: BaseHttpResult<FuturesAllPosition> ->
                if (result.isSuccess) {
                    LogUtil.d(TAG, "getFuturesPositions success positions=$result")
                } else {
                    LogUtil.e(TAG, "getFuturesPositions error $result")
                }
            }
            .compose(RxSchedulersHelper.ObsHandHttpResult<FuturesAllPosition>())
            .subscribe(createObserver<Any?>(positionLiveData))
    }

    companion object {
        private const val TAG = "FuturesBalanceViewModel"

        fun matchCollaterals(position: FuturesAllPosition, collList: List<Collateral2>): Set<Collateral2> {

            val collaterals = position.collaterals
            // If the position lists no collaterals, the result is empty, and that includes the
            // USDT row.
            if (collaterals.isNullOrEmpty()) {
                return emptySet()
            }
            // LinkedHashSet keeps the server's order and drops the second add of a USDT row that
            // also matched the position.
            val result = LinkedHashSet<Collateral2>()

            // Example: server rows BTC, USDT and ETH, with position collaterals for USDT and BTC,
            // give BTC then USDT. ETH is dropped.
            collList.forEachIndexed { i, _ ->

                collaterals.find {
                    it.asset == collList[i].asset
                }?.let { newOne ->
                    collList[i].apply {
                        balance = newOne.balance
                        maxTransferable = TransferCalculator.getMaxTransferable(position, newOne)
                        referencePrice = newOne.referencePrice
                    }
                    result.add(collList[i])
                }
                // USDT is matched without regard to case and is kept even when the position has no
                // entry for it.
                if (collList[i].asset.equals("usdt", true)) {
                    if (position.hasPos()) {
                        position.contracts.forEach {
                            collList[i].addIsolatedMargin(it.isolatedMargin)
                        }
                    }
                    result.add(collList[i])
                }

            }
            return result
        }
    }
}
