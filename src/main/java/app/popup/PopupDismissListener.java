package app.popup;

import android.widget.PopupWindow;

/**
 * Dismiss listener installed by each BasePopup. It keeps the popup and an action code, yet
 * onDismiss returns without acting for every action value.
 */
public final class PopupDismissListener
  implements PopupWindow.OnDismissListener
{
  public final int action;
  public final BasePopup popup;
  
  public PopupDismissListener(BasePopup paramBasePopup, int paramInt)
  {
    action = paramInt;
    popup = paramBasePopup;
  }
  
  @Override
  public final void onDismiss()
  {
    // Neither variant does anything on dismiss
    switch (action)
    {
    case 0: 
      return;
    default: 
      return;
    }
  }
}
