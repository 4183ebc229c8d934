/*
 * Builds the notification settings view, which has two channel rows with check badges and a push
 * switch. Clicks on the three controls go to NotificationClickListener with kinds 0, 1 and 2. The
 * view model's two LiveData are observed through NotificationChangeObserver with kinds 0 and 1.
 * The badges come from the stored user's notification value, and the push switch mirrors the
 * system setting each time the fragment resumes.
 */
package io.garvotix.exchange.account.ui.mine.notification;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProvider;

import app.account2.AccountStore;
import app.notification.listener.NotificationChangeObserver;
import app.notification.listener.NotificationClickListener;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.ui.mine.notification.viewmodel.NotificationSettingViewModel;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentNotificationSettingBinding;

/**
 * Where account notices go (email or phone, one at a time) and the push switch.
 */
public class NotificationSettingFragment extends BaseFragment {
    public FragmentNotificationSettingBinding binding;
    public NotificationSettingViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNotificationSettingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the view model lives as long as the fragment and not the
        // activity.
        viewModel = new ViewModelProvider(this).get(NotificationSettingViewModel.class);
        // Email channel results (kind 0), phone channel results (kind 1).
        viewModel.notificationSwitchStates.observe(getViewLifecycleOwner(), new NotificationChangeObserver(this, 0));
        // Observing with the view's lifecycle owner stops updates once the view is destroyed, even
        // while the fragment itself lives on.
        viewModel.notificationOptionStates.observe(getViewLifecycleOwner(), new NotificationChangeObserver(this, 1));
        binding.tvEmailNotify.setText(io.fubit.exchange.R.string.app_mine_email_notification);
        binding.tvPhoneNotify.setText(io.fubit.exchange.R.string.app_mine_phone_notification);
        binding.tvPush.setText(io.fubit.exchange.R.string.app_dialog_notification_open_title);
        binding.emailEnabledView.setImageResource(io.fubit.exchange.R.drawable.svg_check_mark);
        binding.phoneEnabledView.setImageResource(io.fubit.exchange.R.drawable.svg_check_mark);
        binding.llEmailNotify.setOnClickListener(new NotificationClickListener(this, 0));
        binding.llPhoneNotify.setOnClickListener(new NotificationClickListener(this, 1));
        binding.pushSwitch.setOnClickListener(new NotificationClickListener(this, 2));
        showChannel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The system setting may have changed while the user was away.
        binding.pushSwitch.setChecked(NotificationManagerCompat.from(getHostContext()).areNotificationsEnabled());
    }

    /** The badge marks the channel the account's notices go to now. */
    private void showChannel() {
        // A missing user counts as an empty value, which hides both badges.
        User user = AccountStore.instance.getUser();
        String notification = user == null ? null : user.getNotification();
        boolean email = !TextUtils.isEmpty(notification)
                && ("email".equalsIgnoreCase(notification) || notification.contains("@"));
        boolean phone = !TextUtils.isEmpty(notification) && !email;
        binding.emailEnabledView.setVisibility(email ? View.VISIBLE : View.GONE);
        binding.phoneEnabledView.setVisibility(phone ? View.VISIBLE : View.GONE);
    }
}
