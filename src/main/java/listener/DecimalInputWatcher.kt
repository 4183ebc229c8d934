package listener

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps an amount field a plain decimal: a leading "." becomes "0." and a second "." is dropped.
 */
class DecimalInputWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s == null || s.isEmpty()) return
        if (s[0] == '.') {
            s.insert(0, "0")
            return
        }
        val first = s.indexOf('.')
        if (first >= 0) {
            val second = s.indexOf('.', first + 1)
            if (second >= 0) {
                s.delete(second, second + 1)
            }
        }
    }
}
