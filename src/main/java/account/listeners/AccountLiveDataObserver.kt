/*
 * Observes three LiveData streams of the account fragment, choosing its handling by the kind code
 * fixed at construction. Kind 0 takes a DataResult carrying KYC data and passes its status to the
 * fragment. Kind 1 takes an UpdateResult and drives the update dot, the update dialog or the
 * up-to-date toast. Any other kind binds a User. Each branch casts the incoming value without a
 * check, so the observer must be attached to a stream whose values match its kind, or the cast
 * throws.
 */
package account.listeners

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import app.account2.AccountStore
import app.datastate.DataResult
import app.datastate.UpdateResult
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.entity.UserKyc
import io.garvotix.exchange.account.ui.mine.AccountFragment
import io.garvotix.exchange.main.update.UpdateDialogFragment
import io.fubit.exchange.R
import toast.ToastUtil

class AccountLiveDataObserver(val fragment: AccountFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                // A null emission makes this cast throw, so the stream is expected never to emit
                // null.
                val user = it as DataResult<*>
                user.apply {
                    if (this.isSuccess) {
                        // On success the data is taken to be a UserKyc, and its status drives the
                        // fragment's KYC display.
                        fragment.updateKycStatus((this.data as UserKyc).ixrerexStatus)
                    } else if (this.isError) {
                        // When the request fails, the stored Ixrerex status is used instead. The
                        // error toast appears only when that stored status is non-empty; otherwise
                        // the failure is silent.
                        val ixrerexStatus = AccountStore.getIxrerexStatus2()
                        if (!TextUtils.isEmpty(ixrerexStatus)) {
                            fragment.updateKycStatus(ixrerexStatus)
                            fragment.handleErrorToast(this)
                        }
                    }
                }
            }
            1 -> {
                val updateResult = it as UpdateResult
                updateResult.apply {
                    when {
                        isSuccess -> {
                            fragment.hideLoading()
                            // A successful UpdateResult must carry data, or this throws.
                            data!!.apply {
                                if (this.hasUpdate()) {
                                    fragment.binding.updateDot.visibility = View.VISIBLE
                                    // isSelfCheck is set from the request's refresh flag (see
                                    // SwitchObserver kind 3). The dialog and the up-to-date toast
                                    // show only for such checks, while other checks only reveal
                                    // the dot.
                                    if (this.isSelfCheck) {
                                        UpdateDialogFragment.create(this)
                                                .show(fragment.childFragmentManager, "UpdateDialogFragment")
                                    }
                                } else if (this.isSelfCheck) {
                                    ToastUtil.show(fragment.resources.getString(R.string.app_up_to_minute_version))
                                }
                            }
                        }
                        this.isError -> {
                            fragment.hideLoading()
                            // Update-check errors are shown only when the result is forced; other
                            // errors just clear the loading state.
                            if (this.isForced) {
                                fragment.handleErrorToast(this)
                            }
                        }
                    }

                }
            }
            else -> {
                val user = it as DataResult<*>
                user.apply {
                    if (this.isSuccess) {
                        // The User result is bound only on success, and failures here are ignored.
                        fragment.bindUserInfo(this.data!! as User)
                    }
                }
            }
        }
    }
}
