package callback

import android.view.View

/** Handles a (throttled) click on a view, such as a conditional-order type option. */
fun interface ConditionalOrderTypeCallback {
    fun onClick(view: View)
}
