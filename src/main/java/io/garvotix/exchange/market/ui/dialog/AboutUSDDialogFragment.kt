/*
 * Shows a dialog whose body text comes from the "aboutUsdText" argument, with cancel and "more"
 * buttons that are both handled by AboutUsdClickListener using codes 0 and 1.
 */
package io.garvotix.exchange.market.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.market.usd.AboutUsdClickListener
import app.market.usd.AboutUsdDialogCompanion
import io.garvotix.exchange.base.ui.BaseDialogFragment
import io.garvotix.exchange.databinding.DialogUsdAboutLayoutBinding

class AboutUSDDialogFragment : BaseDialogFragment() {

    companion object {
        @JvmField
        val dialogCompanion = AboutUsdDialogCompanion(0)
    }

    lateinit var binding: DialogUsdAboutLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogUsdAboutLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views only exist after onCreateView has assigned binding, so the listeners are
        // attached here.
        binding.dialogBtnCancel.setOnClickListener(AboutUsdClickListener(this, 0))
        binding.tvMore.setOnClickListener(AboutUsdClickListener(this, 1))
        // If the arguments or the key are missing, the text defined in the layout stays unchanged.
        arguments?.getString("aboutUsdText")?.let {
            binding.tvAboutUsd.text = it
        }
    }

}
