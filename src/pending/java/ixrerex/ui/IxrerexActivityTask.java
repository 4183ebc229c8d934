package ixrerex.ui;

import com.ixrerex.defaultui.IxrerexActivity;

/**
 * Runnable that calls one IxrerexActivity callback. Codes other than 0 and 1 take the default
 * branch.
 */
public final class IxrerexActivityTask implements Runnable {
   public final int action;
   public final IxrerexActivity activity;

   public IxrerexActivityTask(IxrerexActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void run() {
      // Dispatches to the activity callback selected by the action code.
      switch(this.action) {
      case 0:
         IxrerexActivity.Z(this.activity);
         return;
      case 1:
         IxrerexActivity.X(this.activity);
         return;
      default:
         IxrerexActivity.W(this.activity);
      }
   }
}
