/*
 * Builds, in code, a vertical list of ID types inside a focusable popup as wide as the anchor
 * view. Each row shows a type's idType text and marks the checked one as selected; a tap passes
 * that row's IdTypeResult on through listener and dismisses the popup.
 */
package popup

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.account.ui.mine.kyc.Kyc1AuthActivityRef
import io.garvotix.exchange.account.ui.mine.kyc.entity.IdTypeResult
import io.garvotix.exchange.databinding.PopupKycCardTypeBinding

/**
 * Drop-down list of the ID types the chosen country accepts, shown under the level-1 form's ID type
 * field; a tap hands the type to the form ([listener]) and closes the list.
 */
class IdTypePopupWindow(
    activity: Activity,
    private val parent: View,
    idTypes: List<IdTypeResult>,
) {
    /** The form that receives the chosen type. */
    var listener: Kyc1AuthActivityRef? = null

    val binding: PopupKycCardTypeBinding
    val popupWindow: PopupWindow

    init {
        val root = LinearLayoutCompat(activity)
        root.orientation = LinearLayoutCompat.VERTICAL
        val recyclerView = RecyclerView(activity)
        root.addView(recyclerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The binding pairs the root and list created here, rather than an inflated layout.
        binding = PopupKycCardTypeBinding(root, recyclerView)

        // Rows use the platform one-line item layout; isSelected lets a state drawable mark the
        // currently checked type.
        val adapter = object : BaseQuickAdapter<IdTypeResult, BaseViewHolder>(android.R.layout.simple_list_item_1, idTypes.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: IdTypeResult) {
                val text = holder.getView<TextView>(android.R.id.text1)
                text.text = item.idType
                text.isSelected = item.isChecked
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter

        // parent.width is 0 before the anchor is laid out, so the popup then falls back to
        // MATCH_PARENT; the true flag makes it focusable.
        popupWindow = PopupWindow(root, parent.width.takeIf { it > 0 } ?: ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.isOutsideTouchable = true
        // With no listener, or no activity on it, a tap only closes the list.
        adapter.setOnItemClickListener { a, _, position ->
            listener?.activity?.onIdTypeChosen(a.getItem(position) as IdTypeResult)
            popupWindow.dismiss()
        }
    }
}
