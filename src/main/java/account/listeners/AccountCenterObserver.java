/*
 * Observer for the account center screen in which the kind given at construction decides how each
 * emitted value is cast and shown. Kind 0 expects a DataResult holding a UserKyc and shows its
 * status. Kind 1 expects an UpdateResult and drives the update badge, dialog or toast. Any other
 * kind expects a DataResult holding a User. In every branch, results that are neither success nor
 * error are ignored.
 */
package account.listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import app.account2.AccountStore;
import app.datastate.DataResult;
import app.datastate.UpdateResult;

import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.entity.UserKyc;
import io.garvotix.exchange.account.ui.mine.AccountCenterActivity;
import io.garvotix.exchange.main.entitiy.UpdateEntity;
import io.garvotix.exchange.main.update.UpdateDialogFragment;
import io.fubit.exchange.R;

import toast.ToastUtil;


public final class AccountCenterObserver
        implements Observer {

    public final int kind;

    public final AccountCenterActivity activity;

    public AccountCenterObserver(AccountCenterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    
    @Override
    public final void onChanged(Object value) {

        // A value whose class does not match the kind throws ClassCastException at the cast below.
        switch (kind) {
            case 0:
                DataResult kycResult = (DataResult) value;

                if (kycResult.isSuccess()) {
                    activity.showKycStatus(((UserKyc) kycResult.data).getIxrerexStatus());

                } else if (kycResult.isError()) {
                    // Fall back to the stored status when the request fails
                    final String ixrerexStatus = AccountStore.getIxrerexStatus2();
                    // With no stored status the error is dropped silently, so neither a status nor
                    // the error toast appears.
                    if (!TextUtils.isEmpty(ixrerexStatus)) {
                        activity.showKycStatus(ixrerexStatus);
                        activity.handleErrorToast(kycResult);
                    }
                }
                break;

            case 1:
                UpdateResult updateResult = (UpdateResult) value;

                if (updateResult.isSuccess()) {
                    activity.hideLoading();
                    UpdateEntity updateEntity = updateResult.data;
                    if (updateEntity.hasUpdate()) {
                        // The badge is shown for any update that is found, whether or not the user
                        // started the check.
                        activity.binding.updateBadge.setVisibility(View.VISIBLE);

                        // The install dialog opens only for a self check, so background checks
                        // signal an update through the badge alone.
                        if (updateEntity.isSelfCheck()) {
                            final DialogFragment installHintDialog = UpdateDialogFragment.create(updateEntity);
                            installHintDialog.show(activity.getSupportFragmentManager(), "UpdateDialogFragment");
                        }

                    } else if (updateEntity.isSelfCheck()) {
                        // When no update is found, the up-to-date toast also appears only for a
                        // self check.
                        final String message = activity.getResources().getString(R.string.app_up_to_minute_version);
                        ToastUtil.show(message);
                    }

                } else if (updateResult.isError()) {
                    // Loading is hidden on any error, but the error toast appears only when
                    // isForced is set.
                    activity.hideLoading();
                    if (updateResult.isForced) {
                        activity.handleErrorToast(updateResult);
                    }
                }
                break;
            default:
                // Failed or in-progress user results are ignored, and the current display stays as
                // it is.
                DataResult userResult = (DataResult) value;
                if (userResult.isSuccess()) {
                    activity.showUserInfo((User) userResult.data);
                }
                break;
        }

    }
}
