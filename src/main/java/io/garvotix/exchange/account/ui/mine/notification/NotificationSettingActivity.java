/*
 * Shows a toolbar with a back control and the notification settings title, and puts
 * NotificationSettingFragment into fm_content.
 */
package io.garvotix.exchange.account.ui.mine.notification;

import android.os.Bundle;

import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityNotificationSettingBinding;
import io.fubit.exchange.R;

/**
 * Hosts NotificationSettingFragment, opened from the Mine page.
 */
public class NotificationSettingActivity extends BaseActivity {
    public ActivityNotificationSettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        showBack();
        setTitle(R.string.app_account_notification_setting);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and replacing it again would discard the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fm_content, new NotificationSettingFragment())
                    .commit();
        }
    }
}
