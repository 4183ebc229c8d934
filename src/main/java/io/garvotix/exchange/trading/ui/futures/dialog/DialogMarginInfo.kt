/*
 * Shows a bottom sheet with margin figures for the current futures position: margin ratio,
 * maintenance margin and collateral balance for one margin mode, plus account-wide total
 * collateral and PnL. When the view is created it picks the mode item from the position's contract
 * for the current symbol and fills the text views. The popup menu of modes is built and shown on
 * first access of popMenuManger. The view model is scoped to the host activity, and its position
 * result is observed while the view is alive.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.callback.MultiTypeCallback
import app.futures.menu.CurrencyPopupHelper
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogMarginInfoLayoutBinding
import io.garvotix.exchange.trading.ui.futures.util.MarginType
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.DecimalUtil

class DialogMarginInfo : BaseBottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so popMenuManger and bindMarginInfo must not run before that.
     */
    lateinit var futuresViewModel: FuturesViewModel
    lateinit var binding: DialogMarginInfoLayoutBinding
    /**
     * Assigned in onViewCreated only when the view model has a current position.
     */
    lateinit var selItem: MarginModeItem

    // Cross margin first, then every isolated contract that holds a position
    val popMenuManger by lazy {
        // Because of the lazy delegate, this list is built once on first access, so contracts that
        // get a position later are not added to it.
        val selList = mutableListOf<MarginModeItem>()
        selList.add(MarginModeItem(MarginType.CROSSED, null))
        futuresViewModel.getCurrentPosition()?.also { pos ->
            pos.contracts?.also { contracts ->
                for (contract in contracts) {
                    if (contract.marginTypeEnum == MarginType.ISOLATED && contract.hasPos()) {
                        selList.add(MarginModeItem(MarginType.ISOLATED, contract))
                    }
                }
            }
        }
        CurrencyPopupHelper(
            selList,
        ).also {
            // Showing happens inside the initializer, so only the first access shows the menu;
            // later accesses return the same helper without calling show again.
            it.show(requireContext(), MultiTypeCallback(this, 5), 208f)
        }
    }

    /**
     * Does nothing when there is no current position; for an isolated item whose contract is null,
     * the three mode-specific fields keep their previous text.
     */
    fun bindMarginInfo(item: MarginModeItem) {
        futuresViewModel.getCurrentPosition()?.also { pos ->
            if (item.type == MarginType.CROSSED) {
                binding.tvMarginRatioValue.text = DecimalUtil.formatPercentValue(pos.getCrossMarginRate())
                // Amounts go through beautifulDouble with 2 as the second argument, and the
                // literal "USDT" is appended.
                binding.tvMaintenanceMarginValue.text = "${DecimalUtil.beautifulDouble(pos.getCrossTotalMaintenanceMargin(), 2)} USDT"
                binding.tvCollateralBalanceValue.text = "${DecimalUtil.beautifulDouble(pos.getCrossMarginBalance(), 2)} USDT"
            } else {
                item.contracts?.let {
                    binding.tvMarginRatioValue.text = DecimalUtil.formatPercentValue(pos.getMaintenanceMarginRate(it))
                    binding.tvMaintenanceMarginValue.text = "${DecimalUtil.beautifulDouble(it.contractMaintenanceMargin, 2)} USDT"
                    binding.tvCollateralBalanceValue.text = "${DecimalUtil.beautifulDouble(it.isolatedMarginBalance, 2)} USDT"
                }
            }
            // Written for both modes, since these two values come from the whole position rather
            // than one contract.
            binding.tvTotalCollateralValue.text = "${DecimalUtil.beautifulDouble(pos.getAccountTotalMargin(), 2)} USDT"
            binding.tvPnLValue.text = "${DecimalUtil.beautifulDouble(pos.getGroupPnlWithLastPrice(), 2)} USDT"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogMarginInfoLayoutBinding.inflate(inflater, container, false)
        // Scoped to the activity, so this dialog reads the same position state as the screen that
        // opened it.
        futuresViewModel = ViewModelProvider(requireActivity())[FuturesViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each view gets its own integer code, 1 to 8 here and 0 for the mode selector, so the
        // listener can tell which view was tapped.
        binding.mbtClose.setOnClickListener(MarginInfoClickListener(this, 1))
        binding.tvMarginInfo.setOnClickListener(MarginInfoClickListener(this, 2))
        binding.tvMarginRatio.setOnClickListener(MarginInfoClickListener(this, 3))
        binding.tvMaintenanceMargin.setOnClickListener(MarginInfoClickListener(this, 4))
        binding.tvCollateralBalance.setOnClickListener(MarginInfoClickListener(this, 5))
        binding.tvTotalCollateral.setOnClickListener(MarginInfoClickListener(this, 6))
        binding.tvPnL.setOnClickListener(MarginInfoClickListener(this, 7))
        binding.tvFuturesAssets.setOnClickListener(MarginInfoClickListener(this, 8))
        futuresViewModel.getCurrentPosition()?.also { pos ->
            val symbol = futuresViewModel.getCurrentSymbol()
            // Isolated is chosen only when the current symbol's contract with a position is
            // isolated; otherwise cross margin is shown.
            if (pos.hasPos(symbol)) {
                pos.contracts.find { it.symbol == symbol && it.hasPos() }?.also { contract ->
                    selItem = if (contract.marginTypeEnum == MarginType.ISOLATED) {
                        MarginModeItem(MarginType.ISOLATED, contract)
                    } else {
                        MarginModeItem(MarginType.CROSSED, null)
                    }
                }
            } else {
                selItem = MarginModeItem(MarginType.CROSSED, null)
            }

            bindMarginInfo(selItem)
            binding.tvCrossIsolated.text = selItem.displayName
            // The selector listener is attached only when a current position exists.
            binding.tvCrossIsolated.setOnClickListener(MarginInfoClickListener(this, 0))
        }
        // Uses viewLifecycleOwner so the observer is removed when the dialog's view is destroyed.
        futuresViewModel.positionResult.observe(viewLifecycleOwner, DialogDataObserver(this, 5))
    }

    companion object
}
