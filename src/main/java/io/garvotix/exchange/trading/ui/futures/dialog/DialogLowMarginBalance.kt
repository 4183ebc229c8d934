/*
 * Shows a bottom-sheet warning about a low margin balance. Each of its two buttons hands the click
 * to a new LowMarginClickHandler built with this dialog and an index: 0 for the primary button and
 * 1 for the secondary button.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogFuturesLowMarginBinding

class DialogLowMarginBalance : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogFuturesLowMarginBinding
    /**
     * The binding is inflated without attaching it to the container and is kept in the lateinit
     * field, so it cannot be read before this runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = io.garvotix.exchange.databinding.DialogFuturesLowMarginBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new handler is created on every click instead of being reused.
        binding.primaryButton.setOnClickListener {
            LowMarginClickHandler(this, 0).onClick(it)
        }

        binding.secondaryButton.setOnClickListener {
            LowMarginClickHandler(this, 1).onClick(it)
        }
    }
}
