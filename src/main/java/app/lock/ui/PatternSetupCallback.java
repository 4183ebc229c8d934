/*
 * Serves the pattern-setup fragment in two roles. As a dialog button listener it finishes the host
 * activity. As a lock-view listener it handles a finished pattern. When the flag is true it saves
 * the pattern under "answer" in LockSettings' MMKV, clears needLock, resets missTake to 0, shows a
 * success toast and finishes the activity. When false it calls onVerifyAction and shows an error
 * hint.
 */
package app.lock.ui;

import toast.ToastUtil;

import app.lock.LockSettings;
import app.text.model.ButtonClickListener;
import io.garvotix.exchange.main.lockactivity.fragment.SetUpPatternPasswordFragment;
import io.garvotix.exchange.widget.lockview.LockViewButtonListener;
import io.fubit.exchange.R;

import java.util.ArrayList;

public final class PatternSetupCallback
  implements ButtonClickListener, LockViewButtonListener
{
  public final SetUpPatternPasswordFragment fragment;
  
  public PatternSetupCallback(SetUpPatternPasswordFragment paramSetUpPatternPasswordFragment)
  {
    fragment = paramSetUpPatternPasswordFragment;
  }
  
  @Override
  public final void onButtonClick()
  {
    // Used as the tip dialog's OK listener, so acknowledging that tip also closes the setup
    // screen.
    fragment.getHostActivity().finish();
  }
  
  public final void onPatternComplete(ArrayList paramArrayList, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      LockSettings.getInstance();
      // Store the pattern as "[p1,p2,...]"
      StringBuilder builder = new StringBuilder("[");
      // Worked example: list [0,4,8] gives "[0", then ",4", then ",8" and finally "]" after the
      // last element, producing "[0,4,8]".
      int size = paramArrayList.size();
      for (int i = 0; i < size; i++)
      {
        builder.append(paramArrayList.get(i));
        if (i == size - 1) {
          builder.append("]");
        } else {
          builder.append(",");
        }
      }
      String answer = builder.toString();
      // The answer is stored before the lock flags change and the activity finishes, so it is in
      // place once the screen closes.
      LockSettings.getInstance().getMmkv().encode("answer", answer);
      LockSettings.getInstance().setNeedLock(false);
      LockSettings.getInstance().setMissTake(0);
      ToastUtil.show(fragment.getResources().getString(R.string.app_account_lock_gestures_password_set_success));
      fragment.getHostActivity().finish();
    }
    else
    {
      // Nothing is written to LockSettings on this path; the second argument true is passed
      // through to setHintMessage as given.
      fragment.onVerifyAction();
      fragment.setHintMessage(fragment.getResources().getString(R.string.app_account_lock_error_inconformity), true);
    }
  }
}
