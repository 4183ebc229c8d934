/*
 * Click handler for the notification dialog's buttons, chosen by action. Action 0 only closes the
 * dialog. Any other value first tries to get notifications enabled and then closes the dialog. On
 * API 33 and later this goes through the POST_NOTIFICATIONS runtime permission, and on older
 * versions it goes straight to the settings page.
 */
package app.notification;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.main.dialog.NotificationDialogFragment;

public final class NotificationDialogClickListener implements View.OnClickListener {
    public final int action;
    public final NotificationDialogFragment fragment;

    public NotificationDialogClickListener(NotificationDialogFragment notificationDialogFragment, int action) {
        this.action = action;
        this.fragment = notificationDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.dismiss();
                break;
            default:
                NotificationDialogFragment notificationDialogFragment = fragment;
                // The application context decides whether notifications are already enabled. If
                // they are, no prompt appears and the dialog just closes.
                if (!NotificationManagerCompat.from(BMApplication.getInstance()).areNotificationsEnabled()) {
                    FragmentActivity requireActivity = notificationDialogFragment.requireActivity();
                    if (Build.VERSION.SDK_INT >= 33) {
                        // This applies only when the permission is denied. With no rationale to
                        // show, the settings page opens. Otherwise the permission is requested
                        // with request code 100, which comes back in the activity's permission
                        // result.
                        if (ContextCompat.checkSelfPermission(requireActivity, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_DENIED) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                    requireActivity, "android.permission.POST_NOTIFICATIONS")) {
                                NotificationDialogFragment.openNotificationSettings(requireActivity);
                            } else {
                                ActivityCompat.requestPermissions(requireActivity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 100);
                            }
                        }
                    } else if (!NotificationManagerCompat.from(requireActivity).areNotificationsEnabled()) {
                        NotificationDialogFragment.openNotificationSettings(requireActivity);
                    }
                }
                // This line is reached on every path of the default branch, so the dialog closes
                // whether or not anything was asked.
                notificationDialogFragment.dismiss();
                break;
        }
    }
}
