package io.garvotix.exchange.kline.ui.dradetec

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import app.country.search.DispatchConsumer
import app.futures.info.CacheRegistry
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityPriceNotificationBinding
import io.garvotix.exchange.kline.ui.dradetec.type.NotificationType
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.widget.tradeinput.DecimalInputTextWatcher
import io.reactivex.disposables.Disposable
import textchanges.TextChangeObservables

/**
 * Creates a price alert for one symbol (extra "symbol"): the condition (price reaches, rise %,
 * fall %, 24 h rise, 24 h fall), the value, and how often it fires. "from_kline" (default true)
 * decides where a created rule leads (PriceNotificationObserver).
 */
class PriceNotificationActivity : BaseActivity() {
    lateinit var binding: ActivityPriceNotificationBinding
    lateinit var viewModel: DradeTecViewModel
    lateinit var symbol: String

    /** The decimal watcher on the value input; PriceNotificationObserver swaps it per condition. */
    var textWatcher: DecimalInputTextWatcher? = null

    /** The symbol's price when the screen opened, 0 while unknown. */
    @get:JvmName("currentPriceValue")
    var currentPrice = 0.0

    private var textDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPriceNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        symbol = intent.getStringExtra("symbol") ?: ""
        viewModel = ViewModelProvider(this)[DradeTecViewModel::class.java]
        currentPrice = getCurrentPrice()

        binding.tvSymbol.text = displayName(symbol)
        binding.tvCurrentPrice.text = DecimalUtil.beautifulDouble(currentPrice, getPriceScale(symbol))
        binding.toolbar.setNavigationOnClickListener(PriceNotificationClickListener(this, 0))
        binding.llNotiType.setOnClickListener(PriceNotificationClickListener(this, 1))
        binding.llFrequency.setOnClickListener(PriceNotificationClickListener(this, 2))
        binding.confirmButton.setOnClickListener(PriceNotificationClickListener(this, 3))
        binding.tvAlertList.setOnClickListener(PriceNotificationClickListener(this, 4))
        val callbacks = PriceNotificationCallbacks(this)
        binding.tvOpenNotification.setOnClickListener { callbacks.onButtonClick() }
        binding.ivCloseTip.setOnClickListener { binding.llNotificationTip.visibility = View.GONE }
        binding.confirmButton.isEnabled = false
        binding.changeRateText.visibility = View.GONE

        // Every edit is checked against the condition's limits (DispatchConsumer kind 22).
        textDisposable = TextChangeObservables.textChanges(binding.edPrice.edContent)
            .subscribe(DispatchConsumer(this, 22))

        viewModel.notificationType.observe(this, PriceNotificationObserver(this, 1))
        viewModel.frequencyType.observe(this, PriceNotificationObserver(this, 2))
        viewModel.createResult.observe(this, PriceNotificationObserver(this, 3))
    }

    override fun onResume() {
        super.onResume()
        // The user may come back from the system settings with notifications turned on.
        updateNotificationState()
    }

    override fun onDestroy() {
        super.onDestroy()
        textDisposable?.dispose()
    }

    fun getCurrentPrice(): Double {
        return DecimalUtil.getSafeDouble(MarketAllViewModel.getEntity(symbol)?.c)
    }

    /** The banner asking to allow notifications shows only while they are off. */
    fun updateNotificationState() {
        binding.llNotificationTip.visibility =
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) View.GONE else View.VISIBLE
    }

    /**
     * Shows what the entered value means: for "price reaches" the change from the current price
     * in percent, for rise/fall % the price that triggers the alert.
     */
    fun updateChangeRate(value: Double) {
        if (currentPrice == 0.0) {
            binding.changeRateText.visibility = View.GONE
            return
        }
        val type = viewModel.notificationType.value
        binding.changeRateText.visibility = View.VISIBLE
        binding.changeRateText.text = when (type) {
            NotificationType.PRICE_RISES -> {
                val rate = (value - currentPrice) / currentPrice * 100
                (if (rate > 0) "+" else "") + DecimalUtil.beautifulDouble(rate, 2) + "%"
            }
            NotificationType.RISES_UP ->
                DecimalUtil.beautifulDouble(currentPrice * (1 + value / 100), getPriceScale(symbol))
            NotificationType.PRICE_DROP ->
                DecimalUtil.beautifulDouble(currentPrice * (1 - value / 100), getPriceScale(symbol))
            else -> {
                binding.changeRateText.visibility = View.GONE
                ""
            }
        }
    }

    companion object {
        /** Decimals of the symbol's price: its futures product's, else its spot product's. */
        @JvmStatic
        fun getPriceScale(symbol: String): Int {
            val futures = CacheRegistry.getFuturesProductCache().getProduct(symbol)
            if (futures != null) {
                return futures.priceScale
            }
            return CacheRegistry.getProductCache().getPriceScale(symbol)
        }

        @JvmStatic
        fun launch(activity: Activity, symbol: String?, fromKline: Boolean) {
            PriceNotificationLauncher.launch(activity, symbol ?: "", fromKline)
        }

        private fun displayName(symbol: String): String {
            return if (CacheRegistry.getFuturesProductCache().containsSymbol(symbol))
                CacheRegistry.getFuturesProductCache().getDisplayName(symbol) else symbol
        }
    }
}
