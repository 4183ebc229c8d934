/*
 * Lets the user switch a futures symbol between cross and isolated margin in a bottom sheet. The
 * current MarginType must be in the arguments under "marginType". onAttach reads it, onCreateView
 * fetches the activity-scoped FuturesViewModel, and onViewCreated preselects the toggle, wires its
 * listeners and observes positionResult. updateMarginTypeState decides, from the symbol's
 * positions and open orders, whether confirm is enabled and which warning is visible. Because it
 * reads binding and the view model, it only works after onCreateView.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.callback.MultiTypeCallback
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogChangeMarginCrossBinding
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.futures.util.MarginType
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.trading.ui.futures.viewmodel.WsFuturesViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R
import app.observers.ObserverDispatcher

class DialogChangeCrossOrIsolated : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogChangeMarginCrossBinding
    lateinit var marginType: MarginType
    lateinit var futuresViewModel: FuturesViewModel
    var selectedMarginType: MarginType? = null

    /**
     * Does nothing when the position data is null or holds no contracts for the current symbol, so
     * the earlier enabled state and warnings stay as they were.
     */
    fun updateMarginTypeState(symbolPosition: FuturesAllPosition?, showUnacceptableLev: Boolean) {
        symbolPosition?.let {
            val contracts =
                it.getContracts(futuresViewModel.getCurrentSymbol())
                    ?: return@let
            val posHasContract = symbolPosition.hasPos(futuresViewModel.getCurrentSymbol())
            val openingOrdersHasContract =
                symbolPosition.hasOrder(futuresViewModel.getCurrentSymbol())
            // In this mode only high leverage blocks the change. With showUnacceptableLev set and
            // a position or open order present, leverage "25" gives 25.0 > 20.0, which shows the
            // error card and disables confirm, while "20" keeps confirm enabled.
            if (!contracts.isHedge && !contracts.isMulti) {
                if (showUnacceptableLev && (posHasContract || openingOrdersHasContract) && DecimalUtil.getSafeDouble(
                        contracts.leverage
                    ) > 20.0
                ) {
                    binding.tvError.text =
                        getString(R.string.app_futures_change_margin_type_lev20)
                    UIUtils.makeVisibility(binding.cardErrorLayout)
                    binding.mbtOk.isEnabled = false
                } else {
                    UIUtils.makeGone(binding.cardErrorLayout)
                    binding.mbtOk.isEnabled = true
                }
            } else {
                // In hedge or multi mode any position or open order on the symbol blocks the
                // change, whatever the leverage or showUnacceptableLev.
                if (!posHasContract && !openingOrdersHasContract) {
                    UIUtils.makeGone(binding.tvTips)
                    binding.mbtOk.isEnabled = true
                } else {
                    UIUtils.makeVisibility(binding.tvTips)
                    binding.tvTips.text =
                        getString(R.string.futures_hedge_change_margin_type_error_tips)
                    binding.mbtOk.isEnabled = false
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // It is read in onAttach so it is set before onViewCreated branches on it, and the cast
        // throws if the argument is absent.
        marginType = arguments?.getSerializable("marginType") as MarginType
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogChangeMarginCrossBinding.bind(
            inflater.inflate(
                R.layout.dialog_change_margin_cross,
                container,
                false
            )
        )
        futuresViewModel = ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.setOnClickListener(MarginModeClickHandler(this, 0))
        // Other MarginType values leave the toggle at its layout default.
        when (marginType) {
            MarginType.ISOLATED -> {
                binding.ckCrossButtons.selectSide(true)
            }
            MarginType.CROSSED -> {
                binding.ckCrossButtons.selectSide(false)
            }
            else -> {}
        }
        binding.ckCrossButtons.setOnCheckListener(MultiTypeCallback(this, 5))
        binding.mbtOk.setOnClickListener(MarginModeClickHandler(this, 1))
        binding.mbtCancle.setOnClickListener(MarginModeClickHandler(this, 2))
        (futuresViewModel as WsFuturesViewModel).positionResult.observe(
            viewLifecycleOwner,
            ObserverDispatcher(this, 29)
        )
        // Tips start hidden, and only the hedge or multi branch of updateMarginTypeState shows
        // them.
        binding.tvTips.visibility = View.GONE
    }

    companion object
}
