/*
 * Shows a bottom sheet where the user sets take-profit and stop-loss for the long or the short
 * side of a futures position. Two FutureTPSLSettingFragment children, one per side, are added to
 * the same container when the view is created, and only the active side is shown. The tab clicks
 * flip isLong, and updateTabs swaps which child is visible and points the confirm button's enabled
 * state at that child's validation. Confirm copies the visible child's inputs into that child's
 * tpslConfig, saves the price types through the activity's config, then dismisses.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import io.garvotix.exchange.base.ui.BaseMaxHeightBottomDialogFragment
import io.garvotix.exchange.base.ui.DialogBottomConfig
import io.garvotix.exchange.base.ui.HeaderActionConfig
import io.garvotix.exchange.base.ui.DialogTopConfig
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.fubit.exchange.R

class DialogFutureStopProfitLossSettingFragment : BaseMaxHeightBottomDialogFragment() {
    /**
     * Scoped to the activity, so the dialog shares the FuturesViewModel instance the hosting
     * activity holds.
     */
    private val viewModel: FuturesViewModel by lazy { ViewModelProvider(requireActivity())[FuturesViewModel::class.java] }
    lateinit var binding: io.garvotix.exchange.databinding.FragmentFutureSettingStopProfitLossDialogBinding
    /**
     * Active side. It is set from tpslConfig in onViewCreated and by the tab listeners, and it is
     * read by currentFragment and by confirm.
     */
    var isLong: Boolean = true

    /**
     * Lazy, so every transaction and the confirm action use the same child instance. Each child
     * learns its side from "isLongKey" in its arguments.
     */
    private val longFragment: FutureTPSLSettingFragment by lazy { FutureTPSLSettingFragment().apply { arguments = bundleOf("isLongKey" to true) } }
    private val shortFragment: FutureTPSLSettingFragment by lazy { FutureTPSLSettingFragment().apply { arguments = bundleOf("isLongKey" to false) } }

    /**
     * Re-evaluated on every read, so it always follows the current isLong.
     */
    private val currentFragment get() = if (isLong) longFragment else shortFragment

    companion object {}

    override fun createContentView(inflater: LayoutInflater): View {
        val binding = io.garvotix.exchange.databinding.FragmentFutureSettingStopProfitLossDialogBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    /**
     * The header has a title and a right-side cancel action that dismisses the dialog.
     */
    override fun getTopConfig(): DialogTopConfig
        = DialogTopConfig(
            middleAction = HeaderActionConfig(title = getString(R.string.app_balance_future_stop_profit_loss)),
            rightAction = HeaderActionConfig(title = getString(R.string.app_cancel), action = { dismiss() })
        )

    /**
     * Confirm copies the visible child's tpslConfig with enableTPSL forced to true. The limit
     * prices come from the mode widgets only when their takeProfitMode flag is set, and are an
     * empty string otherwise. If that config is null, the copy is null and null is written back.
     * The save calls then run null-safely on the activity view model's config before the dialog
     * dismisses.
     */
    override fun getBottomConfig(): DialogBottomConfig
        = DialogBottomConfig(
            leftText = getString(R.string.app_cancel),
            rightText = getString(R.string.app_confirm),
            leftAction = { dismiss() },
            rightAction = {
                val selectedCheckedFragment = if (isLong) longFragment else shortFragment
                val currentConfig = selectedCheckedFragment.viewModel.tpslConfig.value
                selectedCheckedFragment.viewModel.tpslConfig.value = currentConfig?.copy(
                    isLong = selectedCheckedFragment.isLongPosition(),
                    enableTPSL = true,
                    tpPrice = selectedCheckedFragment.getTakeProfitValue(),
                    tpPriceMode = selectedCheckedFragment.stopPriceType,
                    tpPriceType = selectedCheckedFragment.tpPriceType,
                    slPrice = selectedCheckedFragment.getStopLossValue(),
                    slPriceType = selectedCheckedFragment.slPriceType,
                    tpLimitPrice = if (selectedCheckedFragment.binding.xTakeProfitPriceMode.takeProfitMode) selectedCheckedFragment.binding.xTakeProfitPriceMode.edContent else "",
                    slLimitPrice = if (selectedCheckedFragment.binding.xStopLossPriceMode.takeProfitMode) selectedCheckedFragment.binding.xStopLossPriceMode.edContent else ""
                )
                viewModel.tpslConfig.value?.saveTpPriceType()
                viewModel.tpslConfig.value?.saveSlPriceType()
                dismiss()
            }
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no config yet, this defaults to long, so the long tab opens first.
        isLong = viewModel.tpslConfig.value?.isLong ?: true

        val futures = viewModel.futuresLiveData.value
        // The symbol line is filled only if futures data is already loaded; nothing here updates
        // it later.
        if (futures != null) {
            binding.tvSymbol.text = "${futures.displayName} ${getString(R.string.app_futures_perp)} ${viewModel.getLeverageText()}"
        }

        binding.tvLongTab.setOnClickListener {
            isLong = true
            updateTabs()
        }

        binding.tvShortTab.setOnClickListener {
            isLong = false
            updateTabs()
        }

        binding.tvMarkPriceTitle.text = "${getString(R.string.app_trade_mark_price)}："
        binding.tvLastPriceTitle.text = "${getString(R.string.app_trade_last_price)}："

        // Both prices are read once, not observed. They are formatted with the futures priceScale,
        // which falls back to 2 decimals when no futures data is present.
        binding.tvMarkPrice.text = DecimalUtil.formatMarginValue(viewModel.getMarkPrice(), viewModel.futuresLiveData.value?.priceScale ?: 2, "USDT")
        binding.tvLastPrice.text = DecimalUtil.formatMarginValue(viewModel.getLastPrice(), viewModel.futuresLiveData.value?.priceScale ?: 2, "USDT")

        // Both children go into the same container in one transaction, with the active one shown
        // and the other hidden. Later tab switches only toggle visibility, so each side keeps its
        // inputs across switches.
        childFragmentManager.beginTransaction()
            .add(R.id.fl_tp_sl_setting, currentFragment)
            .show(currentFragment)
            .add(R.id.fl_tp_sl_setting, if (isLong) shortFragment else longFragment).hide(if (isLong) shortFragment else longFragment)
            .commit()

        updateTabs()
    }

    /**
     * Each call rebinds resultCallback on the now-visible child, so only that child enables or
     * disables the confirm button. Calling checkInputValid right away makes the button state match
     * the newly shown inputs.
     */
    fun updateTabs() {
        binding.tvShortTab.isSelected = !isLong
        binding.tvLongTab.isSelected = isLong
        childFragmentManager.beginTransaction()
            .show(currentFragment)
            .hide(if (isLong) shortFragment else longFragment)
            .commit()
        currentFragment.apply {
            resultCallback = {
                this@DialogFutureStopProfitLossSettingFragment.frameBinding?.mBtnConfirm?.isEnabled = it
            }
            checkInputValid()
        }
    }

    /**
     * Hides the soft keyboard first if an EditText has focus. This requires the dialog to exist,
     * because of the non-null assertion.
     */
    override fun dismiss() {
        val view = dialog!!.currentFocus
        if (view is EditText) {
            val manager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(view.windowToken, 0)
        }
        super.dismiss()
    }
}
