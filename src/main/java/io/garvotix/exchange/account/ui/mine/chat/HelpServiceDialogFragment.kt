/*
 * Shows the support help layout as a dialog whose help button simply closes it.
 */
package io.garvotix.exchange.account.ui.mine.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.garvotix.exchange.base.ui.BaseDialogFragment
import io.garvotix.exchange.databinding.SupportHelpLayoutBinding
import io.fubit.exchange.R

class HelpServiceDialogFragment : BaseDialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SupportHelpLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container, then bound to the same view, so binding and the
        // returned root are one tree.
        val view = inflater.inflate(R.layout.support_help_layout, container, false)
        binding = SupportHelpLayoutBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.helpButton.setOnClickListener {
            dismiss()
        }
    }

    companion object

}
