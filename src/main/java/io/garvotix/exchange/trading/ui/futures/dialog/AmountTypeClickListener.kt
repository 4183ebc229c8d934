/*
 * Handles a tap on one of the three amount-type rows of DialogChooseAmountType. The index given at
 * construction picks the action. Indexes 0, 1 and 2 mark exactly one row as selected, color that
 * row's text as selected and the other two as not, and store the matching MarketTradeType in the
 * dialog's pendingType. Any other index closes the dialog.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View
import io.garvotix.exchange.trading.entitytype.MarketTradeType

/**
 * Each button gets its own instance, and only the fixed index decides the action, so the view
 * passed to onClick is never read.
 */
class AmountTypeClickListener(private val dialog:DialogChooseAmountType,private val index: Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when(index){
            0->{
                dialog.binding.clAmountQty.isSelected=true
                dialog.binding.clAmountMargin.isSelected=false
                dialog.binding.clAmountValue.isSelected=false
                dialog.setChildrenTextColor(dialog.binding.clAmountQty,true)
                dialog.setChildrenTextColor(dialog.binding.clAmountMargin,false)
                dialog.setChildrenTextColor(dialog.binding.clAmountValue,false)
                dialog.pendingType= MarketTradeType.AMOUNT
            }
            1->{
                dialog.binding.clAmountQty.isSelected=false
                dialog.binding.clAmountMargin.isSelected=true
                dialog.binding.clAmountValue.isSelected=false
                dialog.setChildrenTextColor(dialog.binding.clAmountQty,false)
                dialog.setChildrenTextColor(dialog.binding.clAmountMargin,true)
                dialog.setChildrenTextColor(dialog.binding.clAmountValue,false)
                dialog.pendingType= MarketTradeType.TRADE_MARGIN
            }
            2->{
                dialog.binding.clAmountQty.isSelected=false
                dialog.binding.clAmountMargin.isSelected=false
                dialog.binding.clAmountValue.isSelected=true
                dialog.setChildrenTextColor(dialog.binding.clAmountQty,false)
                dialog.setChildrenTextColor(dialog.binding.clAmountMargin,false)
                dialog.setChildrenTextColor(dialog.binding.clAmountValue,true)
                dialog.pendingType= MarketTradeType.TRADE_VOLUME
            }
            else -> {
                // An index outside 0..2 only dismisses the dialog and leaves pendingType as it
                // was.
                dialog.dismiss()
            }
        }
    }
}
