/*
 * Bottom sheet that shows the take-profit and stop-loss setup of one open order as text.
 * newInstance stores the order under "data". onCreateView inflates the layout into binding, and
 * onViewCreated, which runs after it, reads the order back and fills three fields: the take-profit
 * trigger, the stop-loss trigger and the take-profit commission price. Each trigger shows its
 * price followed by a last-price or mark-price label, or "--". Both the confirm button and the
 * close icon only dismiss the sheet.
 */
package io.garvotix.exchange.trading.ui.order.openorder.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogOpenOrderTakeProfitStopLossLayoutBinding
import io.garvotix.exchange.kline.entity.NowMyOrder
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.utils.DecimalUtil
import io.fubit.exchange.R

class OpenOrderTakeProfitStopLossDialog : BaseNoDragBottomSheetDialogFragment() {
    companion object OpenOrderDialogCompanion {
        // onViewCreated reads the order back from the "data" argument.
        fun newInstance(data: NowMyOrder.DataBean?): OpenOrderTakeProfitStopLossDialog {
            val dialog = OpenOrderTakeProfitStopLossDialog()
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Set in onCreateView; since it is lateinit, reading it before then throws.
     */
    lateinit var binding: DialogOpenOrderTakeProfitStopLossLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogOpenOrderTakeProfitStopLossLayoutBinding.bind(
            inflater.inflate(
                R.layout.dialog_open_order_take_profit_stop_loss_layout,
                container,
                false
            )
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // A missing bundle, a missing key or a value of another type leaves all three fields
            // as the layout defines them, and the buttons are still wired below.
            val data = it.getSerializable("data") as? NowMyOrder.DataBean
            data?.let {
                val triggerLast = getString(R.string.app_balance_future_price_last)
                // Compared ignoring case; any other value, including null, gets the mark-price
                // label.
                val takeTrigger = ConditionalOrderStopPriceType.LAST_PRICE.nameValue
                    .equals(data.posTakeProfitTrigger, ignoreCase = true)
                val takeTriggerStr =
                    if (takeTrigger) triggerLast else getString(R.string.app_balance_future_price_mark)
                // For example, price "100" with a last-price trigger shows "100(" + last-price
                // label + ")". A price that getSafeDouble does not read as above zero shows "--".
                val take = DecimalUtil.getSafeDouble(data.posTakeProfitPrice) > 0
                val takeProfit = if (take) data.posTakeProfitPrice + "($takeTriggerStr)" else "--"
                binding.tvTakeProfitTriggerPrice.text = takeProfit

                val stopLossTrigger = ConditionalOrderStopPriceType.LAST_PRICE.nameValue
                    .equals(data.posStopLossTrigger, ignoreCase = true)
                val stopLossTriggerStr =
                    if (stopLossTrigger) triggerLast else getString(R.string.app_balance_future_price_mark)
                val stopLoss = DecimalUtil.getSafeDouble(data.posStopLossPrice) > 0
                val stopLossStr = if (stopLoss) data.posStopLossPrice + "($stopLossTriggerStr)" else "--"
                binding.tvStopLossTriggerPrice.text = stopLossStr

                // A null, empty or zero limit price such as "0.00" shows the market label, and any
                // other text such as "105.5" is shown unchanged.
                val takeProfitLimitPx = data.openTakeProfitLimitPx.run {
                    if (isNullOrEmpty() || DecimalUtil.getSafeDouble(this) == 0.0)
                        getString(R.string.app_trade_market)
                    else
                        this
                }
                binding.tvTakeProfitCommissionPrice.text = takeProfitLimitPx
            }
        }

        binding.mbtConfirm.setOnClickListener(DismissClickListener(this))
        binding.ivClose.setOnClickListener(DismissClickListener(this))
    }
}
