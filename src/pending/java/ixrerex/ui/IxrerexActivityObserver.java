package ixrerex.ui;

import androidx.lifecycle.Observer;

import com.ixrerex.defaultui.IxrerexActivity;
import com.ixrerex.sdk.error.IxrerexError;
import com.ixrerex.sdk.result.IxrerexResult;

import ixrerex.dui.b_2;

/**
 * Routes each change to a IxrerexActivity callback by type. The value is cast per type: 0 to
 * IxrerexResult, 1 to IxrerexError, else b_2.b_3. A mismatch throws ClassCastException.
 */
public final class IxrerexActivityObserver implements Observer {
   public final int type;
   public final IxrerexActivity activity;

   public IxrerexActivityObserver(IxrerexActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      switch(this.type) {
      case 0:
         IxrerexActivity.V(this.activity, (IxrerexResult) value);
         return;
      case 1:
         IxrerexActivity.U(this.activity, (IxrerexError) value);
         return;
      default:
         IxrerexActivity.T(this.activity, (b_2.b_3) value);
      }
   }
}
