/*
 * Handles both the password-verification response and the confirm buttons of the dialogs on the
 * lock-verification screen. onResult hides the keyboard and shows the server message on failure.
 * On success it acts on the activity's verifyType: it shows a removal-confirmed dialog, opens
 * pattern setup, reopens the main screen with the lock reset, or returns RESULT_OK. onButtonClick
 * uses mode. Mode 1 clears lock state, logs out and starts login in a new task. Any other mode
 * clears lock state, opens the safety center and finishes with RESULT_OK.
 */
package app.lock;

import android.app.Activity;
import android.content.Intent;

import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.ui.ResultCallback;
import io.garvotix.exchange.main.MainLauncher;
import io.garvotix.exchange.main.lockactivity.PatternPasswordActivity;
import io.garvotix.exchange.main.lockactivity.PatternPasswordWordVerifyActivity;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.Utils;
import io.fubit.exchange.R;

import app.account2.AccountStore;
import app.text.model.ButtonClickListener;
import toast.ToastUtil;
import ui.login.listeners.LoginLauncher;

public final class VerifyResultHandler implements ResultCallback, ButtonClickListener {
  public final int mode;
  public final PatternPasswordWordVerifyActivity activity;

  public VerifyResultHandler(PatternPasswordWordVerifyActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onResult(Object value) {
    BaseHttpResult baseHttpResult = (BaseHttpResult) value;
    final int requestCode2 = PatternPasswordWordVerifyActivity.requestCode;
    final PatternPasswordWordVerifyActivity self2 = activity;
    Utils.hideKeyBoard(self2);
    if (!baseHttpResult.isSuccess()) {
      ToastUtil.show(baseHttpResult.message);
    } else {
      // A verifyType not matched below does nothing on success, and the activity stays open.
      if (self2.verifyType == PatternPasswordWordVerifyActivity.VerifyType.VerifyRemoveGWD) {
        SampleDialogFragment fragment = SampleDialogFragment.newInstance();
        // The dialog can only be closed by its single confirm button, which runs this handler in
        // mode 2.
        fragment.cancelable = false;
        fragment.title =
            self2.getResources().getString(R.string.app_account_lock_gestures_password_remove);
        fragment.hideCancelButton = true;
        fragment.content = self2.getResources()
            .getString(R.string.app_account_lock_gestures_password_remove_success);
        String confirmText = self2.getResources().getString(R.string.app_confirm);
        fragment.buttonClickListener = new VerifyResultHandler(self2, 2);
        fragment.okText = confirmText;
        fragment.show(self2.getSupportFragmentManager(), "SampleDialogFragment");
      } else if (self2.verifyType == PatternPasswordWordVerifyActivity.VerifyType.VerifyAddGWD) {
        // Pattern setup opens with 0, and this screen finishes so that back does not return to it.
        PatternPasswordActivity.start(self2, 0);
        self2.finish();
      } else if (self2.verifyType == PatternPasswordWordVerifyActivity.VerifyType.VerifyLogin) {
        MainLauncher.startWithTab(self2, -1);
        // need_lock is cleared before setLastTime because that setter skips the write while the
        // flag is true.
        LockSettings.getInstance().setNeedLock(false);
        LockSettings.getInstance().setMissTake(0);
        LockSettings.getInstance().setLastTime(System.currentTimeMillis());
        self2.finish();
      } else if (self2.verifyType == PatternPasswordWordVerifyActivity.VerifyType.VerifyPWD) {
        self2.setResult(Activity.RESULT_OK);
        self2.finish();
      }
    }
  }

  @Override
  public final void onButtonClick() {
    switch (mode) {
      // The lost-password path wipes the stored answer and lock flags before logging out.
      case 1:
        final int requestCode2 = PatternPasswordWordVerifyActivity.requestCode;
        final PatternPasswordWordVerifyActivity self2 = activity;
        LockSettings.getInstance().clearLockState();
        AccountStore.instance.logout();
        LoginLauncher.startLoginNewTask(self2);
        return;
      // Reached from the removal dialog (mode 2) and by any mode other than 1.
      default:
        final int requestCode = PatternPasswordWordVerifyActivity.requestCode;
        final PatternPasswordWordVerifyActivity self = activity;
        LockSettings.getInstance().clearLockState();
        Intent intent = new Intent(self, SafeCenterActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        self.startActivity(intent);
        self.setResult(Activity.RESULT_OK);
        self.finish();
        return;
    }
  }
}
