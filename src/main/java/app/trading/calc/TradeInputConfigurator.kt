/*
 * Sets the keyboard type of an amount or price field and limits how many decimal places can be
 * typed into it, using a TradeInputTextWatcher per field. The previous watcher is removed before a
 * new one is added, so repeated calls on one field do not stack watchers. Plain EditTexts have
 * their watcher kept in a map, while TradeInputEditedText keeps its own in currentWatcher.
 */
package app.trading.calc

import android.text.InputType
import android.widget.EditText
import io.garvotix.exchange.widget.tradeinput.DecimalInputTextWatcher
import io.garvotix.exchange.widget.tradeinput.TradeInputEditedText
import io.garvotix.exchange.widget.tradeinput.TradeInputTextWatcher
import io.garvotix.exchange.widget.x_widget.XExchangeInputEditedText
import java.util.WeakHashMap

/** Configures amount/price input fields with the required keyboard and decimal-precision behaviour. */
object TradeInputConfigurator {

    /**
     * Weak keys let an entry go once its EditText is no longer referenced elsewhere. The map is
     * used only to find the old watcher to remove.
     */
    private val transactionWatchers = WeakHashMap<EditText, TradeInputTextWatcher>()

    /** A plain amount field: the decimal keyboard and at most [decimal] places (whole numbers at 0). */
    @JvmStatic
    fun initTransactionField(editText: EditText, decimal: Int) {
        // Runs before the branch, so a later call with decimal 0 or less also drops an earlier
        // decimal watcher.
        transactionWatchers.remove(editText)?.let { editText.removeTextChangedListener(it) }
        if (decimal > 0) {
            editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            val watcher = TradeInputTextWatcher(DecimalInputTextWatcher.Type.decimal, decimal)
            editText.addTextChangedListener(watcher)
            transactionWatchers[editText] = watcher
        } else {
            editText.inputType = InputType.TYPE_CLASS_NUMBER
        }
    }

    /** The same keyboard and precision set-up for an XExchangeInputEditedText (its inner field). */
    @JvmStatic
    fun applyInputType(inputEditedText: XExchangeInputEditedText, decimal: Int) =
        initTransactionField(inputEditedText.edContent, decimal)

    /**
     * For TradeInputEditedText the keyboard type is set on edContent, while the watcher is
     * attached to editText. The previous watcher is taken from currentWatcher.
     */
    @JvmStatic
    fun applyInputType(exchangeInputEditedText: TradeInputEditedText, decimal: Int) {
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
