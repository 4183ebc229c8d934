/*
 * Shows a bottom sheet summarising one futures position before it is reversed, closing the held
 * side and opening the opposite one. The Contracts it shows arrive in the arguments under "cons",
 * so instances must come from newInstance. onCreateView fetches the FuturesViewModel that
 * onViewCreated then relies on. onViewCreated fills the labels, wires three click listeners and
 * observes lastPrice and cancelResult with observers that are handed this fragment.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.futures.info.CacheRegistry
import app.datastate.DataResult
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus
import io.garvotix.exchange.databinding.DialogBackhandLayoutBinding
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.trading.ui.futures.viewmodel.WsFuturesViewModel
import io.fubit.exchange.R

class DialogBackhandFragment : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogBackhandLayoutBinding
    lateinit var futuresViewModel: FuturesViewModel
    lateinit var contracts: Contracts

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBackhandLayoutBinding.bind(
            inflater.inflate(
                R.layout.dialog_backhand_layout,
                container,
                false
            )
        )
        // The view model is scoped to the activity, so cancelResult and lastPrice are shared with
        // other fragments of the same activity.
        futuresViewModel = ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null cast throws when the arguments lack "cons", as happens if the dialog is
        // built without newInstance.
        contracts = arguments?.getSerializable("cons") as Contracts
        // With no cached product for the symbol the text is set to null and the label shows
        // nothing.
        binding.tvSymbol.text = CacheRegistry.getFuturesProductCache().getProduct(contracts.symbol)?.displayName
        // A long position gets the close-long and open-short titles with green styling, and a
        // short one gets the mirrored titles with red styling.
        if (contracts.isLong) {
            binding.tvType.setBackgroundResource(R.drawable.app_bg_btn_green_corners)
            binding.tvCloseTitle.text = getString(R.string.app_futures_trade_close_long)
            binding.tvOpenTitle.text = getString(R.string.app_futures_trade_open_short)
            binding.tvType.text = view.context.getString(R.string.app_balance_future_long)
        } else {
            binding.tvType.setBackgroundResource(R.drawable.app_bg_btn_red_corners)
            binding.tvCloseTitle.text = getString(R.string.app_futures_trade_close_short)
            binding.tvOpenTitle.text = getString(R.string.app_futures_trade_open_long)
            binding.tvType.text = view.context.getString(R.string.app_balance_future_short)
        }
        // Position size shown without its sign
        val positionStr = contracts.position.replace("-", "")
        // Both rows show the same size, so a position of "-3.5" appears as "3.5" followed by the
        // ba unit in each.
        binding.tvOpenPosition.text = "$positionStr ${contracts.ba}"
        binding.tvClosePosition.text = "$positionStr ${contracts.ba}"
        // An isolated position with leverage 10 gives the isolated label plus " 10X". When the
        // mode is neither isolated nor cross, the text starts with the space.
        val sbLevChar = StringBuilder()
        if (contracts.marginTypeEnum.isIsolated) {
            sbLevChar.append(view.context.getString(R.string.app_futures_isolated))
        } else if (contracts.marginTypeEnum.isCrossMargin) {
            sbLevChar.append(view.context.getString(R.string.app_futures_cross))
        }
        sbLevChar.append(' ').append(contracts.leverage).append("X")
        binding.tvLeverage.text = sbLevChar.toString()
        (futuresViewModel as WsFuturesViewModel).lastPrice.observe(
            viewLifecycleOwner,
            BackhandDialogObserver(this, 0)
        )
        binding.mbtCancel.setOnClickListener(BackhandClickListener(this, 0))
        binding.tvTips.setOnClickListener(BackhandClickListener(this, 1))
        binding.mbtOk.setOnClickListener(BackhandClickListener(this, 2))
        // Resetting to EMPTY before observing means the new observer first receives that status,
        // not a result left in the shared view model by an earlier dialog.
        futuresViewModel.cancelResult.value = DataResult<Any>(DataStatus.EMPTY)
        futuresViewModel.cancelResult.observe(
            viewLifecycleOwner,
            BackhandDialogObserver(this, 1)
        )
    }

    companion object {
        fun newInstance(contracts: Contracts): DialogBackhandFragment {
            val dialog = DialogBackhandFragment()
            val bundle = Bundle()
            // The "cons" key must match the one read when the view is built.
            bundle.putSerializable("cons", contracts)
            dialog.arguments = bundle
            return dialog
        }
    }
}
