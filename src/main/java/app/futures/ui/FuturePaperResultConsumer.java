package app.futures.ui;

import android.content.Intent;
import android.net.Uri;

import io.garvotix.exchange.balance.ui.future.FuturePaperActivity;
import io.fubit.exchange.R;
import io.reactivex.functions.Consumer;

import toast.ToastUtil;

/**
 * Kinds 0 and 1 (the save controls) take the save permission result, and 2 and 3 (the share controls) the share one. Kind 4
 * closes the screen, and any other kind takes the saved file's Uri.
 */
public final class FuturePaperResultConsumer implements Consumer {
    public final int kind;
    public final FuturePaperActivity activity;

    public FuturePaperResultConsumer(FuturePaperActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        if (kind == 0) {
            activity.onSavePermissionResult((Boolean) value);
        } else if (kind == 1) {
            activity.onSavePermissionResult((Boolean) value);
        } else if (kind == 2) {
            activity.saveAndShareBitmap((Boolean) value);
        } else if (kind == 3) {
            activity.saveAndShareBitmap((Boolean) value);
        } else if (kind == 4) {
            activity.finish();
        } else {
            // Any kind above 4 must be given a Uri, or this cast fails.
            Uri uri = (Uri) value;
            // Let the media scanner index the saved file
            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
            ToastUtil.show(activity.getResources().getString(R.string.app_save_success));
            activity.finish();
        }
    }
}
