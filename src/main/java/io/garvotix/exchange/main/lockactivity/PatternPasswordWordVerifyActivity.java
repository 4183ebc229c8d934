package io.garvotix.exchange.main.lockactivity;

import android.os.Bundle;

import app.account2.AccountStore;
import app.lock.VerifyClickListener;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityPatternPasswordWordVerifyBinding;
import io.fubit.exchange.R;

/**
 * Checks the login password instead of the pattern: before removing or adding a pattern, to unlock
 * the app when the pattern is forgotten, and before a fingerprint change. VerifyResultHandler acts
 * on the answer by verifyType.
 */
public class PatternPasswordWordVerifyActivity extends BaseActivity {
    /** Request code the safety centre and the pattern screens start this screen with. */
    public static final int requestCode = 1122;
    public static final int VerifyRequest = 1122;
    public static final int DEFAULT_VERIFY_INDEX = 0;

    public enum VerifyType {
        /** Remove the pattern lock. */
        VerifyRemoveGWD,
        /** Add a pattern lock: go on to set it up. */
        VerifyAddGWD,
        /** Unlock the app with the password (pattern forgotten). */
        VerifyLogin,
        /** Plain password check; the caller reads RESULT_OK. */
        VerifyPWD
    }

    public ActivityPatternPasswordWordVerifyBinding binding;
    public VerifyType verifyType = VerifyType.VerifyPWD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPatternPasswordWordVerifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        Object type = getIntent().getSerializableExtra("verifyType");
        if (type instanceof VerifyType) {
            verifyType = (VerifyType) type;
        }
        if (verifyType != VerifyType.VerifyLogin) {
            showBack();
        }
        User user = AccountStore.instance.getUser();
        binding.tvTitle.setText(user != null ? user.getEmailOrPhone() : "");
        binding.passwordInput.setHint(getString(R.string.app_login_password_is_empty));
        binding.btnConfirm.setText(R.string.app_confirm);
        binding.tvForgetPwd.setText(R.string.app_login_find_password);
        binding.btnConfirm.setOnClickListener(new VerifyClickListener(this, 0));
        binding.tvForgetPwd.setOnClickListener(new VerifyClickListener(this, 1));
    }

    @Override
    public void onBackPressed() {
        // Unlocking cannot be skipped with back: the app goes to the background.
        if (verifyType == VerifyType.VerifyLogin) {
            moveTaskToBack(true);
            return;
        }
        super.onBackPressed();
    }
}
