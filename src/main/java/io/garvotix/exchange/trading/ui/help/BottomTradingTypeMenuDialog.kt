/*
 * Shows a bottom sheet for choosing between cash and futures trading, and it is built through
 * newInstance so the current ExchangeType travels in the fragment arguments under the key "type".
 * onCreateView inflates the view binding. onViewCreated then wires the cash, futures and close
 * views to TradingTypeMenuClickListener with codes 0, 1 and 2 and checks the option that matches
 * the passed type.
 */
package io.garvotix.exchange.trading.ui.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogChooseTradingMenuBinding
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.fubit.exchange.R
import app.trading.calc.TradingTypeMenuClickListener

class BottomTradingTypeMenuDialog : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView, so it must not be read before the view exists; as a lateinit
     * property, an earlier read throws.
     */
    lateinit var binding: DialogChooseTradingMenuBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why the theme is applied in
        // onCreate and not after the view is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme2)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogChooseTradingMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvCash.setOnClickListener(
            TradingTypeMenuClickListener(this, 0))
        binding.tvFutures.setOnClickListener(
            TradingTypeMenuClickListener(this, 1)
        )
        binding.ivClose.setOnClickListener(
            TradingTypeMenuClickListener(this, 2)
        )

        // With no "type" argument, neither option's checked state is touched. Otherwise both are
        // cleared first and exactly one is checked: CASH checks cash, and any other ExchangeType
        // value checks futures.
        arguments?.getSerializable("type").takeIf {
            it != null
        }?.let {
            it as ExchangeType
            binding.tvCash.isChecked = false
            binding.tvFutures.isChecked = false
            if (it == ExchangeType.CASH){
                binding.tvCash.isChecked = true
            }else{
                binding.tvFutures.isChecked = true
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            exchangeType: ExchangeType
        ): BottomTradingTypeMenuDialog {
            val bottomSheetFragment = BottomTradingTypeMenuDialog()
            val bundle = Bundle()
            // The key "type" must match the one read in onViewCreated, or the preselection is
            // silently skipped.
            bundle.putSerializable("type", exchangeType)
            bottomSheetFragment.arguments = bundle
           return bottomSheetFragment
        }

    }
}
