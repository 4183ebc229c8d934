/*
 * Bottom sheet for choosing the futures position mode among ONE_WAY, HEDGE and MULTI, starting
 * from the mode passed in the "futuresMode" argument. The radio buttons are kept exclusive by hand
 * in onClick, which records the pick in selectedMode. Confirming dismisses the sheet and routes
 * the pick through the activity-scoped FuturesViewModel. HEDGE is applied directly, while MULTI
 * and ONE_WAY open their own tip sheets.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.datastate.DataResult
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus
import io.garvotix.exchange.databinding.DialogChangeTradeModeBinding
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.fubit.exchange.R

class DialogChangeTradeMode : BaseBottomSheetDialogFragment(), View.OnClickListener  {

    lateinit var binding: DialogChangeTradeModeBinding
    lateinit var futuresViewModel: FuturesViewModel
    lateinit var futuresMode: FuturesMode

    var selectedMode: FuturesMode? = null
    var position: FuturesAllPosition? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The argument must be set before the fragment attaches, since a missing value makes the
        // cast to the non-null FuturesMode throw.
        futuresMode = arguments?.getSerializable("futuresMode") as FuturesMode
    }
    /**
     * Each branch checks one button and unchecks the other two; ids not listed here leave
     * selectedMode unchanged.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rb_one_way -> {
                selectedMode = FuturesMode.ONE_WAY
                binding.rbOneWay.isChecked = true
                binding.rbHedge.isChecked = false
                binding.rbMulti.isChecked = false
            }
            R.id.rb_hedge -> {
                selectedMode = FuturesMode.HEDGE
                binding.rbHedge.isChecked = true
                binding.rbOneWay.isChecked = false
                binding.rbMulti.isChecked = false
            }
            R.id.rb_multi -> {
                selectedMode = FuturesMode.MULTI
                binding.rbMulti.isChecked = true
                binding.rbHedge.isChecked = false
                binding.rbOneWay.isChecked = false
            }
        }
    }
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DialogChangeTradeModeBinding.inflate(inflater, container, false)
        futuresViewModel = ViewModelProvider(requireActivity())[FuturesViewModel::class.java]
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the view model has no position yet, position stays null, and a later MULTI pick is
        // then treated as having no isolated contract with a liquidation price.
        if (futuresViewModel.getCurrentPosition() != null) {
            position = futuresViewModel.getCurrentPosition()
        } else {
            futuresViewModel.positionResult.observe(viewLifecycleOwner) {}
        }

        binding.rbOneWay.setOnClickListener (this)
        binding.rbHedge.setOnClickListener (this)
        binding.rbMulti.setOnClickListener (this)

        binding.rbOneWay.isChecked = false; binding.rbHedge.isChecked = false; binding.rbMulti.isChecked = false
        // Any mode other than ONE_WAY and MULTI checks the hedge button.
        when (futuresMode) {
            FuturesMode.ONE_WAY -> binding.rbOneWay.isChecked = true
            FuturesMode.MULTI -> binding.rbMulti.isChecked = true
            else -> binding.rbHedge.isChecked = true
        }

        // DialogChangeMultiTips dismisses itself on any value this LiveData delivers.
        futuresViewModel.pricingResult.value = DataResult<Any>(DataStatus.EMPTY)

        binding.mbtCancle.setOnClickListener {
            dismiss()
        }

        binding.mbtOk.setOnClickListener {
            // The sheet closes on confirm even when nothing changes: with no pick, or a pick equal
            // to the starting mode, it returns here.
            dismiss()
            if(selectedMode == null || selectedMode == futuresMode)
                return@setOnClickListener
            when(selectedMode) {
                FuturesMode.HEDGE ->
                    futuresViewModel.setPositionMode(FuturesMode.HEDGE)
                else -> {
                    if(selectedMode == FuturesMode.MULTI) {
                        // A liquidation value of "--" counts as none. For example, one isolated
                        // contract with liquidation "1500" makes this true, so only the tip sheet
                        // opens and MULTI is set when the user confirms there. All cross
                        // contracts, all "--", or a null position give false or null, so MULTI is
                        // set at once alongside the tip sheet.
                        val hasOCWithLiquidation = position?.contracts?.any {
                            !it.isCross && it.liquidation != "--"
                        }
                        if (hasOCWithLiquidation == true) {
                            val sheet = DialogChangeMultiTips()
                            sheet.show(requireActivity().supportFragmentManager,DialogChangeMultiTips.TAG)
                        } else {
                            val sheet = DialogChangeMultiTips()
                            sheet.show(requireActivity().supportFragmentManager,DialogChangeMultiTips.TAG)
                            futuresViewModel.setPositionMode(FuturesMode.MULTI)
                        }
                    } else {
                        // For ONE_WAY this branch only opens DialogChangeOneWayTips and makes no
                        // setPositionMode call itself.
                        val sheet = DialogChangeOneWayTips()
                        sheet.show(requireActivity().supportFragmentManager,DialogChangeOneWayTips.TAG)
                    }
                }
            }
        }
    }

    companion object {
        /** Read by [TradeModeClickListener]. */
        @JvmField
        val dialogStringsHolder = DialogStringsHolder(0)
    }
}
