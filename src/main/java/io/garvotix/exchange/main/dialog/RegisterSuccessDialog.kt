/*
 * Shows a dialog fragment whose layout comes from a view binding over a transparent window. It
 * cannot be dismissed by back or outside taps. Four views each get a RegisterSuccessClickListener
 * holding this fragment and a distinct code from 0 to 3. Any action or dismissal after a tap is
 * left to that listener.
 */
package io.garvotix.exchange.main.dialog

import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.notification.RegisterSuccessClickListener
import io.garvotix.exchange.base.ui.BaseDialogFragment
import io.garvotix.exchange.databinding.DialogRegisterSuccessDialogBinding

/**
 * 注册成功后的弹窗引导
 */
class RegisterSuccessDialog : BaseDialogFragment() {
    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogRegisterSuccessDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // An empty BitmapDrawable replaces the default window background, so only the inflated
        // layout is drawn.
        dialog.window!!.setBackgroundDrawable(BitmapDrawable())
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRegisterSuccessDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With cancelling off, closing depends on the click handlers below.
        isCancelable = false
        // The close icon uses code 3. Deposit, verification and completion use 0, 1 and 2.
        binding.ivClose.setOnClickListener(RegisterSuccessClickListener(this, 3))
        binding.layoutDeposit.setOnClickListener(RegisterSuccessClickListener(this, 0))
        binding.layoutKycAuth.setOnClickListener(RegisterSuccessClickListener(this, 1))
        binding.mbtComplete.setOnClickListener(RegisterSuccessClickListener(this, 2))
    }
}
