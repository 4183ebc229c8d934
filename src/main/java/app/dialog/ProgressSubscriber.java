package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import io.fubit.exchange.R;
import io.reactivex.disposables.Disposable;

import ui.dialog.StyledDialog;

/**
 * Shows a loading dialog while a request runs and cancels it on completion or error.
 */
public abstract class ProgressSubscriber extends BaseObserver {
    public final Context context;
    public StyledDialog dialog = null;

    public ProgressSubscriber(Context context) {
        this(context, context.getString(R.string.app_common_http_loading));
    }

    public ProgressSubscriber(Context context, String msg) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // The dialog is built once and reused if this subscriber is subscribed again.
        if (dialog == null) {
            View loadingView = LayoutInflater.from(context)
                    .inflate(R.layout.dialog_progress_loading, null);
            StyledDialog styledDialog = new StyledDialog(context);
            styledDialog.setContentView(loadingView);
            // Back can dismiss the dialog, but a touch outside cannot. Dismissing the dialog does
            // not dispose the request.
            styledDialog.setCancelable(true);
            styledDialog.setCanceledOnTouchOutside(false);
            dialog = styledDialog;
        }

        dialog.show();
    }

    @Override
    public void onComplete() {
        if (context != null) {
            if (dialog != null) {
                dialog.cancel();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (context != null) {
            if (dialog != null) {
                dialog.cancel();
            }
        }
    }
}
