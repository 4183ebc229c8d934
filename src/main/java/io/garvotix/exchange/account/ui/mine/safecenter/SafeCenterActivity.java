/*
 * Shows and edits the account's security settings: email and phone binding, two-factor (Google
 * code) binding, app lock, fingerprint lock, anti-phishing code, password change, account freeze
 * and account connections. onCreate binds the views, routes every row click to onClick and
 * subscribes to GABindViewmodel results, while onResume re-reads AccountStore and LockSettings so
 * the rows reflect changes made in screens started from here. Phone and email unbinding, Google
 * code binding and contact-binding prompts go through dialog fragments whose callbacks get this
 * activity. onActivityResult handles lock-pattern and fingerprint results, and onDestroy dismisses
 * any verify dialogs still attached under the tags used when they were shown.
 */
package io.garvotix.exchange.account.ui.mine.safecenter;

import io.garvotix.exchange.main.lockactivity.PatternPasswordWordVerifyActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import app.account2.AccountStore;
import app.analytics.Analytics;
import app.lock.LockSettings;
import toast.ToastUtil;

import io.garvotix.exchange.account.entity.Registration;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.ui.bind.BindActivity;
import io.garvotix.exchange.account.ui.bind.entity.BindType;
import io.garvotix.exchange.account.ui.mine.fish.FishCodeActivity;
import io.garvotix.exchange.account.ui.mine.safecenter.freeze.FreezeActivity;
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.viewmodel.GABindViewmodel;
import io.garvotix.exchange.account.ui.mine.safecenter.calvavio.AccountConnectionsBottomDialog;
import io.garvotix.exchange.account.ui.mine.safecenter.updatepwd.UpdatePwdActivity;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.fubit.exchange.R;
import io.reactivex.disposables.Disposable;

import safecenter.listeners.GaBindVerifyCallback;
import safecenter.listeners.SafeCenterCheckedListener;
import safecenter.listeners.SafeCenterResultObserver;
import safecenter.listeners.SafeCenterVerifyCallback;

public class SafeCenterActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_STATUS_CODE = 0;
    public Toolbar toolbar;

    public LinearLayout emailBindLayout;
    public TextView emailText;

    public LinearLayout phoneBindLayout;
    public TextView phoneText;

    public LinearLayout googleCodeBindLayout;
    public TextView googleCodeStatusText;
    public SwitchCompat googleLockSwitch;

    public LinearLayout resetPasswordLayout;

    public SwitchCompat fingerLockSwitch;
    public SwitchCompat appLockSwitch;

    public LinearLayout antiPhishingLayout;
    public TextView antiPhishingStatusText;

    public LinearLayout freezeLayout;

    public LinearLayout accountConnectionsLayout;

    /**
     * Created in onCreate under the key "account_count"; its three LiveData streams feed
     * SafeCenterResultObserver instances, told apart by the index passed in.
     */
    public GABindViewmodel gaBindViewModel;

    /**
     * Rx disposable, disposed in onDestroy
     */
    public Disposable disposable;

    public boolean hasPendingGaBind;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_center);
        toolbar = findViewById(R.id.toolbar);
        emailBindLayout = findViewById(R.id.ll_email_bind);
        emailText = findViewById(R.id.tv_email);
        phoneBindLayout = findViewById(R.id.ll_phone_bind);
        phoneText = findViewById(R.id.tv_phone);
        googleCodeBindLayout = findViewById(R.id.ll_bind_google_code);
        googleCodeStatusText = findViewById(R.id.tv_google_code_status);
        googleLockSwitch = findViewById(R.id.sc_google_lock);
        fingerLockSwitch = findViewById(R.id.sc_lock_finger);
        appLockSwitch = findViewById(R.id.sc_lock);
        resetPasswordLayout = findViewById(R.id.ll_reset_pass_word);
        antiPhishingLayout = findViewById(R.id.ll_ant_phishing_code);
        antiPhishingStatusText = findViewById(R.id.tv_ant_phishing_status);
        freezeLayout = findViewById(R.id.ll_freeze);
        accountConnectionsLayout = findViewById(R.id.ll_account_connections);
        // Every clickable row uses this activity as its listener, so a row added here also needs a
        // case in onClick.
        emailBindLayout.setOnClickListener(this);
        phoneBindLayout.setOnClickListener(this);
        googleCodeBindLayout.setOnClickListener(this);
        resetPasswordLayout.setOnClickListener(this);
        antiPhishingLayout.setOnClickListener(this);
        freezeLayout.setOnClickListener(this);
        accountConnectionsLayout.setOnClickListener(this);
        antiPhishingLayout.setVisibility(View.VISIBLE);
        resetPasswordLayout.setVisibility(View.VISIBLE);

        setSupportActionBar(toolbar);

        // The explicit key means any other lookup on this activity that names the same key and
        // class gets this same instance.
        gaBindViewModel = new ViewModelProvider(this).get("account_count", GABindViewmodel.class);
        // The same observer class serves all three streams; the second constructor argument (0, 1,
        // 2) tells it which result it is handling.
        Observer resultObserver = new SafeCenterResultObserver(this, 0);
        gaBindViewModel.keyLiveData.observe(this, resultObserver);

        Observer gaStatusResultObserver = new SafeCenterResultObserver(this, 1);
        gaBindViewModel.userInfoLiveData.observe(this, gaStatusResultObserver);

        Observer unbindObserver = new SafeCenterResultObserver(this, 2);
        gaBindViewModel.unbindResult.observe(this, unbindObserver);

        // Runs on every onCreate, including recreation, while the launching intent carries
        // bindGa=true, so the Google code verify dialog opens straight away.
        if (getIntent() != null && getIntent().hasExtra("bindGa") && getIntent().getBooleanExtra("bindGa", false)) {
            showGoogleCodeVerify();
        }
    }

    /**
     * Text follows AccountStore: the bound email or dial-code phone is shown, and otherwise the
     * "not bound" string. Called from onResume, so it updates after returning from BindActivity.
     */
    public final void refreshBindingStatus() {
        String userEmail = AccountStore.instance.getUserEmail();
        String dialCodePhone = "";
        if (AccountStore.instance.isEmailAccount()) {
            emailText.setText(userEmail);
        } else {
            emailText.setText(getResources().getString(R.string.app_account_no_bound));
        }

        if (AccountStore.instance.hasPhone()) {
            dialCodePhone = AccountStore.instance.getDialCodePhone();
            phoneText.setText(dialCodePhone);
        } else {
            phoneText.setText(getResources().getString(R.string.app_account_no_bound));
        }

        // In all three branches both rows end up clickable. Only the branch for a registration
        // type other than EMAIL or PHONE also clears the compound drawables on both texts.
        Registration registration2 = AccountStore.instance.getRegistration2();
        if (registration2 == Registration.EMAIL) {
            emailBindLayout.setClickable(true);
            phoneBindLayout.setClickable(true);
        } else if (registration2 == Registration.PHONE) {
            phoneBindLayout.setClickable(true);
            emailBindLayout.setClickable(true);
        } else {
            emailText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            phoneText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            emailBindLayout.setClickable(true);
            phoneBindLayout.setClickable(true);
        }
    }

    /**
     * With two-factor required, the row stops being clickable and the switch is shown checked.
     * Otherwise the switch is hidden and the row can be clicked to start binding.
     */
    public final void refreshGoogleCodeStatus() {
        User user = AccountStore.instance.getUser();
        if (user != null && user.isTwoFactorRequired()) {
            googleCodeBindLayout.setClickable(false);
            googleCodeStatusText.setVisibility(View.GONE);
            googleCodeStatusText.setText("");
            googleLockSwitch.setVisibility(View.VISIBLE);
            googleLockSwitch.setChecked(true);
            // The listener is attached after setChecked(true), so on first display setting the
            // checked state does not trigger SafeCenterCheckedListener.
            googleLockSwitch.setOnCheckedChangeListener(new SafeCenterCheckedListener(this, 2));
        } else {
            googleCodeStatusText.setText(getString(R.string.app_account_no_bound));
            googleCodeStatusText.setTextColor(getResources().getColor(R.color.theme_txt_color_sub));
            googleLockSwitch.setVisibility(View.GONE);
            googleCodeStatusText.setVisibility(View.VISIBLE);
            googleCodeBindLayout.setClickable(true);
        }
    }

    // ====================== 2FA binding related method  =================

    /**
     * Verify user's account when bind google code
     */
    public final void showGoogleCodeVerify() {
        String subtitle;
        GaBindVerifyCallback callback = new GaBindVerifyCallback(this, 0);
        Bundle bundle = new Bundle();
        String title = getResources().getString(R.string.app_ga_open_verify_title);
        subtitle = getResources().getString(R.string.app_account_bing_generate_google_key);

        AuthVerifyDialogFragment verifyDialogFragment = new AuthVerifyDialogFragment();
        // Every code the account has is asked for, and the email field keeps its place. The contact helper stays
        // hidden, so the bundle is left empty.
        verifyDialogFragment.isLoginVerify = true;
        verifyDialogFragment.reorderEmailView = false;
        verifyDialogFragment.showTips = false;
        verifyDialogFragment.callback = callback;
        verifyDialogFragment.title = title;
        verifyDialogFragment.contactBundle = bundle;
        verifyDialogFragment.showContactHelper = false;
        verifyDialogFragment.subtitle = subtitle;
        verifyDialogFragment.hintText = null;
        verifyDialogFragment.verifyInstruction = null;
        // The "ga_open" tag is what onDestroy searches for to dismiss this dialog.
        verifyDialogFragment.show(getSupportFragmentManager(), "ga_open");
    }


    /**
     * Verify user's account when unbind phone/email
     */
    public final void showUnbindVerify(boolean isEmail) {
        // isEmail selects the title, the hint and the callback's target: true unbinds the email,
        // false unbinds the phone.
        SafeCenterVerifyCallback callback = new SafeCenterVerifyCallback(this, isEmail);
        Bundle bundle = new Bundle();
        // The bundle passes both contacts to the dialog because the contact helper is shown in
        // this flow, unlike in showGoogleCodeVerify.
        bundle.putString("email", AccountStore.instance.getUserEmail());
        String title = getString(isEmail ? R.string.app_unbind_email : R.string.app_unbind_phone);

        // Reached from onClick only after both isEmailAccount and hasPhone returned true.
        bundle.putString("phone", AccountStore.instance.getUser().getPhone());
        String hint = isEmail ?
                getResources().getString(R.string.app_unbind_email_can_not_withdraw) :
                getResources().getString(R.string.app_unbind_phone_can_not_withdraw);

        AuthVerifyDialogFragment verifyDialogFragment = new AuthVerifyDialogFragment();

        verifyDialogFragment.isLoginVerify = true;
        verifyDialogFragment.reorderEmailView = false;
        verifyDialogFragment.showTips = false;
        verifyDialogFragment.callback = callback;
        verifyDialogFragment.title = title;
        verifyDialogFragment.contactBundle = bundle;
        verifyDialogFragment.showContactHelper = true;
        verifyDialogFragment.subtitle = null;
        verifyDialogFragment.hintText = hint;
        verifyDialogFragment.verifyInstruction = null;

        // The tag matches the one onDestroy searches for.
        verifyDialogFragment.show(getSupportFragmentManager(), "AuthVerifyDialogFragment");
    }

    /**
     * Asks the user to bind the other contact before unbinding phone/email
     */
    public final void showUnbindNeedBindDialog(boolean isEmail) {
        // Shown when the user tries to unbind the only contact the account has, so at least one
        // contact stays bound.
        SampleDialogFragment dialog = SampleDialogFragment.newInstance();
        dialog.iconResId = R.drawable.svg_warning_big;
        // The title names the other contact: isEmail=true asks the user to bind a phone, and false
        // asks for an email.
        dialog.title = getString(isEmail ? R.string.app_unbind_need_bind_phone : R.string.app_unbind_need_bind_email);
        dialog.closeText = getResources().getString(R.string.app_cancel);
        String confirmText = getString(R.string.bind_phone_window_btn);
        // The confirm button goes to BindOtherContactListener, which gets isEmail so it knows
        // which contact is being unbound.
        dialog.buttonClickListener = new BindOtherContactListener(this, isEmail);
        dialog.okText = confirmText;
        // Shown with an empty tag, so onDestroy does not look for this dialog.
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a successful pattern verification the switch is set again from isAnswerValid
        // rather than trusting its previous state.
        if (requestCode == PatternPasswordWordVerifyActivity.VerifyRequest && resultCode == RESULT_OK) {
            appLockSwitch.setChecked(LockSettings.getInstance().isAnswerValid());
        } else if (requestCode == 1322 && resultCode == RESULT_OK) {
            LockSettings.getInstance().getMmkv().encode("setFinger", false);
            ToastUtil.show(getResources().getString(R.string.biometric_prompt_remove_success));
            // The switch is changed only when it disagrees with the value just stored.
            if (fingerLockSwitch.isChecked()) {
                fingerLockSwitch.setChecked(false);
            }

        } else if (requestCode == 1332 && resultCode == RESULT_OK) {
            LockSettings.getInstance().getMmkv().encode("setFinger", true);
            ToastUtil.show(getResources().getString(R.string.biometric_prompt_add_success));
            if (!fingerLockSwitch.isChecked()) {
                fingerLockSwitch.setChecked(true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The email and phone rows mirror each other. With both contacts bound, the unbind verify
        // dialog is shown. With only the tapped contact bound, the user is asked to bind the other
        // first. With the tapped contact not bound, BindActivity opens to add it. Example: an
        // email account with no phone that taps the email row gets showUnbindNeedBindDialog(true).
        switch (view.getId()) {
            case R.id.ll_email_bind: {
                if (AccountStore.instance.isEmailAccount()) {
                    if (AccountStore.instance.hasPhone()) {
                        showUnbindVerify(true);
                    } else {
                        showUnbindNeedBindDialog(true);
                    }
                } else {
                    BindActivity.start(this, BindType.EMAIL_BIND_ADD);
                }
                break;
            }

            // Same decision as the email row, with the roles of hasPhone and isEmailAccount
            // swapped.
            case R.id.ll_phone_bind: {
                if (AccountStore.instance.hasPhone()) {
                    if (AccountStore.instance.isEmailAccount()) {
                        showUnbindVerify(false);
                    } else {
                        showUnbindNeedBindDialog(false);
                    }
                } else {
                    BindActivity.start(this, BindType.PHONE_BIND_ADD);
                }
            }
            break;

            // Reached only while the row is clickable, which refreshGoogleCodeStatus allows only
            // when two-factor is not required.
            case R.id.ll_bind_google_code:
                showGoogleCodeVerify();
                break;

            case R.id.ll_ant_phishing_code:
                startActivity(new Intent(this, FishCodeActivity.class));
                break;
            case R.id.ll_reset_pass_word: {
                startActivity(new Intent(this, UpdatePwdActivity.class));
            }
            break;

            case R.id.ll_freeze:
                startActivity(new Intent(this, FreezeActivity.class));
                break;
            // Opens the connections sheet with an empty argument bundle.
            case R.id.ll_account_connections: {
                Bundle bundle = new Bundle();
                AccountConnectionsBottomDialog connectionsDialog = new AccountConnectionsBottomDialog();
                connectionsDialog.setArguments(bundle);
                connectionsDialog.show(getSupportFragmentManager(), "account_connections");
                break;
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each lookup casts to AuthVerifyDialogFragment, the type shown under these tags.
        // dismissAllowingStateLoss is used because by destroy time the activity state may already
        // be saved, and a plain dismiss would then throw.
        BaseNoDragBottomSheetDialogFragment openGaDialog = (AuthVerifyDialogFragment) getSupportFragmentManager().findFragmentByTag("ga_open");
        if (openGaDialog != null) {
            openGaDialog.dismissAllowingStateLoss();
        }

        BaseNoDragBottomSheetDialogFragment closeGaDialog = (AuthVerifyDialogFragment) getSupportFragmentManager().findFragmentByTag("ga_close");
        if (closeGaDialog != null) {
            closeGaDialog.dismissAllowingStateLoss();
        }

        BaseNoDragBottomSheetDialogFragment verifyDialog = (AuthVerifyDialogFragment) getSupportFragmentManager().findFragmentByTag("AuthVerifyDialogFragment");
        if (verifyDialog != null) {
            verifyDialog.dismissAllowingStateLoss();
        }

        // Disposes only a subscription that is still active.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so bindings changed in BindActivity or by an unbind appear on
        // return.
        refreshBindingStatus();
        appLockSwitch.setChecked(LockSettings.getInstance().isAnswerValid());
        // A new listener is attached each time, after the stored state has been applied; index 0
        // marks the app-lock switch.
        appLockSwitch.setOnCheckedChangeListener(new SafeCenterCheckedListener(this, 0));
        AccountStore accountStore = AccountStore.instance;
        // The user is read only after isLoggedIn() passes. A logged-out account shows the "none"
        // status.
        if (accountStore.isLoggedIn() && accountStore.getUser().isAntiPhishingCodeSet()) {
            antiPhishingStatusText.setText(getResources().getString(R.string.app_account_safe_update));
        } else {
            antiPhishingStatusText.setText(getResources().getString(R.string.app_account_safe_none));
        }

        // Fingerprint state comes from LockSettings.isFingerprintSet(), and the listener with
        // index 1 is attached after the switch is set.
        fingerLockSwitch.setChecked(LockSettings.getInstance().isFingerprintSet());
        fingerLockSwitch.setOnCheckedChangeListener(new SafeCenterCheckedListener(this, 1));
        refreshGoogleCodeStatus();
        // Logs a screen view for analytics on each resume.
        Analytics.logActivityScreen(this, "安全中心页");
    }
}
