/*
 * Handles the two buttons on the pattern-setup screen. Action 0 increments a counter in the
 * default MMKV and shows a one-button tip dialog. Its OK button is a PatternSetupCallback whose
 * onButtonClick finishes the host activity. Any other action finishes the host activity at once.
 */
package app.lock.ui;

import android.view.View;

import com.tencent.mmkv.MMKV;

import app.lock.LockSettings;
import io.garvotix.exchange.main.lockactivity.fragment.SetUpPatternPasswordFragment;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.fubit.exchange.R;

public final class SetUpTipClickListener
  implements View.OnClickListener
{
  public final int action;
  public final SetUpPatternPasswordFragment fragment;
  
  public SetUpTipClickListener(SetUpPatternPasswordFragment paramSetUpPatternPasswordFragment, int paramInt)
  {
    action = paramInt;
    fragment = paramSetUpPatternPasswordFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    switch (action)
    {
    case 0: 
    {
      LockSettings.getInstance();
      // Count how often the lock tip has been shown
      int count = MMKV.defaultMMKV().decodeInt("show_tip_lock_count", 0) + 1;
      MMKV.defaultMMKV().encode("show_tip_lock_count", count);
      SampleDialogFragment dialog = new SampleDialogFragment();
      dialog.title = fragment.getResources().getString(R.string.app_balance_dialog_lock_hint);
      dialog.content = fragment.getResources().getString(R.string.add_pattern_close_tips);
      // With cancel hidden, OK is the only button, so the dialog can only be closed through
      // PatternSetupCallback, which ends the activity.
      dialog.hideCancelButton = true;
      String buttonText = fragment.getResources().getString(R.string.app_balance_dialog_lock_know);
      dialog.buttonClickListener = new PatternSetupCallback(fragment);
      dialog.okText = buttonText;
      // Using the child fragment manager ties the dialog's lifecycle to this fragment rather than
      // the activity.
      dialog.show(fragment.getChildFragmentManager(), "show");
      return;
    }
    default: 
      fragment.getHostActivity().finish();
      return;
    }
  }
}
