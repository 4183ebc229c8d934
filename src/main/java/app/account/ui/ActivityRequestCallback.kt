/*
 * A progress-showing subscriber shared by three screens, where the constructor used fixes key and,
 * with it, the behaviour: 0 for account info, 2 for the safety center and 1 for language choice.
 * For keys 0 and 2 the subscription is handed to the activity. Both success and failure then clear
 * the stored account, open login and finish the screen, and failure also shows the message as a
 * toast. For key 1, success only finishes the language screen and failure does nothing here.
 */
package app.account.ui

import io.garvotix.exchange.account.ui.login.LoginActivity
import io.garvotix.exchange.account.ui.mine.info.AccountInfoActivity
import io.garvotix.exchange.account.ui.mine.language.ChooseLanguageActivity
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.base.ui.BaseActivity
import io.reactivex.disposables.Disposable
import app.dialog.ProgressSubscriber
import app.account2.AccountStore
import toast.ToastUtil

class ActivityRequestCallback : ProgressSubscriber {

    private val key: Int
    private val activity: BaseActivity

    constructor(act: AccountInfoActivity) : super(act) {
        key = 0
        activity = act
    }

    /**
     * The progress UI is bound to host, while act is the screen that receives the disposable and
     * is later finished.
     */
    constructor(act: SafeCenterActivity, host: SafeCenterActivity) : super(host) {
        key = 2
        activity = act
    }

    constructor(act: ChooseLanguageActivity, host: ChooseLanguageActivity, message: String?) : super(host, message) {
        key = 1
        activity = act
    }

    override fun onSubscribe(d: Disposable) {
        // super runs first in every case. Keys 0 and 2 then keep d on the activity so it holds a
        // handle to the running request.
        when (key) {
            0 -> {
                super.onSubscribe(d)
                (activity as AccountInfoActivity).disposable = d
            }
            2 -> {
                super.onSubscribe(d)
                (activity as SafeCenterActivity).disposable = d
            }
            else -> super.onSubscribe(d)
        }
    }

    override fun onSuccess(t: Any) {
        when (key) {
            0 -> handleResult(t as BaseHttpResult<Any>?)

            1 -> {
                val isSuccess: Boolean = t as Boolean
                (activity as ChooseLanguageActivity).finish()
            }
            else -> handleResult(t as BaseHttpResult<Any>?)
        }
    }

    /**
     * Key 1 has no failure handling, so the language screen stays open.
     */
    override fun onFailure(errCode: Int, msg: String) {
        when (key) {
            0 -> {
                ToastUtil.show(msg)
                AccountStore.instance.logout()
                LoginActivity.startLogin(activity)
                (activity as AccountInfoActivity).finish()
            }
            2 -> {
                ToastUtil.show(msg)
                AccountStore.instance.logout()
                LoginActivity.startLogin(activity)
                (activity as SafeCenterActivity).finish()
            }
            else -> {

            }
        }
    }

    /**
     * The result is never read, so any successful response logs out. Any key other than 0 is cast
     * to SafeCenterActivity, so only keys 0 and 2 may reach this method.
     */
    fun handleResult(result: BaseHttpResult<Any>?) {
        when (key) {
            0 -> {
                AccountStore.instance.logout()
                LoginActivity.startLogin(activity)
                (activity as AccountInfoActivity).finish()
            }
            else -> {
                AccountStore.instance.logout()
                LoginActivity.startLogin(activity)
                (activity as SafeCenterActivity).finish()
            }
        }
    }

}
