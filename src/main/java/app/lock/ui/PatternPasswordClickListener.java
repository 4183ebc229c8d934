/*
 * Binds a button on a pattern-password fragment to that fragment's cancel or verify action. The
 * action code is fixed at construction, so one class can serve both buttons.
 */
package app.lock.ui;

import android.view.View;

import io.garvotix.exchange.main.lockactivity.fragment.BasePatternPasswordFragment;

/**
 * action 0 routes to onCancelAction; every other value, including negatives, routes to
 * onVerifyAction.
 */
public final class PatternPasswordClickListener
  implements View.OnClickListener
{
  /**
   * Read on every click but never reassigned, so a listener's target action is set for its
   * lifetime.
   */
  public final int action;
  public final BasePatternPasswordFragment fragment;
  
  public PatternPasswordClickListener(BasePatternPasswordFragment paramBasePatternPasswordFragment, int paramInt)
  {
    action = paramInt;
    fragment = paramBasePatternPasswordFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    switch (action)
    {
    case 0: 
      fragment.onCancelAction();
      return;
    default: 
      fragment.onVerifyAction();
      return;
    }
  }
}
