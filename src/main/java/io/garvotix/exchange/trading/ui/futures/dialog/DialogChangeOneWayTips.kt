package io.garvotix.exchange.trading.ui.futures.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogChangeMuiltCrossTipsBinding
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.fubit.exchange.R

/**
 * Bottom sheet confirming the switch to ONE_WAY mode. While any contract still holds a position
 * or an open order the mode cannot change: the sheet says so and OK only closes it. Otherwise OK
 * sets ONE_WAY through the activity's FuturesViewModel.
 */
class DialogChangeOneWayTips : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogChangeMuiltCrossTipsBinding
    lateinit var futureViewModel: FuturesViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogChangeMuiltCrossTipsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        futureViewModel = ViewModelProvider(requireActivity())[FuturesViewModel::class.java]
        val busy = futureViewModel.getCurrentPosition()?.contracts?.any { it.hasPos() || it.hasOrder() } == true
        binding.tvTips.text = if (busy) {
            getString(R.string.app_futures_change_mode_close_position)
        } else {
            getString(R.string.app_futures_account_mode_one)
        }
        binding.mbtCancle.setOnClickListener { dismiss() }
        binding.mbtOk.setOnClickListener {
            if (!busy) {
                futureViewModel.setPositionMode(FuturesMode.ONE_WAY)
            }
            dismiss()
        }
    }

    companion object {
        const val TAG = "DialogChangeOneWayTips"
    }
}
