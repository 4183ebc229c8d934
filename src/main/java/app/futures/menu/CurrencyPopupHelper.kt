package app.futures.menu

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.display.DensityUtil2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.fubit.exchange.R
import io.garvotix.exchange.trading.ui.futures.menu.PopDeepTypeAdapter
import io.garvotix.exchange.trading.ui.futures.menu.PopMenuMarkAdapter
import io.garvotix.exchange.trading.ui.futures.menu.PopMenuOrderAdapter
import io.garvotix.exchange.trading.ui.futures.menu.PopPriceTypeAdapter
import setting.SettingMenuItem
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode

/**
 * Drop-down menu of choices (order types, price types, currencies, sort orders, the futures
 * settings menu): a list in a PopupWindow under the view that was tapped. [show] builds it once
 * with a listener and a width; [showAt] opens it; a tapped row goes to [selectionListener], is
 * marked as selected and closes the menu. Screens with their own rows set [adapter] and
 * [popupWindow] themselves.
 */
class CurrencyPopupHelper(val items: List<Displayable>) {

    var popupWindow: PopupWindow? = null

    var adapter: BaseQuickAdapter<Displayable, BaseViewHolder>? = null

    /** Receives the chosen row. */
    var selectionListener: SelectionListener? = null

    /**
     * Builds the menu: one row per item, [moreMarginEndPx] dp wide, as tall as its rows. A tap
     * on a row selects it, passes it to [listener] and closes the menu. Does nothing once built.
     */
    fun show(context: Context, listener: SelectionListener, moreMarginEndPx: Float) {
        selectionListener = listener
        if (popupWindow != null) {
            return
        }
        val contentView = View.inflate(context, R.layout.pop_order_list_layout, null)
        val menuAdapter = PopMenuOrderAdapter(items)
        menuAdapter.setOnItemChildClickListener { _, _, position ->
            val item = items[position]
            select(item)
            selectionListener?.onItemSelected(item)
            popupWindow?.dismiss()
        }
        adapter = menuAdapter
        val recyclerView = contentView.requireViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = menuAdapter
        // Focusable, so a touch outside or back closes it.
        val window = PopupWindow(
            contentView,
            DensityUtil2.dp2px(context, moreMarginEndPx),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        window.isOutsideTouchable = true
        window.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        contentView.setOnClickListener { window.dismiss() }
        popupWindow = window
    }

    /** Opens the menu below [anchor], moved by [x], [y] pixels. */
    fun showAt(anchor: View, x: Int, y: Int) {
        popupWindow?.showAsDropDown(anchor, x, y)
    }

    /** Same as [showAt]. */
    fun showBelow(anchor: View, x: Int, y: Int) = showAt(anchor, x, y)

    /** Shows [item] as the chosen row (see [select]). */
    fun bindData(item: Displayable?) = select(item)

    /** Marks [item] as the chosen row (a check mark on it); an item not in the menu marks none. */
    fun select(item: Displayable?) {
        val position = items.indexOf(item)
        when (val menuAdapter = adapter) {
            is PopMenuOrderAdapter -> menuAdapter.selectedPosition = position
            is PopPriceTypeAdapter -> menuAdapter.selectedPosition = position
            is PopMenuMarkAdapter -> menuAdapter.selectedPosition = position
            is PopDeepTypeAdapter -> menuAdapter.selectedPosition = position
            else -> return
        }
        adapter?.notifyDataSetChanged()
    }

    /** Settings menu: the position mode shown under the settings row. */
    fun updateMode(mode: FuturesMode) {
        items.filterIsInstance<SettingMenuItem>().forEach { it.mode = mode }
        adapter?.notifyDataSetChanged()
    }

    /** Settings menu: whether the favourite row offers "remove" (true) or "add". */
    fun updateFavorite(favorite: Boolean) {
        items.filterIsInstance<SettingMenuItem>().filter { it.type == 1 }.forEach { it.isFavorite = favorite }
        adapter?.notifyDataSetChanged()
    }
}
