package app.futures.calculator

import android.view.View
import io.garvotix.exchange.trading.ui.futures.calculator.CalculatorLeverageBottomDialog

/**
 * CalculatorLeverageBottomDialog 的 2 处 OnClickListener 合集（kind 0=确认 / 1=取消，二者均关闭弹窗）。
 */
internal class LeverageDialogClickListener(private val dialog: CalculatorLeverageBottomDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val obj = dialog.calCulatorViewModel.leverageLivedata
                val text = dialog.binding.inputLeverage.text.toString()
                // Empty input stores leverage 0. Text that cannot be parsed as an int, such as a lone
                // sign, leaves the dialog open with nothing stored.
                obj.value = (if (text.isEmpty()) "0" else text).toIntOrNull() ?: return
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
