/*
 * Confirmation dialog for closing all futures positions of one symbol, optionally of one side.
 * onAttach reads the symbol, and onViewCreated builds the title from the product's display name
 * and the side argument, shows or hides the cancel-all-orders checkbox, and wires Cancel and OK to
 * indexed click listeners. It also resets the activity-scoped configResult to EMPTY before
 * observing it, and onDismiss clears the observers again.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.datastate.DataResult
import app.futures.info.CacheRegistry
import io.garvotix.exchange.base.ui.BaseDialogFragment
import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus
import io.garvotix.exchange.databinding.DialogConfirmCloseAllPositionBinding
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.fubit.exchange.R

class DialogConfirmCloseAll : BaseDialogFragment() {
    var symbol: String? = null
    lateinit var binding: DialogConfirmCloseAllPositionBinding
    lateinit var futuresViewModel: FuturesViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            DialogConfirmCloseAllPositionBinding.inflate(inflater, container, false)
        // Scoped to the activity, so configResult is shared with other screens of the same
        // activity.
        futuresViewModel = ViewModelProvider(requireActivity())[FuturesViewModel::class.java]

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mbtCancel.setOnClickListener(CloseAllClickListener(this, 0))
        binding.mbtOk.setOnClickListener(CloseAllClickListener(this, 1))

        // With no symbol, the title and checkbox keep their layout text.
        symbol?.let { symbol ->
            val futuresProductName = CacheRegistry.getFuturesProductCache().getDisplayName(symbol)

            val sideStr = getSide()
            // With no side, the dialog shows the generic title and a checkbox label naming the
            // product; with a side only the title changes. For example, "LONG" uses
            // app_share_more, and any other value such as "SHORT" uses app_share_short, lowercased
            // into futures_close_all_content_2.
            if (sideStr.isNullOrEmpty()) {
                binding.tvTitle.text =
                    getString(R.string.futures_close_all_content, futuresProductName)
                binding.ckCancelAllOrder.text =
                    getString(R.string.app_futures_close_cancel_only, futuresProductName)
            } else {
                val sideTxt = getString(
                    when (sideStr) {
                        "LONG" -> R.string.app_share_more
                        else -> R.string.app_share_short
                    }
                ).lowercase()

                binding.tvTitle.text =
                    getString(R.string.futures_close_all_content_2, futuresProductName, sideTxt)
            }
        }

        // Missing arguments or a false flag leave the checkbox visible.
        binding.ckCancelAllOrder.visibility = when (arguments?.getBoolean("isHideCancelAllOrderCK")) {
            true -> View.GONE
            else -> View.VISIBLE
        }

        // Observing a live value delivers its current value at once, so resetting to EMPTY first
        // keeps a result left by an earlier request from reaching the new observer.
        futuresViewModel.configResult.value = DataResult<Any>(DataStatus.EMPTY)
        futuresViewModel.configResult.observe(
            viewLifecycleOwner,
            DialogDataObserver(this, 2)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        symbol = arguments?.getString("symbol")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        futuresViewModel.configResult.removeObservers(this)
    }

    fun getSide(): String? = arguments?.getString("side")

    companion object {
        /** Close-all confirmation for [symbol] (null: all positions), no side, checkbox shown. */
        @JvmStatic
        fun newInstance(symbol: String?): DialogConfirmCloseAll =
            ConfirmCloseAllDialogFactory.newInstance(symbol, null, false)
    }
}
