/*
 * The mode decides the handling: 0 casts the value to a list and posts it as announcement data,
 * and any other mode treats it as a Throwable and posts an error result with code 10.
 */
package app.home.callback

import android.util.Log
import app.datastate.DataResult
import io.garvotix.exchange.home.ui.viewmodel.DashBoardViewModel
import io.reactivex.functions.Consumer

class AnnouncementConsumer(private val viewModel: DashBoardViewModel, private val mode: Int) : Consumer<Any> {
    override fun accept(t: Any?) {
        when(mode){
            0 -> {
                val list = t as List<*>
                viewModel.announcementData.setValue(DataResult(list))
            }
            else -> {
                val msg = t as Throwable?
                viewModel.announcementData.setValue(DataResult(10, msg?.message.toString()))
                Log.e("new_announcement", "err$msg")
            }
        }
    }
}
