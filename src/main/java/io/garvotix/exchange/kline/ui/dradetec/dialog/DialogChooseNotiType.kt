/*
 * Shows a bottom sheet for choosing which price movement triggers an alert, starting from a
 * NotificationType passed through newInstance. onCreateView inflates the layout and fetches the
 * DradeTecViewModel scoped to the hosting activity, so any change made through it is seen by that
 * activity. onViewCreated attaches a NotiTypeClickListener to the close icon and to each of the
 * five options, clears every CheckTextView in llCheck, then checks the option that matches the
 * passed type. The listeners get this fragment and can reach the views through getBinding.
 */
package io.garvotix.exchange.kline.ui.dradetec.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import app.dradetec.dialog.NotiTypeClickListener

import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogChooseNotiTypeLayoutBinding
import io.garvotix.exchange.kline.ui.dradetec.DradeTecViewModel
import io.garvotix.exchange.kline.ui.dradetec.type.NotificationType

class DialogChooseNotiType : BaseBottomSheetDialogFragment() {

    private lateinit var binding: DialogChooseNotiTypeLayoutBinding

    /**
     * Shared with the hosting activity because it comes from ViewModelProvider(requireActivity())
     * rather than from this fragment.
     */
    lateinit var viewModel: DradeTecViewModel
    companion object {
        fun newInstance(type: NotificationType): DialogChooseNotiType {
            return DialogChooseNotiType().apply {
                // Saved as a Serializable under "type" so onViewCreated can restore the starting
                // selection.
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
            DialogChooseNotiTypeLayoutBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(requireActivity()).get(DradeTecViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The second argument selects which action the shared listener performs
        binding.ivClose.setOnClickListener(NotiTypeClickListener(this, 0))
        // The cast throws if no "type" argument was supplied, so the dialog must be built through
        // newInstance.
        val type = arguments?.getSerializable("type") as NotificationType
        // The action numbers do not follow the on-screen order: the price-rise option uses 3, the
        // two 24-hour options use 2 and 1, and the plain rise and drop options use 5 and 4.
        binding.ckNotiPriceRise.setOnClickListener(NotiTypeClickListener(this, 3))
        binding.ckNotiH24RiseUp.setOnClickListener(NotiTypeClickListener(this, 2))
        binding.ckNotiH24RiseDown.setOnClickListener(NotiTypeClickListener(this, 1))
        binding.ckNotiRiseUp.setOnClickListener(NotiTypeClickListener(this, 5))
        binding.ckNotiRiseDown.setOnClickListener(NotiTypeClickListener(this, 4))
        // Unchecks all CheckTextView children first, so exactly the matched option ends up
        // checked.
        for (i in 0..binding.llCheck.childCount) {
            if (binding.llCheck.getChildAt(i) is CheckTextView) {
                (binding.llCheck.getChildAt(i) as CheckTextView).setChecked(false)
            }
        }
        // PRICE_DROP selects the ckNotiRiseDown view and H24_PRICE_DROP selects ckNotiH24RiseDown;
        // any other value leaves everything unchecked.
        when (type) {
            NotificationType.PRICE_RISES -> {
                binding.ckNotiPriceRise.setChecked(true)
            }
            NotificationType.PRICE_DROP -> {
                binding.ckNotiRiseDown.setChecked(true)
            }
            NotificationType.H24_RISES_UP -> {
                binding.ckNotiH24RiseUp.setChecked(true)
            }
            NotificationType.RISES_UP -> {
                binding.ckNotiRiseUp.setChecked(true)
            }
            NotificationType.H24_PRICE_DROP -> {
                binding.ckNotiH24RiseDown.setChecked(true)
            }
            else -> {}
        }
    }

    /**
     * Returns the lateinit binding, so a call before onCreateView throws.
     */
    fun getBinding(): DialogChooseNotiTypeLayoutBinding {
        return binding
    }
}
