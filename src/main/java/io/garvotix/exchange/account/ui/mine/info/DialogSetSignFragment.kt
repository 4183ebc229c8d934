/*
 * Edits the trader's sign in the activity-shared AccountInfoViewModel. The fields are prefilled
 * from the already loaded signStatus when its status is 1. Edits of the main field go to
 * InputTextWatcher kind 0, the close and confirm views go to SignClickListener kinds 0 and 1, and
 * signResult is observed through LiveDataDispatcher kind 14.
 */
package io.garvotix.exchange.account.ui.mine.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.account.ui.InputTextWatcher
import app.account.ui.SignClickListener
import io.garvotix.exchange.base.ui.BaseDialogFragment
import io.garvotix.exchange.databinding.DialogSetSignBinding
import livedata.LiveDataDispatcher

/**
 * Edits the trader's sign (declaration) and its English version; submitted for review.
 */
class DialogSetSignFragment : BaseDialogFragment() {
    lateinit var binding: DialogSetSignBinding
    lateinit var viewModel: AccountInfoViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSetSignBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity scope lets this dialog read the signStatus that the activity loaded and post to
        // the same signResult.
        viewModel = ViewModelProvider(requireActivity())[AccountInfoViewModel::class.java]
        binding.btnConfirm.setText(io.fubit.exchange.R.string.app_confirm)
        // Prefill with the current declaration when one is shown (status 1).
        viewModel.signStatus.value?.data?.let { status ->
            if (status.status == 1) {
                binding.edSign.setText(status.declaration)
                // A null English declaration becomes an empty field.
                binding.edEnSign.setText(status.declarationEn ?: "")
            }
        }
        // Any status other than 1, or no status at all, leaves the sign empty, so confirm starts
        // disabled.
        binding.btnConfirm.isEnabled = !binding.edSign.text.isNullOrEmpty()
        // Only the main sign field is watched, so the English field never changes the confirm
        // button's state.
        binding.edSign.addTextChangedListener(InputTextWatcher(this, 0))
        binding.ivClose.setOnClickListener(SignClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(SignClickListener(this, 1))
        // Observed with viewLifecycleOwner, so the observer ends with the dialog's view.
        viewModel.signResult.observe(viewLifecycleOwner, LiveDataDispatcher(this, 14))
    }
}
