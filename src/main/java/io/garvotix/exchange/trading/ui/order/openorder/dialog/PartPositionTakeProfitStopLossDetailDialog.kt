/*
 * Bottom sheet that lists the take-profit/stop-loss orders of one position, with a cancel button
 * on each row and a cancel-all action in the header. onCreate reads the Contracts from the
 * arguments, and onViewCreated gives its posStopInfoList to an inner adapter. Both cancel paths
 * call FuturesViewModel.submitTpslOrder and then set cancelRequested. The tpslResult observer
 * checks that flag, so the sheet closes only on a successful result that follows a cancel sent
 * from here.
 */
package io.garvotix.exchange.trading.ui.order.openorder.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.datastate.StatusResult
import io.garvotix.exchange.base.ui.BaseMaxHeightBottomDialogFragment
import io.garvotix.exchange.base.ui.DialogBottomConfig
import io.garvotix.exchange.base.ui.HeaderActionConfig
import io.garvotix.exchange.base.ui.DialogTopConfig
import io.garvotix.exchange.databinding.DialogPartPositionTakeProfitStopLossBinding
import io.garvotix.exchange.databinding.ItemDialogPartPositionTakeProfitStopLossBinding
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.copytrading.adapter.VBViewHolder
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.PosStopInfoListEntity
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import io.fubit.exchange.R

class PartPositionTakeProfitStopLossDetailDialog : BaseMaxHeightBottomDialogFragment() {
    companion object PartPositionDialogCompanion {
        val viewType: Int = 0

        fun newInstance(contracts: Contracts): PartPositionTakeProfitStopLossDetailDialog {
            val dialog = PartPositionTakeProfitStopLossDetailDialog()
            val bundle = Bundle()
            // The "data" key must match the one read when the view is built.
            bundle.putSerializable("data", contracts)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Scoped to the hosting activity, so this dialog shares one FuturesViewModel instance with
     * other fragments of that activity. It is created on first use, which needs the fragment to be
     * attached.
     */
    private val futuresViewModel: FuturesViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
    }

    lateinit var binding: DialogPartPositionTakeProfitStopLossBinding
    private val partPositionAdapter: PartPositionTPSLAdapter by lazy {
        PartPositionTPSLAdapter()
    }
    /**
     * Stays null if the argument is absent or not a Contracts. In that case the title count is 0
     * and both cancel actions do nothing.
     */
    private var contracts: Contracts? = null

    // Set once a cancel request is sent; the next result then dismisses the dialog.
    var cancelRequested = false

    override fun getBottomConfig(): DialogBottomConfig? = null

    override fun createContentView(inflater: LayoutInflater): View {
        binding = DialogPartPositionTakeProfitStopLossBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The count is the size of posStopInfoList when this runs. For example, three entries give the
     * title followed by "(3)", and a null contracts or list gives "(0)".
     */
    override fun getTopConfig(): DialogTopConfig {
        val title = getString(R.string.app_balance_future_stop_profit_loss) +
                "(${contracts?.posStopInfoList?.size ?: 0})"
        // Cancel-all sends "cancel" in two argument positions. It passes the position ID only when
        // that ID is non-empty, and null otherwise.
        return DialogTopConfig(
            middleAction = HeaderActionConfig(title = title),
            rightAction = HeaderActionConfig(
                title = getString(R.string.app_trade_cancel_all),
                textStyle = R.style.NoInsetWQThemeOutLineButton,
                backgroundRes = R.drawable.bg_f_primary1_radius4,
                action = {
                    contracts?.let { c ->
                        futuresViewModel.submitTpslOrder(
                            c.symbol, null, null, "cancel", null, "cancel",
                            null, null, c.positionModeSide, c.posStopMode, null, null,
                            c.positionId.takeIf { it.isNullOrEmpty().not() }
                        )
                        // Set after submitting, so the next tpslResult value is handled as the
                        // answer to this cancel.
                        cancelRequested = true
                    }
                }
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        contracts = arguments?.getSerializable("data") as? Contracts
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setCancelable(true)

        // Values that arrive with no cancel pending are ignored. When a cancel is pending, the
        // flag is cleared first. A successful StatusResult then dismisses the sheet, while an
        // error or a non-StatusResult value leaves the sheet open until another cancel is sent.
        futuresViewModel.tpslResult.observe(viewLifecycleOwner) { launch ->
            if (cancelRequested) {
                cancelRequested = false
                (launch as? StatusResult)?.takeIf { it.isSuccess }?.let { dismiss() }
                    ?: (launch as? StatusResult)?.takeIf { it.isError }?.let { cancelRequested = false }
            }
        }

        binding.recyclerView.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        binding.recyclerView.adapter = partPositionAdapter.apply {
            itemCallback = object : ItemActionCallback {
                override fun canceledOrder(posStopInfoListEntity: PosStopInfoListEntity) {
                }
            }
        }

        partPositionAdapter.setList(contracts?.posStopInfoList)
    }

    private interface ItemActionCallback {
        fun canceledOrder(posStopInfoListEntity: PosStopInfoListEntity)
    }

    /**
     * Inner class, so convert can use the dialog's contracts, futuresViewModel, cancelRequested
     * and getString.
     */
    private inner class PartPositionTPSLAdapter() :
        BaseBindingAdapter<PosStopInfoListEntity, ItemDialogPartPositionTakeProfitStopLossBinding>(
            inflate = ItemDialogPartPositionTakeProfitStopLossBinding::inflate
        ) {
        var itemCallback: ItemActionCallback? = null

        /**
         * Fills one row: the two trigger texts, the take-profit commission price, the size, and a
         * cancel button tied to this row's partialId.
         */
        override fun convert(holder: VBViewHolder<ItemDialogPartPositionTakeProfitStopLossBinding>, item: PosStopInfoListEntity) {
            val vb = holder.binding
            item as PosStopInfoListEntity

            // A take-profit price read as above zero shows the price plus a trigger label, e.g.
            // "100(" + last-price label + ")". Otherwise the row shows "--". The stop-loss block
            // below follows the same rule.
            val take = DecimalUtil.getSafeDouble(item.takeProfitPrice) > 0
            if (take) {
                val takeProfitPrice = item.takeProfitPrice
                // An exact, case-sensitive match against the last-price name. Any other value,
                // including null, gets the mark-price label.
                val takeTriggerStr =
                    if (TextUtils.equals(item.takeProfitTrigger, ConditionalOrderStopPriceType.LAST_PRICE.nameValue)) {
                        getString(R.string.app_trade_last_price)
                    } else {
                        getString(R.string.app_trade_mark_price)
                    }
                val takeProfit = "$takeProfitPrice($takeTriggerStr)"
                vb.takeProfitTriggerText.text = takeProfit
            } else {
                vb.takeProfitTriggerText.text = "--"
            }

            val stopLoss = DecimalUtil.getSafeDouble(item.stopLossPrice) > 0
            if (stopLoss) {
                val stopLossPrice = item.stopLossPrice
                val takeTriggerStr =
                    if (TextUtils.equals(item.stopLossTrigger, ConditionalOrderStopPriceType.LAST_PRICE.nameValue)) {
                        getString(R.string.app_trade_last_price)
                    } else {
                        getString(R.string.app_trade_mark_price)
                    }
                val stopLossStr = "$stopLossPrice($takeTriggerStr)"
                vb.stopLossTriggerText.text = stopLossStr
            } else {
                vb.stopLossTriggerText.text = "--"
            }

            // A null, empty or zero limit price shows the market label, and any other value, e.g.
            // "105.5", is shown as given.
            vb.takeProfitCommissionText.text = if (item.takeProfitLimitPx.isNullOrEmpty()
                    .not() && DecimalUtil.getSafeDouble(item.takeProfitLimitPx) != 0.0
            )
                item.takeProfitLimitPx
            else
                context.getText(R.string.app_trade_market)
            // In full stop mode the row shows the all-position label instead of the partial
            // quantity.
            vb.sizeText.text = if (contracts?.isFullStopMode == true)
                context.getString(R.string.app_futures_all_position)
            else
                BigDecimalUtils.stripZeros(item.partialQty)
            // The listener is replaced each time the row is bound, so it cancels the item
            // currently shown. The request matches cancel-all but carries this row's partialId, or
            // null when that ID is empty. On success the whole sheet closes, not just this row.
            vb.cancelButton.setOnClickListener {
                contracts?.let {
                    futuresViewModel.submitTpslOrder(
                        it.symbol,
                        null,
                        null,
                        "cancel",
                        null,
                        "cancel",
                        null,
                        null,
                        it.positionModeSide,
                        it.posStopMode,
                        null,
                        null,
                        item.partialId.takeIf { orderId -> orderId.isNullOrEmpty().not() }
                    )
                    cancelRequested = true
                }
            }
        }
    }
}
