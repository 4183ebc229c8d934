/*
 * Shows a confirmation bottom sheet for a mode switch. Its title, content and confirm-button text
 * come from optional string arguments. The cancel and confirm buttons are wired to
 * ModeChangeConfirmClickListener with codes 0 and 1. The caller supplies the confirm action
 * through confirmListener, which reads and writes clickListener.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogModeChangeConfirmBinding

/**
 * 模式切换的确认弹窗
 */
class DialogModeChangeConfirm : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogModeChangeConfirmBinding
    /**
     * Null until the caller sets it, either directly or through confirmListener.
     */
    var clickListener: View.OnClickListener? = null

    /** Run on confirm (clickListener). */
    var confirmListener: View.OnClickListener?
        get() = clickListener
        set(value) {
            clickListener = value
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogModeChangeConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // If an argument is missing or there are no arguments, that view keeps the text from the
        // layout.
        args?.getString(ARG_TITLE)?.also {
            binding.tvTitle.text = it
        }
        args?.getString(ARG_SUB_TITLE)?.also {
            binding.tvContent.text = it
        }
        args?.getString(ARG_CONFIRM_TXT)?.also {
            binding.btnConfirm.text = it
        }
        // Code 0 marks the cancel button and 1 the confirm button for the shared listener class.
        binding.btnCancle.setOnClickListener(ModeChangeConfirmClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(ModeChangeConfirmClickListener(this, 1))
    }

    companion object {
        const val ARG_TITLE = "title"
        const val ARG_SUB_TITLE = "subTitle"
        const val ARG_CONFIRM_TXT = "confirmTxt"
    }
}
