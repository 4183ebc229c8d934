/*
 * Dialog that always uses the app's MyDialogStyle theme; show() only delegates to the superclass.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;

import io.fubit.exchange.R;

public final class StyledDialog extends Dialog {
  public StyledDialog(Context context) {
    super(context, R.style.MyDialogStyle);
  }

  @Override
  public final void show() {
    super.show();
  }
}
