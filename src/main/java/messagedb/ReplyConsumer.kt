package messagedb

import call.MethodCall
import com.google.gson.Gson
import io.reactivex.functions.Consumer

/**
 * Answers one "option_database" call from Flutter with the result of its database operation.
 * operation: 0 delete expired, 1 delete redundant accounts, 2 insert one, 3 insert list (these
 * answer true once done), 4 query messages (answers the messages as a JSON array string).
 */
class ReplyConsumer(
    private val result: MethodCall,
    private val operation: Int,
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (operation) {
            4 -> result.reply(Gson().toJson(value ?: emptyList<Any>()))
            else -> result.reply(true)
        }
    }
}
