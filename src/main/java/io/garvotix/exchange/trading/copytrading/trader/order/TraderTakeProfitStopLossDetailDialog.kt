/*
 * Bottom sheet that shows the take-profit and stop-loss of one trader order as a single
 * full-position row and lets the user cancel them. onCreate reads the order from the "data"
 * argument. onViewCreated then wires the list, the row's cancel callback and a TraderDataObserver
 * on the activity-scoped FuturesViewModel's tpslResult. cancelTpsl submits a request with every
 * price cleared and sets cancelRequested, and the observer dismisses the dialog on the next
 * success after that flag is set.
 */
package io.garvotix.exchange.trading.copytrading.trader.order

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import io.garvotix.exchange.base.ui.BaseMaxHeightBottomDialogFragment
import io.garvotix.exchange.base.ui.DialogBottomConfig
import io.garvotix.exchange.base.ui.HeaderActionConfig
import io.garvotix.exchange.base.ui.DialogTopConfig
import io.garvotix.exchange.databinding.DialogPartPositionTakeProfitStopLossBinding
import io.garvotix.exchange.databinding.ItemDialogPartPositionTakeProfitStopLossBinding
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.copytrading.adapter.VBViewHolder
import io.garvotix.exchange.trading.copytrading.entity.TraderOrderEntity
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.ui.entity.PosStopInfoListEntity
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.fubit.exchange.R

class TraderTakeProfitStopLossDetailDialog: BaseMaxHeightBottomDialogFragment(){
    /**
     * Null when the "data" argument is missing; then the list stays empty and cancelTpsl does
     * nothing.
     */
    var order: TraderOrderEntity?=null
    /**
     * Assigned in createContentView; reading it before the view is created throws.
     */
    lateinit var binding: DialogPartPositionTakeProfitStopLossBinding
    val partPositionAdapter : PartPositionTPSLAdapter by lazy { PartPositionTPSLAdapter() }
    /**
     * Scoped to the hosting activity, so tpslResult is shared with anything else that uses that
     * activity's FuturesViewModel.
     */
    val futuresViewModel: FuturesViewModel by lazy { ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java) }
    /**
     * Set only after a cancel is submitted and never reset here, so once it is true, any later
     * success on tpslResult dismisses the dialog.
     */
    var cancelRequested = false
    override fun getBottomConfig(): DialogBottomConfig? {
        return null
    }

    override fun createContentView(inflater: LayoutInflater): View {
        binding = DialogPartPositionTakeProfitStopLossBinding.inflate(inflater)
        return binding.root
    }

    override fun getTopConfig(): DialogTopConfig {
        // The left action is a title only; the right action runs cancelTpsl.
        return DialogTopConfig(
            leftAction = HeaderActionConfig(getString(R.string.app_balance_future_stop_profit_loss)),
            rightAction = HeaderActionConfig(
                getString(R.string.app_trade_cancel_all),
                R.style.NoInsetWQThemeOutLineButton,
                R.drawable.bg_f_primary1_radius4
            ){
                cancelTpsl()
            }
        )
    }

    companion object {}

    /**
     * Cancels the take-profit/stop-loss of the whole position (the header button, and the row's
     * cancel button, the one row being the full position).
     */
    fun cancelTpsl() {
        order?.let {
            // Every trigger, action and price is null and posStopMode is "Full", so the request
            // targets the whole position rather than a part; partialQty and partialID stay null
            // for the same reason. An empty positionId is sent as null.
            futuresViewModel.submitTpslOrder(
                symbol = it.symbol,
                stopLossTrigger = null,
                takeProfitTrigger = null,
                stopLossAction = null,
                stopLossPrice = null,
                takeProfitAction = null,
                takeProfitPrice = null,
                takeProfitLimitPx = null,
                positionMode = it.positionMode,
                posStopMode = "Full",
                partialQty = null,
                partialID = null,
                positionId = it.positionId.ifEmpty { null }
            )
            // Set right after submission so the observer ties the next success to this cancel;
            // with no order, nothing is submitted and the flag stays false.
            cancelRequested = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate so the order is ready before onViewCreated builds the row.
        order = arguments?.getParcelable("data")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        // Bound to viewLifecycleOwner so observation stops with the dialog's view; type 1 selects
        // the dialog branch of TraderDataObserver.
        futuresViewModel.tpslResult.observe(viewLifecycleOwner, TraderDataObserver(this, 1))
        // Forces vertical scrolling on, whatever the manager's own check would return.
        binding.recyclerView.layoutManager = object : LinearLayoutManager(requireContext()){
            override fun canScrollVertically() = true
        }
        binding.recyclerView.adapter = partPositionAdapter
        partPositionAdapter.clickListener = TraderTakeProfitHolder(this)
        order?.let {
            // Builds the single row from the order: a missing stop-loss or take-profit price or
            // trigger becomes "", limit prices pass through as they are, and the last two fields
            // are empty strings.
            partPositionAdapter.setList(ArrayList<PosStopInfoListEntity>().apply {
                add(
                    PosStopInfoListEntity(
                        it.stopLossPx ?: "",
                        it.stopLossTrigger ?: "",
                        it.stopLossLimitPx,
                        it.takeProfitPx ?: "",
                        it.takeProfitTrigger ?: "",
                        it.takeProfitLimitPx,
                        it.openTime,
                        "", ""
                    )
                )
            })
        }
    }

    /**
     * Inner so that convert can use the dialog's getString.
     */
    inner class PartPositionTPSLAdapter : BaseBindingAdapter<PosStopInfoListEntity, ItemDialogPartPositionTakeProfitStopLossBinding>(
        ItemDialogPartPositionTakeProfitStopLossBinding::inflate
    ){
        var clickListener: TraderTakeProfitHolder? = null
        override fun convert(holder: VBViewHolder<ItemDialogPartPositionTakeProfitStopLossBinding>, item: PosStopInfoListEntity) {
            val _item = item
            val v = holder.binding
            // A take-profit price shows only when getSafeDouble of it is above zero, otherwise
            // "--". The suffix is the last-price label when the trigger equals LAST_PRICE's
            // nameValue, and the mark-price label for any other trigger, including "".
            if (DecimalUtil.getSafeDouble(_item.takeProfitPrice) > 0){
                v.takeProfitTriggerText.text = "${_item.takeProfitPrice}(${
                    if(TextUtils.equals(_item.takeProfitTrigger, ConditionalOrderStopPriceType.LAST_PRICE.nameValue))
                        getString(R.string.app_trade_last_price)
                    else getString(R.string.app_trade_mark_price)
                })"
            }else v.takeProfitTriggerText.text = "--"
            // Same rule for the stop loss: shown only when above zero, with a last-price or
            // mark-price suffix.
            if (DecimalUtil.getSafeDouble(_item.stopLossPrice) > 0){
                v.stopLossTriggerText.text = "${_item.stopLossPrice}(${
                    if(TextUtils.equals(_item.stopLossTrigger, ConditionalOrderStopPriceType.LAST_PRICE.nameValue))
                        getString(R.string.app_trade_last_price)
                    else getString(R.string.app_trade_mark_price)
                })"
            }else v.stopLossTriggerText.text = "--"
            // The limit price is shown as it is when it is non-empty and not numerically zero;
            // null, "" or a value such as "0.00" shows the market label.
            v.takeProfitCommissionText.text = _item.takeProfitLimitPx?.takeIf { it.isNotEmpty() && DecimalUtil.getSafeDouble(_item.takeProfitLimitPx) != 0.0 } ?: v.root.context.getText(R.string.app_trade_market)
            // The size always reads as the whole position, matching the one full-position row.
            v.sizeText.text = v.root.context.getString(R.string.app_futures_all_position)
            v.cancelButton.setOnClickListener {
                // Passes this row's item to the holder; while clickListener is null, a tap does
                // nothing.
                clickListener?.invoke(_item)
            }
        }
    }
}
