package io.garvotix.exchange.base.ui

import app.dialog.BaseObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import toast.ToastUtil

/**
 * The observer createObserver of BaseActivity and BaseFragment hands out. Each value goes to
 * the callback. loading, when given, is shown from subscription until the first value, the end
 * of the stream or an error. A failure reported by BaseObserver shows its message as a toast
 * when showErrorToast is set. The subscription joins the host's disposables, so it ends with
 * the host.
 */
class ResultCallbackObserver(
    private val callback: ResultCallback,
    private val loading: LoadingDialog?,
    private val showErrorToast: Boolean,
    private val disposables: CompositeDisposable
) : BaseObserver() {

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        disposables.add(d)
        loading?.show()
    }

    override fun onSuccess(t: Any) {
        loading?.dismiss()
        callback.onResult(t)
    }

    override fun onFailure(code: Int, msg: String) {
        loading?.dismiss()
        if (showErrorToast) {
            ToastUtil.show(msg)
        }
    }

    override fun onError(e: Throwable) {
        // BaseObserver ends some errors (log-out codes) without onFailure, so the loading view
        // is closed here first.
        loading?.dismiss()
        super.onError(e)
    }

    override fun onComplete() {
        loading?.dismiss()
    }
}
