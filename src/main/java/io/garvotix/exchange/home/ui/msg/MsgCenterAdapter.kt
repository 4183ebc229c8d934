package io.garvotix.exchange.home.ui.msg

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.home.ui.msg.entity.MessageInfo
import io.fubit.exchange.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Rows of the message center: title and publish time, with an unread dot on messages not in
 * [readMessages].
 */
class MsgCenterAdapter(list: MutableList<MessageInfo>) :
    BaseQuickAdapter<MessageInfo, BaseViewHolder>(R.layout.item_msg_center, list) {

    /** Messages shown as read. */
    @JvmField
    val readMessages: MutableList<MessageInfo> = ArrayList()

    /** [readMessages] as an untyped list, for filling it from a database query result. */
    @Suppress("UNCHECKED_CAST")
    val items: MutableList<Any?>
        get() = readMessages as MutableList<Any?>

    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    override fun convert(holder: BaseViewHolder, item: MessageInfo) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_time, timeFormat.format(Date(item.publishTime)))
        // A message counts as read when a read message with the same id is listed.
        val read = readMessages.any { it.id == item.id }
        holder.getView<View>(R.id.v_unread).visibility = if (read) View.GONE else View.VISIBLE
    }
}
