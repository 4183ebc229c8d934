/*
 * Click handler for the lock-verification screen, with its behaviour chosen by mode. Mode 0 checks
 * that the password field is not empty. It then builds an MD5 hash of the password joined to the
 * lowercased email or phone, adds an RSA-encrypted copy and posts both to verifyPassword. The
 * response goes through the activity's observer to VerifyResultHandler in mode 0. Any other mode
 * opens a lost-password dialog whose button is handled by VerifyResultHandler in mode 1.
 */
package app.lock;

import android.text.TextUtils;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.garvotix.exchange.main.lockactivity.PatternPasswordWordVerifyActivity;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.EncryptionUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.fubit.exchange.R;

import java.util.HashMap;
import java.util.Locale;

import app.api.AuthReferralApi;
import app.account2.AccountStore;
import app.callback.StringUtils2;
import app.display.JsonBodyUtils;
import app.network.ApiClientHolder;
import ui.login.listeners.LoginLauncher;

public final class VerifyClickListener implements View.OnClickListener {
  /**
   * 0 submits the password; any other value opens the lost-password dialog.
   */
  public final int mode;
  public final PatternPasswordWordVerifyActivity activity;

  public VerifyClickListener(PatternPasswordWordVerifyActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    switch (mode) {
      case 0:
        final PatternPasswordWordVerifyActivity self = activity;
        boolean isVaild = true;
        // An empty field shows an inline error, takes focus and stops the request; a filled field
        // resets the helper text.
        if (TextUtils.isEmpty(self.binding.passwordInput.getText().toString())) {
          self.binding.passwordInput.showError(self.getString(R.string.app_login_password_is_empty));
          self.binding.passwordInput.requestFocus();
          isVaild = false;
        } else {
          self.binding.passwordInput.updateHelpText();
        }
        if (!isVaild) {
          return;
        }
        final String password = self.binding.passwordInput.getText();
        final HashMap map = new HashMap<>();
        final AccountStore store = AccountStore.instance;
        // Without an email or phone the password hash cannot be built: log out and sign in again
        if (store.isLoggedIn() && TextUtils.isEmpty(store.getUser().getEmailOrPhone())) {
          store.logout();
          LoginLauncher.startLogin(self);
          FirebaseCrashlytics.getInstance().setCustomKey("float_key", 1.0f);
        } else {
          map.put("hashedPwd",
              EncryptionUtil.getMD5Hash(
                  StringUtils2.builderOf(password)
                      .append(store.getUser().getEmailOrPhone().toLowerCase(Locale.ROOT))
                      .toString()));
          // If encryption throws, the request still goes out with only hashedPwd in the body.
          try {
            map.put("encryptedPwd", EncryptionUtil.rsaEncrypt(password));
          } catch (Exception e) {
            e.printStackTrace();
          }
          final AuthReferralApi authReferralApi =
              ApiClientHolder.createService(AuthReferralApi.class);
          authReferralApi
              .verifyPassword(JsonBodyUtils.createJson(map))
              .compose(RxSchedulersHelper.io_main())
              .subscribe(self.createObserver(new VerifyResultHandler(self, 0), true, true));
        }
        return;
      default:
        final int requestCode = PatternPasswordWordVerifyActivity.requestCode;
        final PatternPasswordWordVerifyActivity self2 = activity;
        SampleDialogFragment fragment = SampleDialogFragment.newInstance();
        fragment.title = self2.getResources().getString(R.string.app_login_find_password);
        fragment.content =
            self2.getResources().getString(R.string.app_account_lock_lost_password_dialog_messafe);
        // The dialog's button runs VerifyResultHandler in mode 1, which clears lock state and logs
        // out.
        fragment.buttonClickListener = new VerifyResultHandler(self2, 1);
        fragment.show(self2.getSupportFragmentManager(), "lost");
        return;
    }
  }
}
