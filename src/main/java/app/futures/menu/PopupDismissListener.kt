/*
 * Dismisses the helper's popup on any click; every action code does the same, and nothing happens
 * when no popup exists.
 */
package app.futures.menu

import android.view.View

class PopupDismissListener(val helper: CurrencyPopupHelper, val action: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                helper.popupWindow?.dismiss()
            }
            1 -> {
                helper.popupWindow?.dismiss()
            }
            2 -> {
                helper.popupWindow?.dismiss()
            }
            3 -> {
                helper.popupWindow?.dismiss()
            }
            else -> {
                helper.popupWindow?.dismiss()
            }
        }
    }

}
