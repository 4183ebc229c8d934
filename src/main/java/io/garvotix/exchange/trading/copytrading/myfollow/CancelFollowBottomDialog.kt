/*
 * Confirmation dialog for ending a copy-trading follow. It reads the "traderId" argument in
 * onViewCreated, after onCreateView has inflated the binding. The primary button asks a
 * dialog-scoped CopyTradingViewModel to close trading for that id, and the outcome arrives through
 * traderPositions. The secondary button only dismisses.
 */
package io.garvotix.exchange.trading.copytrading.myfollow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import io.garvotix.exchange.base.ui.BaseDialogFragment
import io.garvotix.exchange.databinding.DialogCancelFollowLayoutBinding
import io.garvotix.exchange.trading.copytrading.viewmodel.CopyTradingViewModel
import app.observers.ObserverDispatcher

class CancelFollowBottomDialog : BaseDialogFragment() {

    lateinit var binding: DialogCancelFollowLayoutBinding
    lateinit var copyTradingViewModel: CopyTradingViewModel
    var traderId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogCancelFollowLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        traderId = arguments?.getString("traderId")

        // ViewModelProvider(this) scopes the view model to this dialog, so its traderPositions is
        // not shared with the parent screen and is cleared when the dialog is destroyed.
        copyTradingViewModel = ViewModelProvider(this)[CopyTradingViewModel::class.java]
        // Success dismisses the dialog, posts the status change and removes the trader from the
        // parent list; an error shows its message and leaves the dialog open for another try.
        copyTradingViewModel.traderPositions.observe(viewLifecycleOwner, ObserverDispatcher(this, 10))

        binding.secondaryButton.setOnClickListener {
            dismiss()
        }
        binding.primaryButton.setOnClickListener {
            // A missing argument is sent as an empty id rather than skipping the request; repeated
            // taps send one request each.
            copyTradingViewModel.closeTrading(traderId ?: "")
        }
    }

    companion object
}
