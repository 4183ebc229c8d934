/*
 * Bottom sheet asking a follower to confirm a margin type change. Both buttons get a
 * MarginTypeDismissListener bound to this sheet: the primary one with defaultValue and the
 * secondary one with defaultValue + 1.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogConfirmFollowerChangeMarginTypeBinding
import io.fubit.exchange.R

class DialogFollowerChangeMarginType : BaseBottomSheetDialogFragment() {
    lateinit var binding: DialogConfirmFollowerChangeMarginTypeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogConfirmFollowerChangeMarginTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.primaryButton.setOnClickListener(MarginTypeDismissListener(this, defaultValue))
        binding.secondaryButton.setOnClickListener(MarginTypeDismissListener(this, defaultValue + 1))
    }

    companion object {
        /**
         * The secondary button's value is derived from this one, so with 0 the buttons pass 0 and
         * 1.
         */
        const val defaultValue = 0
    }
}
