/*
 * Shows a bottom sheet that summarises one copy-trading position and lets the user close it. The
 * arguments carry either a TraderOrderEntity under "data" or a Contracts under "cons".
 * onViewCreated picks the branch by whether "data" is present and fills the same views from either
 * type. The futures product cache supplies the display name, price scale and base asset, and
 * MarketAllViewModel supplies the current price. The close button hands the position to the
 * activity-scoped FuturesViewModel, which onCreateView must obtain before onViewCreated binds the
 * listener.
 */
package io.garvotix.exchange.trading.copytrading.trader.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.futures.info.CacheRegistry
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogFollowOrderCloseLayoutBinding
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.copytrading.entity.TraderOrderEntity
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.fubit.exchange.R

class TraderOrderCloseBottomDialog : BaseBottomSheetDialogFragment() {
    companion object {
        /** The sheet for a copy-trading position: the contract goes under "cons". */
        @JvmStatic
        fun newInstance(contracts: Contracts): TraderOrderCloseBottomDialog =
            TraderOrderCloseBottomDialog().apply {
                arguments = Bundle().apply { putSerializable("cons", contracts) }
            }
    }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogFollowOrderCloseLayoutBinding
    lateinit var futuresViewModel : FuturesViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFollowOrderCloseLayoutBinding.inflate(inflater,container)
        // Scoping to requireActivity() makes this the same FuturesViewModel instance that other
        // fragments of the host activity get, so closePosition acts on that shared model.
        futuresViewModel = ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // The "data" key takes precedence over "cons", so a bundle holding both shows the
            // TraderOrderEntity.
            if (it.containsKey("data")) {
                val data : TraderOrderEntity? = it.getParcelable("data")
                // If the parcelable is missing or null, nothing is bound and the views keep their
                // layout defaults.
                data?.let {
                    // The direction sets both the label and the background: long is green and
                    // short is red.
                    if (data.isLong) {
                        binding.tvType.text = getString(R.string.app_balance_future_long)
                        binding.tvType.setBackgroundResource(R.drawable.app_bg_btn_green_corners)
                    } else {
                        binding.tvType.text = getString(R.string.app_balance_future_short)
                        binding.tvType.setBackgroundResource(R.drawable.app_bg_btn_red_corners)
                    }
                    binding.tvFollowTag.text = getString(R.string.cp_trading)
                    // The label always uses the cross-margin text, so a leverage of 10 reads as
                    // the cross string, then " 10X".
                    binding.tvLeverage.text = buildString {
                        append(getString(R.string.app_futures_cross))
                        append(" ")
                        append(data.leverage)
                        append("X")
                    }
                    val futures = CacheRegistry.getFuturesProductCache().getProduct(data.symbol)
                    val priceScale =
                        futures?.priceScale?:4
                    binding.tvSymbol.text = futures?.displayName?:data.symbol
                    // Unrealized PnL is always shown with 2 decimals, whatever the product's price
                    // scale.
                    binding.tvUnrealizedPnl.text = DecimalUtil.beautifulDouble(data.unrealizedPnl,2)
                    binding.tvAvgPrice.text = DecimalUtil.beautifulDouble(data.avgOpenPx,priceScale)
                    val marketDataUIEntity = MarketAllViewModel.getEntity(data.symbol)
                    // The current price is the cached market entity's c text as is; if no entity
                    // exists, the field is set to null and shows empty.
                    binding.tvCurrentPrice.text = marketDataUIEntity?.c
                    // Removing "-" shows a short size such as "-0.5" as "0.5" plus the base asset,
                    // or as "0.5 " with a trailing space when the product is unknown.
                    binding.tvAmount.text = "${data.position.replace("-", "")} ${futures?.baseAsset ?: ""}"
                    binding.mbtClosePosition.setOnClickListener {
                        // The sheet is not dismissed here; it stays open after the close request
                        // is handed off.
                        futuresViewModel.closePosition(data)
                    }
                }
            } else {
                val data = it.getSerializable("cons")
                // The precondition for this branch is that "cons" holds a Contracts, because the
                // unchecked cast throws otherwise.
                val contact = data as Contracts
                if (contact.isLong) {
                    binding.tvType.text = getString(R.string.app_balance_future_long)
                    binding.tvType.setBackgroundResource(R.drawable.app_bg_btn_green_corners)
                } else {
                    binding.tvType.text = getString(R.string.app_balance_future_short)
                    binding.tvType.setBackgroundResource(R.drawable.app_bg_btn_red_corners)
                }
                binding.tvFollowTag.text = getString(R.string.cp_trading)
                binding.tvLeverage.text = buildString {
                    append(getString(R.string.app_futures_cross))
                    append(" ")
                    // Contracts uses realLeverage and avgOpenPrice where the other branch reads
                    // leverage and avgOpenPx; the rest of the binding is the same.
                    append(contact.realLeverage)
                    append("X")
                }
                val futures = CacheRegistry.getFuturesProductCache().getProduct(contact.symbol)
                val priceScale =
                    futures?.priceScale?:4
                binding.tvSymbol.text = futures?.displayName?:contact.symbol
                binding.tvUnrealizedPnl.text = DecimalUtil.beautifulDouble(contact.unrealizedPnl,2)
                binding.tvAvgPrice.text = DecimalUtil.beautifulDouble(contact.avgOpenPrice,priceScale)
                val marketDataUIEntity = MarketAllViewModel.getEntity(contact.symbol)
                binding.tvCurrentPrice.text = marketDataUIEntity?.c
                binding.tvAmount.text = "${contact.position.replace("-", "")} ${futures?.baseAsset ?: ""}"
                binding.mbtClosePosition.setOnClickListener {
                    futuresViewModel.closePosition(contact)
                }
            }

        }
    }
}
