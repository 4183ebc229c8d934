/*
 * Shows a bottom sheet for closing a futures position. The position's Contracts come in through
 * the fragment arguments set by newInstance and are read in onViewCreated to build a two-page
 * pager of limit and market forms. selectTab keeps the pager page and the tab highlight in step,
 * and the dialog opens on the market page. The header shows the average open price, and the
 * activity-scoped FuturesViewModel's pricing data is observed while the view lives.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.futures.info.CacheRegistry
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.FutureDialogClosePositionPackBinding
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.fubit.exchange.R

/**
 * 合约的close position
 *
 */
class DialogVpClosePositionFragment : BaseBottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Set in onCreateView, so selectTab and anything else reading it must run after the view is
     * created.
     */
    lateinit var binding: FutureDialogClosePositionPackBinding

    // Page 1 is the market tab, page 0 the limit tab
    fun selectTab(isMarket: Boolean) {
        if (isMarket) {
            // Passing false switches the page without a scroll animation.
            binding.viewPager.setCurrentItem(1, false)
        } else {
            binding.viewPager.setCurrentItem(0, false)
        }
        // Both tabs are cleared first so exactly one ends up highlighted, whatever the previous
        // state was.
        binding.tvCkLimit.isSelected = false
        binding.tvCkMarket.isSelected = false
        binding.ivMarketCk.visibility = View.INVISIBLE
        binding.ivLimitCk.visibility = View.INVISIBLE
        if (isMarket) {
            binding.tvCkMarket.isSelected = true
            binding.ivMarketCk.visibility = View.VISIBLE
        } else {
            binding.tvCkLimit.isSelected = true
            binding.ivLimitCk.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FutureDialogClosePositionPackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the argument is missing, so the dialog must be built through
        // newInstance.
        val contracts = arguments?.getSerializable("contracts") as Contracts
        binding.viewPager.adapter = ClosePositionPagerAdapter(
            this, contracts, childFragmentManager
        )
        // With only two pages, a limit of 1 keeps the other page alive while switching tabs.
        binding.viewPager.offscreenPageLimit = 1
        selectTab(true)
        binding.tvCkLimit.setOnClickListener(ClosePositionClickListener(this, 0))
        binding.tvCkMarket.setOnClickListener(ClosePositionClickListener(this, 1))
        val tips1 =
            getString(R.string.app_balance_future_avg_price)                // 成交价格单位是USDT
        // Drops the "(USDT)" part of the title because the value line below appends the unit
        // itself.
        val tips2 = tips1.replace("(USDT)", "")
        binding.tvAvgPriceTitle.text = tips2

        // Falls back to 4 decimals when no product or priceScale is cached for the symbol.
        val priceScale = CacheRegistry.getFuturesProductCache()
            .getProduct(contracts.symbol)?.priceScale ?: 4
        val pricePair = DecimalUtil.beautifulDouble(
            contracts.avgOpenPrice, priceScale
        ) + " USDT"
        binding.tvAvgPrice.text = pricePair
        // Scoped to the activity, so the pricing data is shared with the activity rather than
        // owned by this dialog.
        val viewModel = ViewModelProvider(requireActivity())[FuturesViewModel::class.java]
        // Using viewLifecycleOwner stops observation when the view is destroyed, even if the
        // fragment itself lives on.
        viewModel.pricingData.observe(viewLifecycleOwner, ClosePositionPriceObserver(0, contracts, this))
    }

    override fun onClick(v: View) {
        // Any click routed to this listener closes the dialog.
        dismiss()
    }

    companion object {
        fun newInstance(contracts: Contracts): DialogVpClosePositionFragment {
            val dialog = DialogVpClosePositionFragment()
            val bundle = Bundle()
            // The "contracts" key must match the one read when the view is built.
            bundle.putSerializable("contracts", contracts)
            dialog.arguments = bundle
            return dialog
        }
    }
}
