/*
 * Bottom sheet that warns before futures positions switch to MULTI mode, listing the display names
 * of isolated contracts in the current position. It shares FuturesViewModel with the hosting
 * activity, fills the tip text once the view exists, and closes itself on cancel, on confirm, or
 * whenever pricingResult delivers a value. Confirming shows the activity's loading indicator for
 * 1.2 seconds, then asks the view model for MULTI mode.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.futures.info.CacheRegistry
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogChangeMuiltCrossTipsBinding
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.fubit.exchange.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DialogChangeMultiTips: BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogChangeMuiltCrossTipsBinding
    lateinit var futureViewModel: FuturesViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogChangeMuiltCrossTipsBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity so this sheet sees the same position and mode state as the sheet
        // that opened it.
        futureViewModel = ViewModelProvider(requireActivity())[FuturesViewModel::class.java]

        // Runs only after futureViewModel is assigned, because updateTips reads both it and
        // binding.
        futureViewModel.viewModelScope.launch {
            updateTips()
        }

        futureViewModel.pricingResult.observe(viewLifecycleOwner) {
            dismiss()
        }

        binding.mbtCancle.setOnClickListener {
            dismiss()
        }

        binding.mbtOk.setOnClickListener {
            lifecycleScope.launch {
                val activity = requireActivity() as BaseActivity
                activity.showProgressbarLoading()
                try {
                    delay(1200)
                } finally {
                    // In finally so the indicator is hidden even if the sheet is destroyed during
                    // the delay; in that case the mode change below does not run.
                    activity.hideLoading()
                }
                futureViewModel.setPositionMode(FuturesMode.MULTI)
                dismiss()
            }
        }
    }

    companion object {
        const val TAG = "DialogChangeMultiTips"
    }


    /** Lists the isolated contracts in the tip text (also re-run by DialogDataObserver kind 0). */
    fun updateTips() {
        val sb = StringBuilder()
        futureViewModel.getCurrentPosition()?.contracts?.let {
            // Only isolated contracts are listed, and distinct merges contracts that share a
            // display name into one entry.
            it.filter { !it.isCross }.map { c->
                CacheRegistry.getFuturesProductCache().getDisplayName(c.symbol)
            }.distinct().onEach {
                sb.append("$it,")
            }
        }
        // drop the trailing comma
        val contracts = sb.toString().substring(0, maxOf(sb.length - 1, 0))
        binding.tvTips.text = getString(R.string.change_muilt_cross_tips_content, contracts)
    }
}
