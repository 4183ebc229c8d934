/*
 * Adapts three click interfaces to the list fragment. Item child clicks and the close-all button
 * go to the fragment's hooks. onClick reloads data whatever the type, which is how the retry in
 * the error status works.
 */
package io.garvotix.exchange.trading.ui.order.openorder.base

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import io.garvotix.exchange.widget.ItemClickListener
import app.text.model.ButtonClickListener

class OpenOrderListClickListener(
    val fragment: BaseOpenOrderListFragment,
    val type: Int
) : OnItemChildClickListener, ItemClickListener, ButtonClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        fragment.onItemChildClick(adapter, view, position)
    }

    override fun onClick(v: View) {
        when (type) {
            1 -> {
                fragment.loadData()
            }
            else ->{
                fragment.loadData()
            }
        }
    }

    override fun onButtonClick() {
        fragment.onCloseAllClick()
    }
}
