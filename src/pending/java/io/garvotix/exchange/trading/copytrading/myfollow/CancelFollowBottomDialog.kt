package io.garvotix.exchange.trading.copytrading.myfollow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import io.garvotix.exchange.base.ui.BaseDialogFragment
import io.garvotix.exchange.databinding.DialogCancelFollowLayoutBinding
import io.garvotix.exchange.trading.copytrading.helper.TradeChangeEvent
import io.garvotix.exchange.trading.copytrading.viewmodel.CopyTradingViewModel
import org.greenrobot.eventbus.EventBus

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
        // A missing "traderId" argument is sent as an empty string, both to closeTrading and in
        // the posted event.
        traderId = arguments?.getString("traderId")

        // Scoped to this dialog, so traderPositions only reports this dialog's own closeTrading
        // calls.
        copyTradingViewModel = ViewModelProvider(this)[CopyTradingViewModel::class.java]
        // An error without a container shows no message and leaves the dialog open for another
        // try.
        copyTradingViewModel.traderPositions.observe(viewLifecycleOwner) { result ->
            if (result.error) {
                if (result.container != null) baseDialogCallback?.onMessage("Cancel Failed! ${result.container.reason} ${result.container.error}")
            } else {
                baseDialogCallback?.onMessage("Cancel Success")
                // Sticky, so a subscriber that registers after this dialog is gone still receives
                // the status change.
                EventBus.getDefault().postSticky(TradeChangeEvent(traderId ?: "", 4))
                this.dismiss()
            }
        }

        binding.secondaryButton.setOnClickListener {
            dismiss()
        }
        binding.primaryButton.setOnClickListener {
            copyTradingViewModel.closeTrading(traderId ?: "")
        }
    }

    companion object
}
