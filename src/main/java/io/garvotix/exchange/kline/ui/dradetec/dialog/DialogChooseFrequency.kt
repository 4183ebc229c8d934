/*
 * Shows a bottom sheet for picking how often a price alert fires, starting from a FrequencyType
 * passed through newInstance. onCreateView inflates the layout and fetches the activity-scoped
 * DradeTecViewModel, which onViewCreated then reads, so the view model is shared with the screen
 * that opens this dialog. onViewCreated wires each option to a FrequencyClickListener, clears
 * every CheckTextView, and then checks the one that matches the passed type. The listeners receive
 * this fragment and can reach its views through getBinding.
 */
package io.garvotix.exchange.kline.ui.dradetec.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import app.dradetec.dialog.FrequencyClickListener

import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogChooseFrenquencyLayoutBinding
import io.garvotix.exchange.kline.ui.dradetec.DradeTecViewModel
import io.garvotix.exchange.kline.ui.dradetec.type.FrequencyType

class DialogChooseFrequency : BaseBottomSheetDialogFragment() {
    private lateinit var binding: DialogChooseFrenquencyLayoutBinding

    /**
     * Assigned in onCreateView from the activity's ViewModelProvider, so it is the same instance
     * the activity and its other fragments get.
     */
    lateinit var viewModel: DradeTecViewModel

    companion object {
        fun newInstance(type: FrequencyType): DialogChooseFrequency {
            return DialogChooseFrequency().apply {
                // The enum is stored as a Serializable under "type", the key onViewCreated reads
                // back.
                arguments = bundleOf("type" to type)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DialogChooseFrenquencyLayoutBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(requireActivity()).get(DradeTecViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The second argument selects which action the shared listener performs
        binding.ivClose.setOnClickListener(FrequencyClickListener(this, 0))
        binding.ckNotiAways.setOnClickListener(FrequencyClickListener(this, 1))
        binding.ckNotiOnceADay.setOnClickListener(FrequencyClickListener(this, 2))
        binding.ckNotiOnlyOnce.setOnClickListener(FrequencyClickListener(this, 3))
        // Clears every CheckTextView child before the matching one is checked, so only the passed
        // type starts out selected.
        for (i in 0..binding.llCheck.childCount) {
            if (binding.llCheck.getChildAt(i) is CheckTextView) {
                (binding.llCheck.getChildAt(i) as CheckTextView).setChecked(false)
            }
        }
        // Expects the argument set by newInstance; the cast throws if the dialog is created
        // without it.
        val type = arguments?.getSerializable("type") as FrequencyType
        // Any other FrequencyType value leaves every option unchecked.
        when (type) {
            FrequencyType.ALWAYS -> {
                binding.ckNotiAways.setChecked(true)
            }
            FrequencyType.ONCE_A_DAY -> {
                binding.ckNotiOnceADay.setChecked(true)
            }
            FrequencyType.ONLY_ONCE -> {
                binding.ckNotiOnlyOnce.setChecked(true)
            }
            else -> {}
        }
        // When the current notification type reports isH24, the always option is removed from the
        // layout.
        if (viewModel.notificationType.value!!.isH24()) {
            binding.ckNotiAways.visibility = View.GONE

        }
    }

    /**
     * Exposes the binding outside the fragment; the binding is lateinit, so this is usable only
     * after onCreateView has run.
     */
    fun getBinding(): DialogChooseFrenquencyLayoutBinding {
        return binding
    }
}
