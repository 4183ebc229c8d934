/*
 * Account screen that inflates its layout, takes a HomeInitViewModel and sends the model's KYC,
 * version and user LiveData to AccountCenterObserver instances, told apart by index 0, 1 and 2.
 * onResume reads the login state from AccountStore each time the screen returns and switches
 * between the log-in row and the user block. For a logged-in user it shows the stored user at once
 * and then asks the model for fresh KYC and user data. showKycStatus and showUserInfo are public,
 * so the observers can push results into the views.
 */
package io.garvotix.exchange.account.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import account.listeners.AccountCenterClickListener;
import account.listeners.AccountCenterObserver;
import app.account2.AccountStore;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityAccountCenterBinding;
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel;
import io.fubit.exchange.R;

/**
 * The older account screen: the user (or a log-in entry), the KYC state and the version check.
 * Its results come through AccountCenterObserver: 0 KYC, 1 version, 2 user.
 */
public class AccountCenterActivity extends BaseActivity {
    public static final int initMarker = 0;

    public ActivityAccountCenterBinding binding;
    public HomeInitViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A ViewModelProvider scoped to this activity returns the same model across configuration
        // changes, so requests already started still report to the new instance.
        viewModel = new ViewModelProvider(this).get(HomeInitViewModel.class);
        viewModel.kycResult.observe(this, new AccountCenterObserver(this, 0));
        viewModel.updateResult.observe(this, new AccountCenterObserver(this, 1));
        viewModel.userResult.observe(this, new AccountCenterObserver(this, 2));
        binding.tvLogin.setText(R.string.app_login_signup_login);
        binding.tvCheckUpdate.setText(R.string.app_account_check_update);
        binding.llUnLogin.setOnClickListener(new AccountCenterClickListener(this, 0));
        binding.ivClose.setOnClickListener(new AccountCenterClickListener(this, 1));
        // A manual check passes true and shows the progress bar; the automatic check in onResume
        // passes false and shows none.
        binding.llCheckUpdate.setOnClickListener(v -> {
            showProgressbarLoading();
            viewModel.checkAppVersion(true);
        });
        binding.updateBadge.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean loggedIn = AccountStore.instance.isLoggedIn();
        binding.llUnLogin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        binding.llUserInfo.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (loggedIn) {
            showUserInfo(AccountStore.instance.getUser());
            viewModel.loadUserKyc();
            viewModel.getUserInfo();
        }
        // Runs on every resume, whether or not the user is logged in.
        viewModel.checkAppVersion(false);
    }

    /** The KYC (liveness) state: "notStart"/empty, "pending", "done" or "failed". */
    public final void showKycStatus(String ixrerexStatus) {
        // A null or empty status hides the label just as "notStart" does.
        if (TextUtils.isEmpty(ixrerexStatus) || TextUtils.equals(ixrerexStatus, "notStart")) {
            binding.tvKycStatus.setVisibility(View.GONE);
            return;
        }
        binding.tvKycStatus.setVisibility(View.VISIBLE);
        if (TextUtils.equals(ixrerexStatus, "pending")) {
            binding.tvKycStatus.setText(R.string.app_kyc_auth_pending);
        } else if (TextUtils.equals(ixrerexStatus, "done")) {
            binding.tvKycStatus.setText(R.string.app_account_verified);
        } else {
            // Any status not matched above falls here, not only "failed"; an unknown value also
            // shows the failed text.
            binding.tvKycStatus.setText(R.string.app_account_verify_failed);
        }
    }

    public final void showUserInfo(User user) {
        if (user == null) {
            return;
        }
        String name = user.getUsername();
        // Falls back to email or phone when the username is empty, so a user with no username
        // shows their email or phone number instead.
        binding.tvNameOrPhone.setText(TextUtils.isEmpty(name) ? user.getEmailOrPhone() : name);
        binding.tvUid.setText("UID " + user.getUID());
    }
}
