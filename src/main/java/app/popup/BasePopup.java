/*
 * Base for popups whose layout, size and animation come from subclasses. Each constructor inflates
 * the layout against a parent without attaching it, wraps it in a focusable PopupWindow and
 * measures its natural height into contentHeight. It then installs a PopupDismissListener and
 * calls initView. The window resizes for the soft keyboard and is not clipped to the screen. The
 * abstract getters and initView run inside this constructor, before a subclass's own field
 * initializers, so their results must not rely on subclass fields.
 */
package app.popup;

import android.view.WindowManager;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class BasePopup
{
  /**
   * Only the second constructor sets this and touchable; after the first, they stay null and
   * false.
   */
  public View anchorView;
  public final int contentHeight;
  public final Context context;
  public final View contentView;
  public PopupWindow popupWindow;
  public boolean touchable;
  
  public BasePopup(Context paramContext, CoordinatorLayout paramCoordinatorLayout)
  {
    context = paramContext;
    // The context must be an Activity; any other Context throws ClassCastException here.
    contentView = ((Activity)paramContext).getLayoutInflater().inflate(getLayoutId(), paramCoordinatorLayout, false);
    contentView.setFocusable(true);
    popupWindow = new PopupWindow(contentView, getWidth(), getHeight(), true);
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    popupWindow.setClippingEnabled(false);
    // measure(0, 0) passes UNSPECIFIED specs, so contentHeight is the layout's preferred height,
    // not the size given to the PopupWindow.
    contentView.measure(0, 0);
    contentView.getMeasuredWidth();
    contentHeight = contentView.getMeasuredHeight();
    popupWindow.setBackgroundDrawable(null);
    popupWindow.setOnDismissListener(new PopupDismissListener(this, 1));
    // A return of -1 leaves the PopupWindow's default animation in place.
    if (getAnimationStyle() != -1) {
      popupWindow.setAnimationStyle(getAnimationStyle());
    }
    // initView runs last, so it can use contentView and popupWindow, which are both set by this
    // point.
    initView();
  }
  
  public BasePopup(Context paramContext, LinearLayout paramLinearLayout, RadioGroup paramRadioGroup, boolean paramBoolean)
  {
    context = paramContext;
    contentView = ((Activity)paramContext).getLayoutInflater().inflate(getLayoutId(), paramLinearLayout, false);
    contentView.setFocusable(true);
    anchorView = paramRadioGroup;
    touchable = paramBoolean;
    popupWindow = new PopupWindow(contentView, getWidth(), getHeight(), true);
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    popupWindow.setClippingEnabled(false);
    contentView.measure(0, 0);
    contentView.getMeasuredWidth();
    contentHeight = contentView.getMeasuredHeight();
    popupWindow.setBackgroundDrawable(null);
    // This constructor passes action 0 and the other passes 1; onDismiss treats both the same.
    popupWindow.setOnDismissListener(new PopupDismissListener(this, 0));
    if (getAnimationStyle() != -1) {
      popupWindow.setAnimationStyle(getAnimationStyle());
    }
    initView();
  }
  
  public abstract int getAnimationStyle();
  
  public abstract int getHeight();
  
  public abstract int getLayoutId();
  
  public abstract int getWidth();
  
  public abstract void initView();
  
  /** Shows the popup at x and y offsets from the window's top-left, as showAtLocation. */
  public final void show(View anchor, int x, int y)
  {
    showAtLocation(anchor, x, y);
  }
  
  public final void showAtLocation(View paramView, int paramInt1, int paramInt2)
  {
    popupWindow.showAtLocation(paramView, 0, paramInt1, paramInt2);
  }
}
