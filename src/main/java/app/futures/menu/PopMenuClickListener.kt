/*
 * Handles taps on rows of a popup list. The tapped row's data item is passed to the selection
 * listener as a Displayable, then the helper's popup is dismissed if one exists. Every action
 * code, and plain row clicks, follow this same path.
 */
package app.futures.menu

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

class PopMenuClickListener(val listener: SelectionListener, val helper: CurrencyPopupHelper, val action: Int) : OnItemChildClickListener, OnItemClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (action) {
            0 -> {
                // The listener is told before the popup closes. If the item is not a Displayable,
                // the cast throws and the popup stays open.
                listener.onItemSelected(adapter.data[position] as Displayable)
                helper.popupWindow?.dismiss()
            }
            1 -> {
                listener.onItemSelected(adapter.data[position] as Displayable)
                helper.popupWindow?.dismiss()
            }
            2 -> {
                listener.onItemSelected(adapter.data[position] as Displayable)
                helper.popupWindow?.dismiss()
            }
            else -> {
                listener.onItemSelected(adapter.data[position] as Displayable)
                helper.popupWindow?.dismiss()
            }
        }
    }

    /**
     * Whole-row clicks ignore the action code and behave like child-view clicks.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        listener.onItemSelected(adapter.data[position] as Displayable)
        helper.popupWindow?.dismiss()
    }

}
