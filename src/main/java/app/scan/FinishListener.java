/*
 * Closes the given activity when a dialog button is clicked, when the dialog is cancelled, or when
 * it is run as a Runnable. All three paths go through run.
 */
package app.scan;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishListener
    implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, Runnable
{

    public FinishListener(Activity activity)
    {
        this.activity = activity;
    }

    public final void onCancel(DialogInterface dialoginterface)
    {
        run();
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        run();
    }

    public final void run()
    {
        activity.finish();
    }

    public final Activity activity;
}
