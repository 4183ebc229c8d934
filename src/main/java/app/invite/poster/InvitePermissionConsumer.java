/*
 * One consumer class handles every step of saving or sharing the selected invite poster, and its
 * kind picks the step. Kinds 0 and 1 receive a storage permission result. When permission is
 * granted, they read the selected PaperView's poster path and start an Rx chain that maps the path
 * on the io scheduler and delivers a Uri on the main thread to a new consumer of kind 2 or 3, with
 * ResultConsumer taking errors. Kind 2 hands the saved file to the media scanner and closes the
 * dialog. Other kinds pass the Uri to the fragment's share method.
 */
package app.invite.poster;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import app.display.FileUtils;
import app.display.Md5Utils;
import toast.ToastUtil;
import consumers.ResultConsumer;
import io.garvotix.exchange.account.ui.invite.invitepaper.InviteBottomDialogFragment;
import io.garvotix.exchange.account.ui.invite.invitepaper.PaperView;
import io.fubit.exchange.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public final class InvitePermissionConsumer implements Consumer {
    // 0: save permission result, 1: share permission result, 2: saved image uri, other: image uri to share
    public final int kind;
    public final InviteBottomDialogFragment fragment;
    public InvitePermissionConsumer(InviteBottomDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    @Override
    public final void accept(Object t) {
        switch (kind) {
            case 0: {
                Boolean granted = (Boolean) t;
                if (granted) {
                        // selectedIndex must be a valid child index of llPapers, because
                        // getChildAt returns null outside that range and getErPath would then
                        // throw.
                        PaperView currentPaperView = (PaperView) fragment.binding.llPapers.getChildAt(fragment.selectedIndex);
                        String actualPath = currentPaperView.getErPath();
                        // SwitchFunction with mode 0 turns the path into a Uri off the main
                        // thread; the kind-2 consumer receives that Uri and cannot run until the
                        // mapping finishes.
                        Observable.just(actualPath).subscribeOn(Schedulers.io())
                                .map(new SwitchFunction(0, fragment, actualPath)).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new InvitePermissionConsumer(fragment, 2), new ResultConsumer(2));
                } else {
                    ToastUtil.show(fragment.getResources().getString(R.string.app_need_sd_card_permission));
                }
                break;
            }
            case 1: {
                Boolean granted = (Boolean) t;
                if (granted) {
                        PaperView currentPaperView = (PaperView) fragment.binding.llPapers.getChildAt(fragment.selectedIndex);
                        String actualPath = currentPaperView.getErPath();
                        // If the rendered poster file does not exist, sharing does nothing and
                        // shows no message.
                        File cacheFile = FileUtils.getFileByPath(actualPath);
                        if (FileUtils.isFileExists(cacheFile)) {
                            // The share copy sits in the app's external pictures folder at
                            // images/<md5 of the poster path>.png, so a given poster path always
                            // maps to the same file name.
                            File picFile = new File(fragment.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES),  "images" + File.separator + Md5Utils.md5String(actualPath) + ".png");
                            // A copy larger than 1024 bytes is shared at once. A smaller or
                            // missing copy is rewritten by PosterImageMapper, and a kind-3
                            // consumer then shares the returned Uri.
                            if (FileUtils.isFileExists(picFile) && picFile.length() > 1024) {
                                fragment.shareImage(FileProvider.getUriForFile(fragment.getContext(), "io.fubit.exchange.fileprovider", picFile));
                            } else {
                                Observable.just(actualPath)
                                        .subscribeOn(Schedulers.io())
                                        .map(new PosterImageMapper(fragment, actualPath, picFile))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new InvitePermissionConsumer(fragment, 3), new ResultConsumer(3));
                            }
                        }
                } else {
                    ToastUtil.show(fragment.getResources().getString(R.string.app_need_sd_card_permission));
                }
                break;
            }
            case 2: {
                Uri uri = (Uri) t;
                // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new file so
                // that gallery apps can list it.
                fragment.requireContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                ToastUtil.show(fragment.getResources().getString(R.string.app_save_success));
                fragment.dismiss();
                break;
            }
            // Any kind outside 0 to 2, such as the 3 used by the share chain, treats the value as
            // a Uri to share.
            default: {
                Uri uri = (Uri) t;
                fragment.shareImage(uri);
            }
        }
    }
}
