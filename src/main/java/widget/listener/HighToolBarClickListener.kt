/*
 * Click listener that forwards each click to the toolbar's onclick handler, if one is set. Every
 * mode takes the same path.
 */
package widget.listener

import android.view.View

import io.garvotix.exchange.widget.x_widget.XHighToolBar

class HighToolBarClickListener(private val toolBar: XHighToolBar, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> toolBar.onclick?.onClick(v)
            else -> {
                toolBar.onclick?.onClick(v)
            }
        }
    }

}
