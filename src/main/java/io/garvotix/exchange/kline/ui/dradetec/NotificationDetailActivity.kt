package io.garvotix.exchange.kline.ui.dradetec

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.futures.info.CacheRegistry
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityNotificationDetailBinding
import io.garvotix.exchange.kline.ui.dradetec.adapter.PriceAlertDetailListAdapter
import io.garvotix.exchange.kline.ui.dradetec.entity.PriceNotificationEntity
import io.fubit.exchange.R

/**
 * The price alerts set on one symbol (extra "symbol"): the rules with a delete button each, a
 * button to add one (at most five) and one to open all alerts. A change here (rule deleted or
 * added) reports RESULT_OK to the K-line screen, which then redraws its bell.
 */
class NotificationDetailActivity : BaseActivity() {
    lateinit var binding: ActivityNotificationDetailBinding
    lateinit var viewModel: DradeTecViewModel
    lateinit var symbol: String
    lateinit var mAdapter: PriceAlertDetailListAdapter

    /** The rules shown, the adapter's own list. */
    val ruleList = ArrayList<PriceNotificationEntity.UserCoinPriceAlertRuleInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        symbol = intent.getStringExtra("symbol") ?: ""
        viewModel = ViewModelProvider(this)[DradeTecViewModel::class.java]

        val listener = NotificationDetailListener(this)
        binding.toolbar.setNavigationOnClickListener { listener.onClose() }
        binding.tvOpenNotification.setOnClickListener { listener.onButtonClick() }
        binding.ivCloseTip.setOnClickListener { binding.llNotificationTip.visibility = View.GONE }
        binding.tvSymbol.text = displayName(symbol)

        mAdapter = PriceAlertDetailListAdapter(PriceNotificationActivity.getPriceScale(symbol), ruleList)
        mAdapter.addChildClickViewIds(R.id.ib_delete)
        mAdapter.setOnItemChildClickListener(listener)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter

        binding.tvAlertList.setOnClickListener(NotificationDetailClickListener(this, 0))
        binding.tvAddAlert.setOnClickListener(NotificationDetailClickListener(this, 1))

        viewModel.rulesResult.observe(this, NotificationDetailObserver(this, 1))
        // A deleted rule reports RESULT_OK the way a created one does.
        viewModel.deleteResult.observe(this, NotificationDetailObserver(this, 2))
        viewModel.loadAlertRules(symbol)
    }

    override fun onResume() {
        super.onResume()
        // The user may come back from the system settings with notifications turned on.
        updateNotificationState()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A rule was added (create screen, request 10) or deleted (all alerts): reload the rules.
        if (resultCode == Activity.RESULT_OK
            && (requestCode == 10 || requestCode == PriceNotificationListActivity.REQUEST_CODE)) {
            setResult(Activity.RESULT_OK)
            viewModel.loadAlertRules(symbol)
        }
    }

    /** The banner asking to allow notifications shows only while they are off. */
    fun updateNotificationState() {
        binding.llNotificationTip.visibility =
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) View.GONE else View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun launch(activity: Activity, symbol: String?) {
            NotificationDetailLauncher.launch(activity, symbol ?: "")
        }

        private fun displayName(symbol: String): String {
            return if (CacheRegistry.getFuturesProductCache().containsSymbol(symbol))
                CacheRegistry.getFuturesProductCache().getDisplayName(symbol) else symbol
        }
    }
}
