/*
 * Applies view-model results to the dialog's connection rows. With index 0, a successful bind-info
 * result sets the Google row and the Apple row separately: each is shown as connected, with its
 * email and a disconnect button, or as not connected with only a connect button. With any other
 * index, the value is treated as an unbind result. Success calls loadBindInfo so the rows can be
 * refreshed, and an error shows its message as a toast. Each index assumes that a matching
 * LiveData feeds it.
 */
package calvavio

import androidx.lifecycle.Observer
import app.datastate.DataResult
import app.datastate.StatusResult
import io.garvotix.exchange.account.ui.mine.safecenter.calvavio.AccountConnectionsBottomDialog
import io.garvotix.exchange.account.ui.mine.safecenter.calvavio.CalvaVioBindEntity
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R
import toast.ToastUtil

/**
 * Observes view-model data for the dialog. Index 0 expects bind info as
 * DataResult<CalvaVioBindEntity?>, and any other index expects an unbind result. If the value
 * is not a DataResult, the cast throws.
 */
class SignInStateObserver(
    private val dialog: AccountConnectionsBottomDialog,
    private val index: Int
) : Observer<Any> {


    override fun onChanged(t: Any) {
        when (index) {
            0 -> {
                val result: DataResult<CalvaVioBindEntity?> = t as DataResult<CalvaVioBindEntity?>
                // A result that is not a success leaves the views unchanged and shows no message
                // for bind info.
                if (!result.isSuccess) return
                // A successful result with null data also returns without touching the views.
                val bean: CalvaVioBindEntity = result.data ?: return
                dialog.binding.run {
                    // Only a status of exactly 1 counts as connected. For example, 0 or 2 both
                    // take the not-connected branch.
                    if (bean.google.status == 1) {
                        tvGoogleConnectStatus.text = dialog.getString(R.string.app_account_status_connected)
                        tvGoogleConnectStatus.setTextColor(dialog.resources.getColor(R.color.f_text_1, null))
                        UIUtils.makeVisibility(ivGoogleConnectAccountIcon)
                        UIUtils.makeVisibility(tvGoogleConnectAccount)
                        // The email is written only when the row is connected. In the other branch
                        // the old text stays but is hidden.
                        tvGoogleConnectAccount.text = bean.google.email
                        UIUtils.makeVisibility(mbtGoogleDisconnect)
                        UIUtils.makeGone(mbtGoogleConnect)
                    } else {
                        tvGoogleConnectStatus.text = dialog.getString(R.string.app_account_status_not_connected)
                        tvGoogleConnectStatus.setTextColor(dialog.resources.getColor(R.color.f_text_4, null))
                        UIUtils.makeGone(ivGoogleConnectAccountIcon)
                        UIUtils.makeGone(tvGoogleConnectAccount)
                        UIUtils.makeGone(mbtGoogleDisconnect)
                        UIUtils.makeVisibility(mbtGoogleConnect)
                    }

                    // The Apple row follows the same rules as the Google row and does not depend
                    // on it, so one row can show connected while the other does not.
                    if (bean.apple.status == 1) {
                        tvAppleConnectStatus.text = dialog.getString(R.string.app_account_status_connected)
                        tvAppleConnectStatus.setTextColor(dialog.resources.getColor(R.color.f_text_1, null))
                        UIUtils.makeVisibility(ivAppleConnectAccountIcon)
                        UIUtils.makeVisibility(tvAppleConnectAccount)
                        tvAppleConnectAccount.text = bean.apple.email
                        UIUtils.makeVisibility(mbtAppleDisconnect)
                        UIUtils.makeGone(mbtAppleConnect)
                    } else {
                        tvAppleConnectStatus.text = dialog.getString(R.string.app_account_status_not_connected)
                        tvAppleConnectStatus.setTextColor(dialog.resources.getColor(R.color.f_text_4, null))
                        UIUtils.makeGone(ivAppleConnectAccountIcon)
                        UIUtils.makeGone(tvAppleConnectAccount)
                        UIUtils.makeGone(mbtAppleDisconnect)
                        UIUtils.makeVisibility(mbtAppleConnect)
                    }

                }
            }
            1 -> {
                // Reload the binding state once the request succeeds
                val statusResult: StatusResult = t as DataResult<*>
                if (statusResult.isSuccess) {
                    dialog.calvaVioViewModel.loadBindInfo()
                } else if (statusResult.isError) {
                    ToastUtil.show(statusResult.message)
                }
            }
            else -> {
                // Reload the binding state once the request succeeds
                val statusResult: StatusResult = t as DataResult<*>
                if (statusResult.isSuccess) {
                    dialog.calvaVioViewModel.loadBindInfo()
                } else if (statusResult.isError) {
                    ToastUtil.show(statusResult.message)
                }
            }
        }

    }
}
