package io.garvotix.exchange.base.ui

import android.content.Context
import android.content.res.Configuration
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.datastate.StatusResult
import app.dialog.BaseObserver
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment
import io.garvotix.library.core.language.LocalManageUtil
import io.reactivex.disposables.CompositeDisposable
import toast.ToastUtil

/**
 * Base of the app's activities. Subclasses set their own content view (usually a view binding)
 * and may put a toolbar in as support action bar and call showBack. It gives them the shared
 * progress dialog, the Rx observers that report into a ResultCallback, the handling of
 * loading/error states and the dialog shown when the server ends the session.
 */
open class BaseActivity : AppCompatActivity() {

    /** Subscriptions made through createObserver; released in onDestroy. */
    private val observerDisposables = CompositeDisposable()

    private var loadingDialog: LoadingDialog? = null

    /** Each screen is made in the language the user chose (saved "bf_language"). */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocalManageUtil.wrapContext(newBase, LocalManageUtil.getSavedLanguage(newBase)))
    }

    /**
     * Shows the back arrow on the support action bar. Pressing it acts like the Back key.
     * Does nothing while no action bar is set.
     */
    fun showBack() {
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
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

    fun showProgressbarLoading() {
        loadingDialog().show()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    /** True while the app shows its dark theme. */
    fun isNight(): Boolean {
        return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Tells the user that the session has ended (the account was already logged out by the
     * caller). The one button opens the log-in screen as a new task; the dialog can't be
     * cancelled. Shown once: a dialog already up, or a saved state, skips it.
     */
    fun showLogOutDialog(message: String?) {
        if (isFinishing || supportFragmentManager.isStateSaved
            || supportFragmentManager.findFragmentByTag(LOG_OUT_DIALOG_TAG) != null
        ) {
            return
        }
        val dialog = SampleDialogFragment.newInstance()
        dialog.content = message
        dialog.hideCancelButton = true
        dialog.cancelable = false
        dialog.buttonClickListener = RhListClickListener(this, 0)
        dialog.show(supportFragmentManager, LOG_OUT_DIALOG_TAG)
    }

    private fun loadingDialog(): LoadingDialog {
        return loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }
    }

    override fun onDestroy() {
        observerDisposables.clear()
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }
}

private const val LOG_OUT_DIALOG_TAG = "log_out_dialog"
