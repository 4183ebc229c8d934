package io.garvotix.exchange.kline.ui.dradetec

import androidx.lifecycle.MutableLiveData
import app.api.PriceNotificationApi
import app.datastate.DataResult
import app.display.JsonBodyUtils
import app.futures.info.CacheRegistry
import app.network.ApiClientHolder
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.kline.ui.dradetec.entity.PriceNotificationEntity
import io.garvotix.exchange.kline.ui.dradetec.type.FrequencyType
import io.garvotix.exchange.kline.ui.dradetec.type.NotificationType
import io.garvotix.exchange.utils.RxSchedulersHelper
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Price alerts (/api/push/...): the create form's chosen condition and frequency, creating a
 * rule, the rules of one symbol or of one asset type, and deleting a rule.
 */
class DradeTecViewModel : AutoDisposViewModel() {

    /** The condition chosen on the create form (DialogChooseNotiType writes it). */
    val notificationType = MutableLiveData(NotificationType.PRICE_RISES)

    /** How often the rule fires (DialogChooseFrequency writes it). */
    val frequencyType = MutableLiveData(FrequencyType.ONCE_A_DAY)

    /** Result of postRules. */
    val createResult = MutableLiveData<DataResult<*>>()

    /** Result of loadAlertRules / loadRulesByType: DataResult holding the BaseHttpResult. */
    val rulesResult = MutableLiveData<DataResult<BaseHttpResult<List<PriceNotificationEntity>>>>()

    /** Result of deleteAlertRule. */
    val deleteResult = MutableLiveData<DataResult<*>>()

    fun selectedNotificationType(): MutableLiveData<NotificationType> = notificationType

    fun selectedFrequency(): MutableLiveData<FrequencyType> = frequencyType

    /**
     * Creates a rule for [symbol]. [alterValue] is a price for "price reaches" and a percent for
     * the other conditions (5 means 5 %; the server keeps it as the fraction 0.05). "Price
     * reaches" is sent as alert type 1 (up to) or 2 (down to) by where the price lies against
     * [currentPrice]; rise/fall % also send the price they lead to, cut to [priceScale] decimals.
     * The 24 h conditions have no frequency row on the form and are sent as "always".
     */
    fun postRules(symbol: String, currentPrice: Double, priceScale: Int, alterValue: Double) {
        val type = notificationType.value ?: NotificationType.PRICE_RISES
        val params = HashMap<String, Any?>()
        params["asset"] = symbol
        params["assetType"] = assetTypeOf(symbol)
        params["initPrice"] = currentPrice
        val percentage = BigDecimal.valueOf(alterValue).divide(BigDecimal(100), 8, RoundingMode.DOWN)
        when (type) {
            NotificationType.PRICE_RISES -> {
                params["alertType"] = if (alterValue >= currentPrice) "1" else "2"
                params["expectPrice"] = alterValue
                params["percentage"] = 0
            }
            NotificationType.RISES_UP, NotificationType.PRICE_DROP -> {
                val factor = if (type == NotificationType.RISES_UP) BigDecimal.ONE.add(percentage)
                else BigDecimal.ONE.subtract(percentage)
                params["alertType"] = type.value.toString()
                params["expectPrice"] = BigDecimal.valueOf(currentPrice).multiply(factor)
                    .setScale(priceScale, RoundingMode.DOWN).toDouble()
                params["percentage"] = percentage.toDouble()
            }
            else -> {
                params["alertType"] = type.value.toString()
                params["expectPrice"] = 0
                params["percentage"] = percentage.toDouble()
            }
        }
        params["triggerRule"] = if (type.isH24) FrequencyType.ALWAYS.value
        else (frequencyType.value ?: FrequencyType.ONCE_A_DAY).value
        ApiClientHolder.createService(PriceNotificationApi::class.java)
            .addPriceNotification(JsonBodyUtils.createJson(params))
            .compose(RxSchedulersHelper.io_main())
            .subscribe(createObserver<Any>(createResult))
    }

    /** The rules set on one symbol. */
    fun loadAlertRules(symbol: String?) {
        val params = HashMap<String, String>()
        params["asset"] = symbol ?: ""
        params["assetType"] = assetTypeOf(symbol)
        queryRules(params)
    }

    /** All the user's rules of one kind: futures ([isFutures]) or cash and margin. */
    fun loadRulesByType(isFutures: Boolean) {
        val params = HashMap<String, String>()
        params["assetType"] = if (isFutures) ASSET_TYPE_FUTURES else ASSET_TYPE_CASH
        queryRules(params)
    }

    private fun queryRules(params: HashMap<String, String>) {
        rulesResult.value = DataResult()
        ApiClientHolder.createService(PriceNotificationApi::class.java)
            .queryUsersByAssetType(params)
            .compose(RxSchedulersHelper.io_main())
            .subscribe(createObserver<Any>(rulesResult))
    }

    fun deleteAlertRule(id: String) {
        val params = HashMap<String, Any?>()
        params["id"] = id
        ApiClientHolder.createService(PriceNotificationApi::class.java)
            .deletePriceNotification(JsonBodyUtils.createJson(params))
            .compose(RxSchedulersHelper.io_main())
            .subscribe(createObserver<Any>(deleteResult))
    }

    companion object {
        const val ASSET_TYPE_CASH = "CASH"
        const val ASSET_TYPE_FUTURES = "FUTURES"

        /** A futures product symbol counts as futures; everything else (BTC/USDT) as cash. */
        @JvmStatic
        fun assetTypeOf(symbol: String?): String {
            return if (symbol != null && CacheRegistry.getFuturesProductCache().containsSymbol(symbol))
                ASSET_TYPE_FUTURES else ASSET_TYPE_CASH
        }
    }
}
