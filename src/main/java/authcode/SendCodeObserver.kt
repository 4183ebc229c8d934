package authcode

import app.dialog.BaseObserver
import io.fubit.exchange.R
import io.garvotix.exchange.base.ui.verify.AuthCountDownTimerViewModel
import io.garvotix.exchange.base.ui.verify.AuthSendType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import toast.ToastUtil
import java.util.concurrent.TimeUnit

/**
 * Answer of a request that sends a verification code (by email, SMS): on success the user is told
 * where it went and the view model's resend countdown runs, posting the seconds left (60 .. 0) to
 * countDownSeconds and then true to countDownFinished; on failure the server's message is shown and
 * 0 is posted, so the send buttons are usable again.
 */
class SendCodeObserver(
    private val viewModel: AuthCountDownTimerViewModel,
    private val type: AuthSendType,
) : BaseObserver() {

    override fun onSuccess(t: Any) {
        when (type) {
            AuthSendType.EMAIL -> ToastUtil.show(R.string.app_login_email_send_success)
            AuthSendType.PHONE -> ToastUtil.show(R.string.app_login_sms_send_success)
            else -> {}
        }
        viewModel.dispose(false, true)
        viewModel.countDownDisposable = Observable
            .intervalRange(0, COUNT_DOWN_SECONDS + 1, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { tick -> viewModel.countDownSeconds.value = COUNT_DOWN_SECONDS - tick },
                { it.printStackTrace() },
                { viewModel.countDownFinished.value = true }
            )
    }

    override fun onFailure(code: Int, msg: String) {
        ToastUtil.show(msg)
        viewModel.countDownSeconds.value = 0L
    }

    private companion object {
        const val COUNT_DOWN_SECONDS = 60L
    }
}
