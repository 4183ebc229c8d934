package messagedb

import app.account2.AccountStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.garvotix.exchange.home.ui.msg.entity.MessageInfo
import io.reactivex.functions.Function
import msg.center.MessageRepository

/**
 * Stores messages sent from the Flutter message centre as JSON: kind 0 takes one message object,
 * kind 1 a list of them. Each message is stored for the logged-in user under localeSet. The
 * upstream value only triggers the work; the number of stored messages is emitted.
 */
class InsertMessageFunction(
    private val json: String?,
    private val localeSet: String,
    private val kind: Int,
) : Function<Any, Any> {

    override fun apply(upstreamValue: Any): Any {
        val messages: List<MessageInfo> = when (kind) {
            0 -> listOfNotNull(Gson().fromJson(json, MessageInfo::class.java))
            else -> Gson().fromJson<List<MessageInfo>>(
                json, object : TypeToken<List<MessageInfo>>() {}.type
            ) ?: emptyList()
        }
        val userId = AccountStore.getInstance().user?.userId
        for (message in messages) {
            message.userId = userId
            message.localeSet = localeSet
        }
        when {
            messages.isEmpty() -> {}
            kind == 0 -> MessageRepository.insertMessage(messages[0])
            else -> MessageRepository.insertMessages(messages)
        }
        return messages.size
    }
}
