/*
 * Acts as an RxJava Consumer whose work is picked by kind. Kind 0 saves an incoming User to
 * AccountStore and then posts a UserInfoChangedEvent, kind 1 caches a BaseHttpResult under
 * argument, and any other kind caches the raw value with argument.
 */
package app.account.ui

import app.account2.AccountStore
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.functions.Consumer
import loginevent.UserInfoChangedEvent
import org.greenrobot.eventbus.EventBus

class ChainedConsumer(
    private val argument: String,
    private val kind: Int,
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val user = value as User
                // Saving comes before the post, so any event subscriber that reads AccountStore
                // sees the new user.
                AccountStore.getInstance().saveUser(user)
                val event = UserInfoChangedEvent()
                EventBus.getDefault().post(event)
            }
            1 -> {
                val result = value as BaseHttpResult<*>
                RxSchedulersHelper.cacheHttpResult(argument, result)
            }
            else -> RxSchedulersHelper.cacheObject(value, argument)
        }
    }
}
