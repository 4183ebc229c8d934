package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.module.BaseDraggableModule;

import io.garvotix.exchange.kline.ui.klinebeta.BaseLandNewKlineActivity;
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.utils.Utils;

/**
 * kind decides the behaviour and the type target must have: 0 needs a BaseDraggableModule, any
 * other value a KLineNewActivity, or the cast throws.
 */
public final class TouchHandler implements View.OnTouchListener {
  public final Object target;
  public final int kind;

  public TouchHandler(Object objTarget, int kindValue) {
    this.kind = kindValue;
    this.target = objTarget;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    switch (this.kind) {
      case 0:
        return BaseDraggableModule.a((BaseDraggableModule) this.target, v, event);
      default:
        {
          // On touch down, closes the drawers and hides the keyboard.
          BaseLandNewKlineActivity activity = (KLineNewActivity) this.target;
          // Action 0 is ACTION_DOWN, so this runs once when a gesture starts, not on every move.
          if (event.getAction() == 0) {
            activity.drawerLayout.closeDrawers();
            Utils.hideKeyBoard(activity);
          }
          // Returning false leaves the event unconsumed, so the touched view still receives it.
          return false;
        }
    }
  }
}
