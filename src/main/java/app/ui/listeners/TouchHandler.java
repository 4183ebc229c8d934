/*
 * Handles touches for one of two kinds of target, chosen by the kind passed at construction. Kind
 * 0 treats the target as a draggable-list module, and any other kind treats it as a
 * KLineNewActivity. Both paths act only on touch down and return false.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.module.BaseDraggableModule;

import io.garvotix.exchange.kline.ui.klinebeta.BaseLandNewKlineActivity;
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.utils.Utils;

public final class TouchHandler implements View.OnTouchListener {
  public final Object target;
  /**
   * Selects the onTouch branch. The target must match that branch, or the cast fails on the first
   * touch.
   */
  public final int kind;

  public TouchHandler(Object objTarget, int kindValue) {
    this.kind = kindValue;
    this.target = objTarget;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    switch (this.kind) {
      case 0:
        {
          // The drag handle starts a drag on touch down, unless drags start by long press.
          BaseDraggableModule module = (BaseDraggableModule) this.target;
          if (event.getAction() == MotionEvent.ACTION_DOWN && !module.isDragOnLongPressEnabled()
              && module.isDragEnabled()) {
            module.getItemTouchHelper().startDrag((androidx.recyclerview.widget.RecyclerView.ViewHolder)
                v.getTag(com.chad.library.R.id.BaseQuickAdapter_viewholder_support));
          }
          // Returning false leaves the event unconsumed, so the view still gets to handle it.
          return false;
        }
      default:
        {
          // On touch down, closes the drawers and hides the keyboard.
          KLineNewActivity activity = (KLineNewActivity) this.target;
          if (event.getAction() == 0) {
            activity.drawerLayout.closeDrawers();
            Utils.hideKeyBoard(activity);
          }
          return false;
        }
    }
  }
}
