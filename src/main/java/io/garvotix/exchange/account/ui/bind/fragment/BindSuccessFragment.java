/*
 * Shows the success message for a just-bound contact, with a button that closes the host activity.
 * onCreateView inflates the binding. onViewCreated then reads the "bindType" argument and the
 * AccountStore user to pick the message and fill it in.
 */
package io.garvotix.exchange.account.ui.bind.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account2.AccountStore;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.ui.bind.entity.BindType;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentBindSuccessLayoutBinding;
import io.fubit.exchange.R;

/**
 * Shown over the bind form once an email or phone is bound (argument "bindType"); the button closes
 * the screen.
 */
public class BindSuccessFragment extends BaseFragment {
    public FragmentBindSuccessLayoutBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBindSuccessLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing argument bundle or a missing bindType counts as an email bind below, so the
        // email message is the default.
        BindType bindType = getArguments() == null ? null : (BindType) getArguments().getSerializable("bindType");
        boolean email = bindType == null || bindType.isEmail();
        User user = AccountStore.instance.getUser();
        // The contact stays empty when no user is loaded. A null email or phone is turned into ""
        // when formatting, so the message never reads "null".
        String contact = "";
        if (user != null) {
            contact = email ? user.getEmail() : AccountStore.instance.getDialCodePhone();
        }
        binding.textView.setText(getString(email ? R.string.app_account_bind_email_success
                : R.string.app_account_bind_phone_success, contact == null ? "" : contact));
        // Finishing the host activity closes the whole screen, not only this fragment.
        binding.button.setOnClickListener(v -> getHostActivity().finish());
        binding.button.setText(R.string.app_confirm);
    }
}
