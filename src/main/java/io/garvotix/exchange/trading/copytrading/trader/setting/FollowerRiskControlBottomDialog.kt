/*
 * Bottom sheet where a follower enters take-profit, stop-loss and follow-fund amounts for copy
 * trading. The view binding is created in onCreateView and wired in onViewCreated. That step
 * attaches input watchers, builds the fund range tip and passes close, cancel and confirm clicks
 * to RiskControlClickListener with indices 0, 1 and 2. Follow info arrives through the
 * activity-scoped CopyTradingViewModel and is routed by ObserverDispatcher with this dialog as its
 * target.
 */
package io.garvotix.exchange.trading.copytrading.trader.setting

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import app.observers.ObserverDispatcher
import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogFollowerRiskControlLayoutBinding
import io.garvotix.exchange.trading.copytrading.viewmodel.CopyTradingViewModel
import io.garvotix.exchange.utils.buildSpannableString
import io.garvotix.exchange.widget.tradeinput.TradeInputTextWatcher
import io.fubit.exchange.R

class FollowerRiskControlBottomDialog : BaseNoDragBottomSheetDialogFragment() {
    /**
     * Set in onCreateView and read from onViewCreated on, so any use before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogFollowerRiskControlLayoutBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val createdDialog = super.onCreateDialog(savedInstanceState)
        createdDialog.window?.apply {
            // Pan mode keeps the sheet's size when the keyboard opens and shifts the window so the
            // focused field stays visible.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        return createdDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFollowerRiskControlLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Each field gets its own watcher instance, so any state a watcher keeps is not shared
            // between fields.
            etTakeProfit.addTextChangedListener(TradeInputTextWatcher(2))
            etStopLoss.addTextChangedListener(TradeInputTextWatcher(2))
            etFollowFund.addTextChangedListener(TradeInputTextWatcher(2))

            tvFollowFundTip.buildSpannableString {
                addText(getString(R.string.app_follower_follow_fund_warn) + " ")
                // The range follows the plain warning, joined by the added space, and is styled
                // bold in R.color.f_text_1.
                addText("20-10000USDT") {
                    setBold()
                    setColor(requireContext().getColor(R.color.f_text_1))
                }
            }

            // One listener class serves all three buttons, and the index tells it which action
            // ran, so these numbers must match its handling.
            ivClose.setOnClickListener(RiskControlClickListener(this@FollowerRiskControlBottomDialog, 0))
            mbtCancel.setOnClickListener(RiskControlClickListener(this@FollowerRiskControlBottomDialog, 1))
            mbtConfirm.setOnClickListener(RiskControlClickListener(this@FollowerRiskControlBottomDialog, 2))
        }

        // Scoped to the activity, so this dialog sees the same traderDetail (follow info) results as
        // its host; they fill the take-profit, stop-loss and fund fields.
        copyTradingViewModel = ViewModelProvider(requireActivity()).get(CopyTradingViewModel::class.java)
        // Observation is tied to the fragment's lifecycle, so updates stop once the dialog is
        // destroyed.
        copyTradingViewModel.traderDetail.observe(this, ObserverDispatcher(this, 23))
    }

    companion object {}

    /**
     * Assigned in onViewCreated just before the traderDetail observer is registered.
     */
    lateinit var copyTradingViewModel: CopyTradingViewModel
}
