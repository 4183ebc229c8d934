package app.trading.calc

import android.text.InputType
import io.garvotix.exchange.widget.tradeinput.DecimalInputTextWatcher
import io.garvotix.exchange.widget.tradeinput.TradeInputEditedText
import io.garvotix.exchange.widget.tradeinput.TradeInputTextWatcher

/** Configures amount/price input fields with the required keyboard and decimal-precision behaviour. */
object TradeInputConfigurator {

    @JvmStatic
    fun applyInputType(exchangeInputEditedText: TradeInputEditedText, decimal: Int) {
        // With decimal > 0, the previous watcher is removed before adding the new one, so repeated
        // calls do not stack watchers. Otherwise only the keyboard changes, and any attached
        // watcher stays.
        if (decimal > 0) {
            exchangeInputEditedText.edContent.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            val watcher = TradeInputTextWatcher(DecimalInputTextWatcher.Type.decimal, decimal)
            exchangeInputEditedText.currentWatcher?.let { exchangeInputEditedText.editText.removeTextChangedListener(it) }
            exchangeInputEditedText.editText.addTextChangedListener(watcher)
            exchangeInputEditedText.currentWatcher = watcher
        } else {
            exchangeInputEditedText.edContent.inputType = InputType.TYPE_CLASS_NUMBER
        }
    }
}
