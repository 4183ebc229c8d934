/*
 * Prompts the user to turn on app notifications and rate-limits the prompt.
 * shouldShowNotificationPrompt allows it only while notifications are off and at least three days
 * have passed since the last dismissal. onDismiss stores that time in MMKV under
 * "notification_time_cancle". openNotificationSettings opens the app's notification settings and
 * falls back to its details screen. The dialog's two buttons are handled by
 * NotificationDialogClickListener, built with codes 0 and 1.
 */
package io.garvotix.exchange.main.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.tencent.mmkv.MMKV;

import io.garvotix.exchange.base.ui.BaseDialogFragment;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.databinding.DialogNoticationSwitchBinding;
import io.fubit.exchange.R;

import app.notification.NotificationDialogClickListener;

public class NotificationDialogFragment extends BaseDialogFragment {

    public DialogNoticationSwitchBinding binding;
    public final static int INITIAL_VALUE = 0;


    public static void openNotificationSettings(FragmentActivity fm) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, fm.getPackageName());
            // The app_package and app_uid extras are added next to the standard Settings extras.
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, fm.getApplicationInfo().uid);

            intent.putExtra("app_package", fm.getPackageName());
            intent.putExtra("app_uid", fm.getApplicationInfo().uid);
            fm.startActivity(intent);
        } catch (Exception e) {
            // If starting that intent throws, the app details screen is opened instead. This
            // second startActivity is outside the try.
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", fm.getPackageName(), null));
            fm.startActivity(intent);
        }
    }

    public static boolean shouldShowNotificationPrompt() {
        boolean isEnable = NotificationManagerCompat.from(BMApplication.getInstance()).areNotificationsEnabled();
        if (!isEnable) {
            MMKV mmkv = MMKV.defaultMMKV();
            // With no stored time the default 0 is used, so the prompt shows as soon as
            // notifications are off.
            long key = mmkv.decodeLong("notification_time_cancle", 0);
            long currentTime = System.currentTimeMillis();
            // The window is 3 days, which is 259,200,000 ms; that fits in int, and the difference
            // is compared as long.
            if (currentTime - key > (3 * 24 * 60 * 60 * 1000)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Replaces the default window background with an empty drawable, so only the layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogNoticationSwitchBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including the automatic one in onViewCreated, so each close
        // restarts the three-day window.
        MMKV.defaultMMKV().encode("notification_time_cancle", System.currentTimeMillis());
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside taps do not close the dialog.
        setCancelable(false);
        binding.ivCancel.setOnClickListener(new NotificationDialogClickListener(this, 0));
        binding.dialogBtnSure.setOnClickListener(new NotificationDialogClickListener(this, 1));
        // When notifications are already on, the dialog dismisses itself at once. That dismissal
        // also records the time through onDismiss.
        if (NotificationManagerCompat.from(BMApplication.getInstance()).areNotificationsEnabled()) {
            dismiss();
        }

        boolean isEnable = NotificationManagerCompat.from(BMApplication.getInstance()).areNotificationsEnabled();
        // The "open" texts are set only while notifications are off; otherwise the layout's own
        // texts stay.
        if (!isEnable) {
            binding.tvTitle.setText(getResources().getString(R.string.app_dialog_notification_open_title));
            binding.tvContent.setText(getResources().getString(R.string.app_dialog_notification_content));
            binding.dialogBtnSure.setText(getResources().getString(R.string.app_dialog_notification_open));
        }
    }


}
