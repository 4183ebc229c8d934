/*
 * Shows the futures account header (net asset, total margin and overall PnL) above three tabs in a
 * pager. It re-renders that header whenever the shared view models report a new position, a change
 * in charge units, or a change in the empty state. updatePositionBalance stores netAsset,
 * accountTotalMargin and groupPnl in fields and then calls updateFiatValues, which reads those
 * fields, so the fields must be set before that call. Amounts are shown in USDT, or converted to
 * BTC through the cached USDT rate, plus a fiat line. While the fragment is resumed, the position
 * is reloaded every DELAY_TIME seconds.
 */
package io.garvotix.exchange.balance.ui.balance

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayoutMediator

import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel
import io.garvotix.exchange.balance.ui.balance.viewmodel.FuturesBalanceViewModel
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.ConfigManager
import app.futures.info.CacheRegistry
import io.garvotix.exchange.databinding.BalanceFuturesFragmentBinding
import io.garvotix.exchange.market.entity.RateEntity
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.Utils
import io.fubit.exchange.R
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.analytics.Analytics

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

open class BalanceFuturesFragment : BaseFragment() {
    lateinit var balanceViewModel: BalanceViewModel
    lateinit var futuresViewModel: FuturesBalanceViewModel
    lateinit var binding: BalanceFuturesFragmentBinding
    /**
     * Cached USDT rate entry. It stays null when the rate cache has no USDT entry, and then the converted and fiat fields are left as they were.
     */
    var rate: RateEntity? = null
    private lateinit var tabLayoutMediator: TabLayoutMediator
    /**
     * Created in onResume and disposed in onPause, so polling runs only while the fragment is
     * resumed.
     */
    private var pnlSubscription: Disposable? = null

    /**
     * Written by updatePositionBalance and read by updateFiatValues. Each non-hidden update resets
     * them to zero first.
     */
    private var netAsset: BigDecimal? = null
    private var accountTotalMargin: BigDecimal? = null
    private var groupPnl = 0.0

    companion object {
        @JvmStatic
        fun newInstance(): BalanceFuturesFragment = BalanceFuturesFragment()

        /**
         * Polling interval in seconds.
         */
        private const val DELAY_TIME = 5
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.balance_futures_fragment, container, false)
        binding = BalanceFuturesFragmentBinding.bind(rootView)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // tabLayoutMediator is lateinit and assigned in onViewCreated, so it is initialised by the
        // time the view is destroyed.
        tabLayoutMediator.detach()
    }

    override fun onPause() {
        super.onPause()
        pnlSubscription?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.logFragmentScreen(this, "资产-合约钱包")
        // Periodically refresh the futures position while the page is visible
        pnlSubscription = Observable.interval(DELAY_TIME.toLong(), TimeUnit.SECONDS)
                .subscribe {
                    futuresViewModel.loadPosition()
                }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = BalancePagerAdapter(this, this)
        binding.viewPager.adapter = adapter
        // Maps pager positions 0 to 2 to tab titles; any other position gets no text.
        tabLayoutMediator = TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = resources.getString(R.string.app_balance_futures_assets)
                1 -> tab.text = resources.getString(R.string.app_balance_futures_trade_history)
                2 -> tab.text = resources.getString(R.string.app_balance_futures_funds_history)
            }
        }
        tabLayoutMediator.attach()

        // Swiping is disabled, so pages change only by tapping a tab.
        binding.viewPager.isUserInputEnabled = false

        binding.viewHeaderFuture.tvAppBalanceUnrealizedPnl.setOnClickListener { view: View ->
            onExplainClick(view)
        }
        binding.viewHeaderFuture.tvBalanceFuturesAssets.setOnClickListener { view: View ->
            onExplainClick(view)
        }
        binding.viewHeaderFuture.tvBalanceTotalMargin.setOnClickListener { view: View ->
            onExplainClick(view)
        }

        // Scoped to the activity, so these view models are shared with other fragments of the same
        // activity.
        balanceViewModel = ViewModelProvider(requireActivity()).get(BalanceViewModel::class.java)
        futuresViewModel = ViewModelProvider(requireActivity()).get(FuturesBalanceViewModel::class.java)

        futuresViewModel.positionLiveData.observe(
                viewLifecycleOwner,
                Observer { _ ->
                    // Futures totals are in USDT, so the USDT rate converts them.
                    if (rate?.asset != "USDT") {
                        // Runs only when no rate is cached or the cached one is not USDT. Once a
                        // USDT entry is stored, it is reused for the fragment's lifetime without
                        // being refreshed.
                        rate = CacheRegistry.getRateCache().getRate("USDT")
                    }
                    // A null hideBalance value counts as not hidden.
                    updatePositionBalance(futuresViewModel.position, balanceViewModel.hideBalance.value == true)
                }
        )

        balanceViewModel.hideBalance.observe(
                viewLifecycleOwner,
                Observer { aBoolean ->
                    binding.viewHeaderFuture.tvBalanceTotalMargin.compoundDrawablePadding = if (aBoolean && ConfigManager.getInstance().isUsdtAsset) 5 else 20
                    binding.viewHeaderFuture.tvBalanceTotalMargin.text = if (aBoolean && ConfigManager.getInstance().isUsdtAsset) "" else String.format(resources.getString(R.string.app_balance_total_margin), "USDT".trim { it <= ' ' })
                    binding.viewHeaderFuture.tvBalanceFuturesAssets.compoundDrawablePadding = if (aBoolean && ConfigManager.getInstance().isUsdtAsset) 5 else 20
                    binding.viewHeaderFuture.tvFuturesAsset.visibility = if (aBoolean && ConfigManager.getInstance().isUsdtAsset) View.GONE else View.VISIBLE
                    binding.viewHeaderFuture.tvFuturesAssetCny.visibility = if (aBoolean && ConfigManager.getInstance().isUsdtAsset) View.GONE else View.VISIBLE
                    binding.viewHeaderFuture.tvBalanceFuturesAssets.compoundDrawableTintList = if (aBoolean && ConfigManager.getInstance().isUsdtAsset) null else ContextCompat.getColorStateList(requireContext(), R.color.text_color_primary)
                }
        )

        // The observed value is ignored; any change simply re-renders with the current position.
        balanceViewModel.isEmpty.observe(
                viewLifecycleOwner,
                Observer { updatePositionBalance(futuresViewModel.position, balanceViewModel.hideBalance.value == true) }
        )

        balanceViewModel.chargeUnits.observe(
                viewLifecycleOwner,
                Observer<Any?> {
                    // Futures totals are in USDT, so the USDT rate converts them.
                    if (rate?.asset != "USDT") {
                        rate = CacheRegistry.getRateCache().getRate("USDT")
                    }
                    updatePositionBalance(futuresViewModel.position, balanceViewModel.hideBalance.value == true)
                }
        )

        // Initial load, because the polling in onResume waits DELAY_TIME seconds before its first
        // tick.
        futuresViewModel.loadPosition()
    }

    /**
     * Picks the title and explanation by the clicked view's id; any other id does nothing.
     */
    fun onExplainClick(view: View) {
        if (view.id == R.id.tv_app_balance_unrealized_pnl) {
            val title: String? = resources.getString(R.string.app_futures_total_pnl)
            val desc: String = resources.getString(R.string.app_futures_pnl_last_price_expain)
            showExplainDialog(title, desc)
        } else if (view.id == R.id.tv_balance_futures_assets) {
            val title: String? = resources.getString(R.string.app_balance_futures_assets_title)
            val desc: String = resources.getString(R.string.app_balance_futures_assets_expain)
            showExplainDialog(title, desc)
        } else if (view.id == R.id.tv_balance_total_margin) {
            val title: String? = resources.getString(R.string.app_balance_total_margin)
            val desc: String = resources.getString(R.string.app_balance_total_margin_expain)
            showExplainDialog(title, desc)
        }
    }

    fun showExplainDialog(title: String?, explain: String) {
        val dialogFrament = SampleDialogFragment.newInstance()
        dialogFrament.title = title
        dialogFrament.content = explain
        dialogFrament.gravity = Gravity.CENTER
        dialogFrament.scrollable = true
        dialogFrament.okText = getString(R.string.app_trade_iknow)
        dialogFrament.show(childFragmentManager, "SampleDialogFragment")
    }

    fun updatePositionBalance(position: FuturesAllPosition?, hide: Boolean) {
        // The main lines get the masked string with false and the fiat lines with true. This path
        // returns before the fields are reset, so they keep their last values.
        if (hide) {
            binding.viewHeaderFuture.tvFuturesAsset.text = Utils.getBalanceHideString(false)
            binding.viewHeaderFuture.freeCollateral.text = Utils.getBalanceHideString(false)
            binding.viewHeaderFuture.tvOverrallPnl.text = Utils.getBalanceHideString(false)
            binding.viewHeaderFuture.tvFuturesAssetCny.text = Utils.getBalanceHideString(true)
            binding.viewHeaderFuture.freeCollateralCny.text = Utils.getBalanceHideString(true)
            binding.viewHeaderFuture.tvPnlCny.text = Utils.getBalanceHideString(true)
            return
        }
        // The reset happens before the null check, so a null position or null collaterals leaves
        // all three fields at zero but changes no text.
        groupPnl = 0.0
        accountTotalMargin = BigDecimal.valueOf(0)
        netAsset = BigDecimal.valueOf(0)
        if (position == null ||
                position.collaterals == null) {
            return
        }
        netAsset = BigDecimal.valueOf(position.netAsset)

        val total: Double = position.netAsset
        // USDT display shows the raw USDT figure. BTC display multiplies by rate.btcPrice and
        // rounds HALF_UP to 9 places; for example, 1000 with a btcPrice of 0.00002 gives 0.02
        // before formatting.
        if (ConfigManager.getInstance().isUsdtAsset) {
            binding.viewHeaderFuture.tvFuturesAsset.text = DecimalUtil.formatSmallDecimal(total)
            binding.viewHeaderFuture.tvBalanceFuturesAssets
                    .setText(String.format(getString(R.string.app_balance_futures_assets), " USDT".trim { it <= ' ' }))
        } else {
            // In BTC display with no cached rate, the previous text is left in place.
            if (rate != null) {
                binding.viewHeaderFuture.tvFuturesAsset.text = DecimalUtil.formatValue(
                        DecimalUtil.mul(total, rate!!.btcPrice), 9,
                        RoundingMode.HALF_UP, true)
                binding.viewHeaderFuture.tvBalanceFuturesAssets
                        .setText(String.format(getString(R.string.app_balance_futures_assets), "BTC"))
            }
        }
        // The margin and PnL follow the same USDT-or-BTC rule as the net asset, and each is stored
        // in its field before the fiat step reads it.
        accountTotalMargin = BigDecimal.valueOf(position.getAccountTotalMargin())
        if (ConfigManager.getInstance().isUsdtAsset) {
            binding.viewHeaderFuture.freeCollateral.text = DecimalUtil.formatSmallDecimal(position.getAccountTotalMargin())
        } else {
            if (rate != null) {
                binding.viewHeaderFuture.freeCollateral.text = DecimalUtil.formatValue(
                        DecimalUtil.mul(position.getAccountTotalMargin(), rate!!.btcPrice), 9, RoundingMode.HALF_UP, true)
            }
        }
        groupPnl = position.getGroupPnlWithLastPrice()
        if (ConfigManager.getInstance().isUsdtAsset) {
            binding.viewHeaderFuture.tvOverrallPnl.text = DecimalUtil.formatSmallDecimal(groupPnl)
        } else {
            if (rate != null) {
                binding.viewHeaderFuture.tvOverrallPnl.text = DecimalUtil.formatValue(
                        DecimalUtil.mul(groupPnl, rate!!.btcPrice), 9, RoundingMode.HALF_UP, true)
            }
        }
        // Fiat lines are left unchanged when no rate is cached; updateFiatValues also guards
        // against null.
        if (rate == null) {
            return
        }
        // hide is always false on this path, because the hidden case returned at the top.
        updateFiatValues(hide, rate)
    }

    fun updateFiatValues(hide: Boolean, rate: RateEntity?) {
        if (rate == null) {
            return
        }

        // Masks only the fiat lines; the fields are not read.
        if (hide) {
            binding.viewHeaderFuture.tvFuturesAssetCny.text = Utils.getBalanceHideString(true)
            binding.viewHeaderFuture.freeCollateralCny.text = Utils.getBalanceHideString(true)
            binding.viewHeaderFuture.tvPnlCny.text = Utils.getBalanceHideString(true)
            return
        }

        // exchangeRate starts as usdPrice. isNotUsd switches it to cnyPrice, and isUsd, checked
        // last, switches it back, so if both flags were true the USD price would win. The currency
        // prefix follows isCny alone.
        val isCny = ConfigManager.getInstance().isNotUsd
        val isUsd = ConfigManager.getInstance().isUsd
        var exchangeRate = rate.usdPrice.toDouble()

        if (isCny) {
            exchangeRate = rate.cnyPrice.toDouble()
        }
        if (isUsd) {
            exchangeRate = rate.usdPrice.toDouble()
        }

        // The BigDecimal fields go through toPlainString and getSafeDouble to reach the double
        // that formatUSDT takes, along with the chosen rate and prefix.
        if (netAsset != null) {
            binding.viewHeaderFuture.tvFuturesAssetCny.text = DecimalUtil.formatUSDT(
                    DecimalUtil.getSafeDouble(netAsset!!.toPlainString()), exchangeRate, if (isCny) "≈ ¥ " else "≈ $ ", "")
        }
        if (accountTotalMargin != null) {
            binding.viewHeaderFuture.freeCollateralCny.text = DecimalUtil.formatUSDT(
                    DecimalUtil.getSafeDouble(accountTotalMargin!!.toPlainString()), exchangeRate, if (isCny) "≈ ¥ " else "≈ $ ", "")
        }
        // groupPnl is a non-null double, so it needs no guard, unlike the two BigDecimal fields.
        binding.viewHeaderFuture.tvPnlCny.text = DecimalUtil.formatUSDT(
                groupPnl, exchangeRate, if (isCny) "≈ ¥ " else "≈ $ ", "")
    }
}
