/*
 * Bottom-sheet chooser for the unit in which a futures order amount is entered: quantity, margin
 * or value. The companion factory packs asset, type and the hide-margin flag into the arguments.
 * onAttach reads the current type, and onViewCreated highlights its row, can hide the margin row,
 * and wires each row and Cancel to an indexed click listener. OK dismisses the sheet and passes
 * pendingType to the parent fragment only when pendingType is set and differs from the type the
 * sheet opened with.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.FuturesAmountTypeDialogLayoutBinding
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.ui.futures.BaseNewFuturesFragment
import io.garvotix.exchange.utils.UIUtils.makeGone
import io.garvotix.exchange.utils.UIUtils.setOnShakeProofClickListener
import io.fubit.exchange.R

class DialogChooseAmountType : BaseBottomSheetDialogFragment() {
    lateinit var binding: FuturesAmountTypeDialogLayoutBinding

    /**
     * Choice not yet confirmed; OK compares it with type and does nothing with it while it is
     * null.
     */
    var pendingType: MarketTradeType? = null
    /**
     * Type the sheet opened with, read from the arguments in onAttach so it is ready before
     * onViewCreated picks the highlighted row.
     */
    var type: MarketTradeType? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FuturesAmountTypeDialogLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument or false keeps the margin row visible, so only an explicit true hides
        // it.
        arguments?.getBoolean("isHideMarginType", false)?.let {
            if (it) makeGone(binding.clAmountMargin)
        }

        arguments?.getString("asset")?.let {
            binding.tvTypeQty.text = it
        }

        // AMOUNT (quantity) and TRADE_MARGIN select their own rows. Any other value starts with the Value row
        // selected.
        when (type) {
            MarketTradeType.AMOUNT -> {
                binding.clAmountQty.isSelected = true
                setChildrenTextColor(binding.clAmountQty, true)
            }

            MarketTradeType.TRADE_MARGIN -> {
                binding.clAmountMargin.isSelected = true
                setChildrenTextColor(binding.clAmountMargin, true)
            }

            else -> {
                binding.clAmountValue.isSelected = true
                setChildrenTextColor(binding.clAmountValue, true)
            }
        }

        // Indexes 0 to 2 mark the quantity, margin and value rows and 3 marks Cancel; each
        // listener also receives this dialog.
        binding.clAmountQty.setOnClickListener(AmountTypeClickListener(this, 0))
        binding.clAmountMargin.setOnClickListener(AmountTypeClickListener(this, 1))
        binding.clAmountValue.setOnClickListener(AmountTypeClickListener(this, 2))
        binding.mbtCancel.setOnClickListener(AmountTypeClickListener(this, 3))

        binding.mbtOk.setOnShakeProofClickListener {
            // Dismissal happens before the change check, so OK closes the sheet even when nothing
            // is reported to the parent.
            dismiss()
            pendingType?.let {
                if (it != type && requireParentFragment() is OnMarketTradeTypeChange) {
                    (requireParentFragment() as BaseNewFuturesFragment).onMarketTradeTypeChanged(it)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        type = arguments?.getSerializable("type") as MarketTradeType
    }

    /**
     * Walks the children from last to first and recolours each one, f_primary1 when selected and
     * f_text_1 otherwise; every direct child must be a TextView or the cast throws.
     */
    fun setChildrenTextColor(view: ViewGroup, selected: Boolean) {
        var i = view.childCount
        while (i-- > 0) {
            val child = view.getChildAt(i)
            if (selected) {
                (child as TextView).setTextColor(resources.getColor(R.color.f_primary1))
            } else {
                (child as TextView).setTextColor(resources.getColor(R.color.f_text_1))
            }
        }
    }

    companion object {
        /**
         * The chooser for [asset]'s order form, preselecting [type]; [isHideMarginType] hides the
         * margin unit (hedge mode or reduce-only).
         */
        fun instanceIntent(asset: String?, type: MarketTradeType, isHideMarginType: Boolean): DialogChooseAmountType {
            // These keys must match the ones read back in onAttach and onViewCreated.
            return DialogChooseAmountType().apply {
                arguments = Bundle().apply {
                    putString("asset", asset)
                    putSerializable("type", type)
                    putBoolean("isHideMarginType", isHideMarginType)
                }
            }
        }

        // Implemented by parent fragments that react to a newly chosen amount type.
        interface OnMarketTradeTypeChange {
            fun onMarketTradeTypeChanged(type: MarketTradeType)
        }
    }
}
