/*
 * Reacts to text input and menu selections in the take-profit/stop-loss dialog, with mode choosing
 * which field is served. Text changes revalidate the affected side, redraw its projected PnL text
 * through bindPnlText and then recompute whether confirm is enabled. Selections store the chosen
 * type on the fragment, update its label and adjust the related input. Mode numbers overlap
 * between the two roles, so the same value means a different field depending on whether
 * onValueChanged or onItemSelected is called.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.entitytype.PositionModeType
import io.garvotix.exchange.trading.entitytype.StopPriceType
import io.garvotix.exchange.trading.entitytype.UsdtPorType
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R
import java.math.BigDecimal
import widget.listener.InputValueListener
import app.futures.menu.Displayable
import app.futures.menu.SelectionListener

/**
 * Input and selection listener for [DialogFutureStopProfitLossFragment]; [mode] picks
 * the field it serves.
 */
class StopProfitLossInputHandler(
  val fragment: DialogFutureStopProfitLossFragment,
  val mode: Int
) : InputValueListener, SelectionListener {

  override fun onValueChanged(value: String) {
    when (mode) {
      MODE_SL_INPUT -> {
        // Stop-loss text is ignored while its checkbox is unchecked, so a disabled side gets no
        // validation or PnL text.
        if (!fragment.binding.cbStopLoss.isChecked)
          return
        DialogFutureStopProfitLossFragment.validateStopLoss(
          fragment, value, fragment.binding.xStopLossInput.isPorTagVisible
        )
        fragment.bindPnlText(fragment.binding.tvStopLoss, value, fragment.binding.xStopLossInput.isPorTagVisible, true)
        fragment.updateConfirmEnabled()
      }
      MODE_TP_TRIGGER -> {
        // This branch serves the take-profit limit price field and acts only in take-profit mode.
        // Its PnL text is built from the trigger input's content, not from this value.
        if (!fragment.binding.xTakeProfitPriceMode.takeProfitMode)
          return
        DialogFutureStopProfitLossFragment.validateTakeProfitLimit(fragment, value)
        fragment.bindPnlText(fragment.binding.tvTakeProfit, fragment.binding.xTakeProfitInput.edContent, fragment.binding.xTakeProfitInput.isPorTagVisible, false)
        fragment.updateConfirmEnabled()
      }
      MODE_SLIDER -> {
        // Uses the partial size if set. Otherwise it uses the absolute position with trailing
        // zeros stripped, so -12.50 becomes 12.5.
        val qty = fragment.partialPositionSize
          ?: BigDecimal(fragment.contracts.position).abs().stripTrailingZeros().toPlainString()
        // The value is turned into a percentage of the quantity for the seekbar. For example,
        // value 5 and quantity 20 give a ratio of 0.25 and progress 25.
        val ratio = DecimalUtil.div(value, qty, 2)
        val progress = DecimalUtil.mul(ratio, "100").toInt()
        fragment.binding.seekbarDepositAmount.progress = progress
        // Both sides are redrawn because the amount feeds each side's PnL, but only for sides
        // whose checkbox is on.
        if (fragment.binding.cbTakeProfit.isChecked)
          fragment.bindPnlText(fragment.binding.tvTakeProfit, fragment.binding.xTakeProfitInput.edContent, fragment.binding.xTakeProfitInput.isPorTagVisible, false)
        if (fragment.binding.cbStopLoss.isChecked)
          fragment.bindPnlText(fragment.binding.tvStopLoss, fragment.binding.xStopLossInput.edContent, fragment.binding.xStopLossInput.isPorTagVisible, true)
        fragment.updateConfirmEnabled()
      }
      else -> {
        // Any other mode (the take-profit trigger input) lands here. The limit price is
        // revalidated as well when limit mode is on and that field has text.
        if (!fragment.binding.cbTakeProfit.isChecked)
          return
        DialogFutureStopProfitLossFragment.validateTakeProfit(
          fragment, value, fragment.binding.xTakeProfitInput.isPorTagVisible
        )
        if (fragment.binding.xTakeProfitPriceMode.takeProfitMode && fragment.binding.xTakeProfitPriceMode.edContent.isNotEmpty())
          DialogFutureStopProfitLossFragment.validateTakeProfitLimit(fragment, fragment.binding.xTakeProfitPriceMode.edContent)
        fragment.bindPnlText(fragment.binding.tvTakeProfit, value, fragment.binding.xTakeProfitInput.isPorTagVisible, false)
        fragment.updateConfirmEnabled()
      }
    }
  }

  /**
   * Updates the stop-loss trigger type for mode 1 and the take-profit type for every other mode.
   * If that side is checked, it revalidates and redraws the PnL using the existing input text.
   */
  fun onStopPriceTypeChanged(item: ConditionalOrderStopPriceType) {
    when (mode) {
      MODE_TP_SL_PRICE_TYPE -> {
        fragment.stopLossTriggerPriceType = item
        fragment.binding.tvSlPriceType.text = item.displayName
        if (fragment.binding.cbStopLoss.isChecked) {
          val content = fragment.binding.xStopLossInput.edContent
          DialogFutureStopProfitLossFragment.validateStopLoss(
            fragment, content, fragment.binding.xStopLossInput.isPorTagVisible
          )
          fragment.bindPnlText(fragment.binding.tvStopLoss, content, fragment.binding.xStopLossInput.isPorTagVisible, true)
        }
      }
      else -> {
        fragment.takeProfitTriggerPriceType = item
        fragment.binding.tvTpPriceType.text = item.displayName
        if (fragment.binding.cbTakeProfit.isChecked) {
          val content = fragment.binding.xTakeProfitInput.edContent
          DialogFutureStopProfitLossFragment.validateTakeProfit(
            fragment, content, fragment.binding.xTakeProfitInput.isPorTagVisible
          )
          if (fragment.binding.xTakeProfitPriceMode.takeProfitMode && fragment.binding.xTakeProfitPriceMode.edContent.isNotEmpty())
            DialogFutureStopProfitLossFragment.validateTakeProfitLimit(fragment, fragment.binding.xTakeProfitPriceMode.edContent)
          fragment.bindPnlText(fragment.binding.tvTakeProfit, fragment.binding.xTakeProfitInput.edContent, fragment.binding.xTakeProfitInput.isPorTagVisible, false)
        }
      }
    }
  }

  /**
   * For mode 2 the stop-loss input is emptied before clearText when a percentage type is chosen.
   * The take-profit branch only calls clearText. The hint switches between trigger-price text and
   * percentage text.
   */
  fun onPorTypeChanged(item: UsdtPorType) {
    when (mode) {
      MODE_TP_SL_POR_TYPE -> {
        fragment.stopLossPorType = item
        fragment.binding.xStopLossInput.setMenuText(item.displayName)
        if (item.isPor) {
          fragment.binding.xStopLossInput.edContent = ""
        }
        fragment.binding.xStopLossInput.clearText(item.isPor)
        fragment.binding.xStopLossInput.setTpSlHint(
          fragment.getString(
            if (!item.isPor) R.string.app_futures_stop_loss_trigger_price
            else R.string.app_futures_por
          )
        )
      }
      else -> {
        fragment.takeProfitPorType = item
        fragment.binding.xTakeProfitInput.setMenuText(item.displayName)
        fragment.binding.xTakeProfitInput.clearText(item.isPor)
        fragment.binding.xTakeProfitInput.setTpSlHint(
          fragment.getString(
            if (!item.isPor) R.string.app_futures_stop_loss_trigger_price
            else R.string.app_futures_por
          )
        )
      }
    }
  }

  override fun onItemSelected(item: Displayable) {
    when (mode) {
      MODE_POSITION_MODE -> {
        val mode = item as PositionModeType
        // The xor is true when the position's full-stop flag and the chosen item's all-position
        // flag differ, for example current partial (false) and chosen all-position (true). The
        // warning then shows unless it was dismissed earlier.
        val changingToFullTp = fragment.contracts.isFullStopMode xor item.isAllPosition
        if (!fragment.isWarningDismissed && changingToFullTp)
          UIUtils.makeVisibility(fragment.binding.layoutPositionSwitchWarn)
        else
          UIUtils.makeGone(fragment.binding.layoutPositionSwitchWarn)
        fragment.applyPositionMode(mode)
      }
      MODE_TP_SL_PRICE_TYPE -> {
        onStopPriceTypeChanged(item as ConditionalOrderStopPriceType)
      }
      MODE_TP_SL_POR_TYPE -> {
        onPorTypeChanged(item as UsdtPorType)
      }
      MODE_STOP_PRICE_TYPE -> {
        val mode = item as StopPriceType
        fragment.takeProfitPriceType = mode
        // Limit-price mode is turned on exactly when the chosen stop price type is not a market
        // type.
        fragment.binding.xTakeProfitPriceMode.setTakeProfitPriceMode(!mode.isMarketStopPriceType)
        fragment.bindPnlText(fragment.binding.tvTakeProfit, fragment.binding.xTakeProfitInput.edContent, fragment.binding.xTakeProfitInput.isPorTagVisible, false)
        fragment.updateConfirmEnabled()
      }
      // Mode 4 calls onStopPriceTypeChanged, whose own check matches only mode 1, so it updates
      // the take-profit trigger type.
      MODE_TP_SL_PRICE_TYPE_V2 -> {
        onStopPriceTypeChanged(item as ConditionalOrderStopPriceType)
      }
      else -> {
        // Reached by mode numbers above 4. onPorTypeChanged's else branch then applies the item to
        // the take-profit side.
        onPorTypeChanged(item as UsdtPorType)
      }
    }
  }

  /**
   * Values 0 to 2 appear in both groups, so their meaning depends on which callback is invoked.
   */
  companion object {
    // Modes used by onItemSelected
    private const val MODE_POSITION_MODE = 0
    private const val MODE_TP_SL_PRICE_TYPE = 1
    private const val MODE_TP_SL_POR_TYPE = 2
    private const val MODE_STOP_PRICE_TYPE = 3
    private const val MODE_TP_SL_PRICE_TYPE_V2 = 4

    // Modes used by onInputChanged
    private const val MODE_SL_INPUT = 0
    private const val MODE_TP_TRIGGER = 1
    private const val MODE_SLIDER = 2
  }
}
