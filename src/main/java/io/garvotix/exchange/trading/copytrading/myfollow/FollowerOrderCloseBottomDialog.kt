/*
 * Bottom sheet that shows one copy-trading order and lets the user close its position. newInstance
 * stores the TraderOrderEntity under "data", and onViewCreated reads it back to fill the labels
 * and look up its ProductFutures from the futures product cache. It then binds to the
 * activity-scoped FuturesViewModel and observes configResult, where the close request reports
 * back. Outcomes are passed to the host through baseDialogCallback. The binding is set in
 * onCreateView, and futuresViewModel in onViewCreated, before either is used.
 */
package io.garvotix.exchange.trading.copytrading.myfollow

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.datastate.DataResult
import app.futures.info.CacheRegistry
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogFollowOrderCloseLayoutBinding
import io.garvotix.exchange.trading.copytrading.entity.TraderOrderEntity
import io.garvotix.exchange.trading.ui.entity.ProductFutures
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.AppConstants
import io.garvotix.exchange.utils.BigDecimalUtils
import io.fubit.exchange.R

class FollowerOrderCloseBottomDialog : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogFollowOrderCloseLayoutBinding
    lateinit var futuresViewModel: FuturesViewModel
    var productFutures: ProductFutures? = null
    var traderOrder: TraderOrderEntity? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogFollowOrderCloseLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Reads the lateinit futuresViewModel, so it relies on onViewCreated having run first.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        futuresViewModel.configResult.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a "data" argument traderOrder stays null, the labels keep their layout text and
        // productFutures stays null.
        traderOrder = arguments?.getParcelable("data")
        traderOrder?.let { data ->
            val isLong = data.isLong
            // The long side gets the green background and the short side the red one.
            val typeText = if (isLong) getString(R.string.app_balance_future_long)
                else getString(R.string.app_balance_future_short)
            val btnRes = if (isLong) R.drawable.app_bg_btn_green_corners else R.drawable.app_bg_btn_red_corners
            binding.tvType.text = typeText
            binding.tvType.setBackgroundResource(btnRes)
            binding.tvSymbol.text = CacheRegistry.getFuturesProductCache().getDisplayName(data.symbol)
            // Kept for the close path used when the order has no leader.
            productFutures = CacheRegistry.getFuturesProductCache().getProduct(data.symbol)


            // The label always reads as cross margin, for example "<cross text> 10X" for leverage
            // 10.
            binding.tvLeverage.text = "${getString(R.string.app_futures_cross)} ${data.leverage}X"
            binding.tvUnrealizedPnl.text = BigDecimalUtils.stripZeros(data.unrealizedPnl)
            binding.tvAvgPrice.text = "${data.avgOpenPx} USDT"
            // The absolute value is shown, so a short position of -2 appears as 2.
            binding.tvAmount.text = BigDecimalUtils.abs(data.position)
        }

        // Activity-scoped, so configResult, where closePosition answers, is shared with whatever
        // else in the activity uses this FuturesViewModel.
        futuresViewModel = ViewModelProvider(requireActivity())[FuturesViewModel::class.java]
        // An error shows a generic message, a container shows its reason, and anything else but a
        // success counts as a failed close.
        futuresViewModel.configResult.observe(viewLifecycleOwner) { value ->
            val result = value as DataResult<*>
            if (result.isError) baseDialogCallback?.onMessage("An error occurred")
            else if (result.message != null) baseDialogCallback?.onMessage(result.message)
            else if (!result.isSuccess) {
                    baseDialogCallback?.onMessage("Close Failed")
            }
        }
        // Positions are requested again as soon as the view is set up, with a delay of 700 passed
        // in.
        futuresViewModel.fetchPositionsDelayed(700)
        binding.mbtClosePosition.setOnClickListener {
            // An order with a non-empty leader is closed by its own symbol, tagged with the
            // copy-trading page; any other order is closed by the base asset cut from the product
            // symbol.
            if (!traderOrder?.leader.isNullOrEmpty()) {
                futuresViewModel.closePosition(asset = traderOrder?.symbol, agencyId = null, page = AppConstants.COPY_TRADING)
            } else {
                // The cut ends one character before "PERP", so "BTC-PERP" gives indexOf 4, minus 1
                // gives 3, and substring(0, 3) gives "BTC"; a null product sends a null asset.
                futuresViewModel.closePosition(productFutures?.symbol?.substring(0, productFutures?.symbol?.indexOf("PERP")
                    ?.minus(1) ?: -1), null, null)
            }
        }
    }

    companion object {
        /**
         * The order is stored under the same "data" key that onViewCreated reads.
         */
        fun newInstance(traderOrder: TraderOrderEntity) =
            FollowerOrderCloseBottomDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("data", traderOrder)
                }
            }
    }
}
