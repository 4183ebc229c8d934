package io.garvotix.exchange.base.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.datastate.StatusResult
import app.dialog.BaseObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import toast.ToastUtil

/**
 * Base of the app's fragments. Subclasses inflate their own view binding in onCreateView. It
 * gives them the host activity/context, a progress dialog, the Rx observers that report into a
 * ResultCallback and the handling of loading/error states, the same as BaseActivity. Requests
 * made through createObserver end with the view, since their callbacks work on it.
 */
open class BaseFragment : Fragment() {

    private val observerDisposables = CompositeDisposable()

    private var loadingDialog: LoadingDialog? = null

    /** Keeps d to be disposed with the view, like the requests made through createObserver. */
    fun addDisposable(d: Disposable) {
        observerDisposables.add(d)
    }

    /** The activity this fragment is attached to; throws when it is not attached. */
    fun getHostActivity(): FragmentActivity {
        return requireActivity()
    }

    /** The same as getHostActivity(). */
    fun getBaseActivity(): FragmentActivity = getHostActivity()

    /** The context this fragment is attached to; throws when it is not attached. */
    fun getHostContext(): Context {
        return requireContext()
    }

    /**
     * An observer that passes each value to callback. With showLoading the progress dialog is
     * shown until the request ends; with showErrorToast a failed request shows its message.
     */
    @JvmOverloads
    fun createObserver(
        callback: ResultCallback,
        showLoading: Boolean = false,
        showErrorToast: Boolean = false
    ): BaseObserver {
        return ResultCallbackObserver(
            callback,
            if (showLoading) loadingDialog() else null,
            showErrorToast,
            observerDisposables
        )
    }

    /**
     * Mirrors a request state: LOADING shows the progress dialog, any other state closes it, and
     * with show an ERROR state also shows its message.
     */
    @JvmOverloads
    fun updateLoading(result: StatusResult?, show: Boolean = false) {
        if (result == null) return
        if (result.isLoading) {
            showProgressbarLoading()
        } else {
            hideLoading()
            if (show) {
                handleErrorToast(result)
            }
        }
    }

    /** Shows the message of an ERROR state; other states show nothing. */
    fun handleErrorToast(result: StatusResult?) {
        if (result != null && result.isError) {
            ToastUtil.show(result.message)
        }
    }

    fun showLoading() {
        showProgressbarLoading()
    }

    /** Shows the progress dialog; does nothing while the fragment is not attached. */
    fun showProgressbarLoading() {
        if (activity == null) return
        loadingDialog().show()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    /** Hides the soft keyboard of the focused view (or of this fragment's view). */
    fun hideKeyboard() {
        val host = activity ?: return
        val token = (host.currentFocus ?: view)?.windowToken ?: return
        val imm = host.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(token, 0)
    }

    private fun loadingDialog(): LoadingDialog {
        return loadingDialog ?: LoadingDialog(requireActivity()).also { loadingDialog = it }
    }

    override fun onDestroyView() {
        observerDisposables.clear()
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroyView()
    }
}
