/*
 * Handles RxJava results for the K-line share screen, with the branch fixed by the type given at
 * construction. Types 0 and 1 receive a storage-permission result. Type 0 saves the share image,
 * maps the path through SwitchFunction off the main thread, and hands the resulting Uri to a type
 * 3 consumer. Type 1 saves the image and opens a system chooser to send it. Type 2 closes the
 * activity, and any other type announces a saved Uri to the media scanner, shows a toast and
 * closes.
 */
package app.kline.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.callback2.ActionConsumer;
import app.display.FileUtils;
import app.invite.poster.SwitchFunction;
import toast.ToastUtil;
import io.garvotix.exchange.kline.ui.klinebeta.KLineSharePagerActivity;
import io.fubit.exchange.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public final class SharePagerConsumer implements Consumer {

    public final int type;
    public final KLineSharePagerActivity activity;

    public SharePagerConsumer(KLineSharePagerActivity kLineSharePagerActivity, int type) {
        this.type = type;
        activity = kLineSharePagerActivity;
    }

    @Override
    public final void accept(Object value) {
        switch (type) {

            case 2:
                activity.finish();
                break;
            case 0:
                // A denied permission only shows a toast, and unboxing a null value would throw
                // NullPointerException.
                final Boolean granted = (Boolean) value;
                if (granted) {
                    final String imagePath = activity.saveShareImage();
                    // The mapping runs on the io scheduler and its result is observed on the main
                    // thread, where the type 3 consumer updates the UI; errors go to
                    // ActionConsumer(7) instead.
                    Observable.just(imagePath).subscribeOn(Schedulers.io())
                            .map(new SwitchFunction(6, activity, imagePath))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SharePagerConsumer(activity, 3), new ActionConsumer(7));
                    break;
                }
                final String permissionText = activity.getResources().getString(R.string.app_need_sd_card_permission);
                ToastUtil.show(permissionText);
                break;
            case 1:
                final Boolean shareGranted = (Boolean) value;
                if (shareGranted) {
                    final String shareImagePath = activity.saveShareImage();
                    // If the saved file does not exist, nothing is shared and no message is shown.
                    if (FileUtils.isFileExists(FileUtils.getFileByPath(shareImagePath))) {
                        // The authority string must match a FileProvider declared for this app, or
                        // getUriForFile throws IllegalArgumentException.
                        final Uri uriForFile = FileProvider.getUriForFile(activity, "io.fubit.exchange.fileprovider", new File(shareImagePath));
                        final Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setType("image/jpeg");
                        if (Build.VERSION.SDK_INT >= 24) {
                            intent.putExtra("android.intent.extra.STREAM", uriForFile);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            intent.putExtra("android.intent.extra.STREAM", uriForFile);
                        }
                        // FLAG_ACTIVITY_NEW_TASK and the read grant are added on every SDK level,
                        // so the receiving app can open the content Uri.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivity(Intent.createChooser(intent, "Share Image"));
                        break;
                    }
                    break;
                }
                final String sharePermissionText = activity.getResources().getString(R.string.app_need_sd_card_permission);
                ToastUtil.show(sharePermissionText);
                break;
            default:
                // Reached by type 3 and any other unlisted type, so the value must be a Uri.
                final Uri uri = (Uri) value;
                activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                final String savedText = activity.getResources().getString(R.string.app_save_success);
                ToastUtil.show(savedText);
                activity.finish();
                break;
        }
    }
}
