/*
 * Downloads an update APK through the system DownloadManager and mirrors its progress in a
 * notification. onStartCommand passes each intent to onHandleIntent, which either cancels polling
 * or, for the DOWNLOAD action, reads an ApkDownloadTaskInfo extra and calls downloadApk.
 * downloadApk enqueues the request, and sendApkUpdate starts a 300 ms interval whose items reach
 * updateNowStatus on the main thread. getAndPostEvent reads the DownloadManager row for an id and
 * also posts it on the default EventBus. On success updateNowStatus installs the file, on failure
 * it links a web page, and either way endDownloadTask stops polling and the service.
 */
package io.garvotix.exchange.utils.download;

import android.content.Context;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import io.garvotix.exchange.main.entitiy.ApkDownloadTaskInfo;
import io.garvotix.exchange.main.update.event.DownloadApkProgressEvent;
import io.garvotix.exchange.utils.LogUtil;
import io.garvotix.exchange.utils.Utils;
import io.fubit.exchange.R;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import app.rx.MultiRxFunction;
import app.settings.FavoriteFlatMapper;

public class ApkDownLoadService extends Service {
    public static final String ACTION_DOWNLOAD = "DOWNLOAD";
    /**
     * Key of the intent extra that selects the action; any value other than DOWNLOAD disposes the
     * polling but leaves the service running.
     */
    public static final String DO_WHAT = "do_what";
    private NotificationCompat.Builder builder;
    /**
     * 0 means no download is tracked; enqueue in downloadApk sets it, endDownloadTask resets it,
     * and onHandleIntent and getAndPostEvent treat 0 as nothing to query.
     */
    private long downloadId = 0;
    private DownloadManager downloadManager;
    /**
     * Subscription of the polling interval, stored in onSubscribe so that a cancel request or
     * endDownloadTask can dispose it.
     */
    private Disposable mDisposable;
    private Notification notification;
    private NotificationManager notificationManager;
    private ApkDownloadTaskInfo taskInfo;

    /** Polling step: queries the current download and posts its progress. */
    public static DownloadApkProgressEvent fetchProgressEvent(ApkDownLoadService apkDownLoadService, Long tick) {
        // The tick value is unused; each call queries whatever downloadId holds at that moment.
        return apkDownLoadService.getAndPostEvent(apkDownLoadService.downloadId);
    }

    /** Stops polling once the download has succeeded (8) or failed (16). */
    public static boolean isDownloadFinished(DownloadApkProgressEvent downloadApkProgressEvent) {
        // Any other status, such as 1 pending, 2 running or 4 paused, returns false.
        if (downloadApkProgressEvent.getStatus() == 8 || downloadApkProgressEvent.getStatus() == 16) {
            return true;
        }
        return false;
    }

    /**
     * On API 26 and up a builder needs a channel, so channel_1 is created first; its id must match
     * the one passed to the builder below.
     */
    private void initNotification() {
        this.notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel createPrimaryChannel = NotificationUtils.createPrimaryChannel();
            NotificationUtils.setLightColorGreen(createPrimaryChannel);
            NotificationUtils.enableLights(createPrimaryChannel);
            NotificationUtils.makeLockscreenPublic(createPrimaryChannel);
            this.notificationManager.createNotificationChannel(createPrimaryChannel);
            this.builder = new NotificationCompat.Builder(this, "channel_1").setOnlyAlertOnce(true);
        } else {
            this.builder = new NotificationCompat.Builder(this).setOnlyAlertOnce(true);
        }
        // Defaults 4 is Notification.DEFAULT_LIGHTS and priority 2 is PRIORITY_MAX;
        // setOnlyAlertOnce keeps the many progress updates that reuse this builder from alerting
        // again.
        this.builder.setContentTitle(getString(R.string.app_update_prepare, new Object[]{"Tradeloom"})).setSmallIcon(R.mipmap.ic_launcher).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)).setDefaults(4).setPriority(2).setAutoCancel(false).setContentText(String.format(getString(R.string.app_update_progress), new Object[]{1, "%"})).setProgress(100, 0, false);
        this.notification = this.builder.build();
    }

    /**
     * Handles three cases: a non-DOWNLOAD action, a first DOWNLOAD request, and a DOWNLOAD request
     * while a task and id are already held.
     */
    public void onHandleIntent(@Nullable Intent intent) {
        // A null intent, as a sticky restart can deliver, or one without do_what does nothing.
        if (intent != null && intent.hasExtra(DO_WHAT)) {
            if (!intent.getStringExtra(DO_WHAT).equals(ACTION_DOWNLOAD)) {
                Disposable disposable = this.mDisposable;
                if (disposable != null && !disposable.isDisposed()) {
                    this.mDisposable.dispose();
                }
            } else if (this.taskInfo == null || this.downloadId == 0) {
                // Without a taskInfo extra nothing starts; any exception while reading or starting
                // is printed and swallowed, and the service stays running.
                try {
                    if (intent.hasExtra("taskInfo")) {
                        ApkDownloadTaskInfo apkDownloadTaskInfo = (ApkDownloadTaskInfo) intent.getSerializableExtra("taskInfo");
                        this.taskInfo = apkDownloadTaskInfo;
                        downloadApk(apkDownloadTaskInfo);
                        // The builder exists before the first onNext even though polling has
                        // already started, because this call and onNext both run on the main
                        // thread and the first tick comes 300 ms later.
                        initNotification();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Repeat request: the notification is rebuilt only if it was never built.
                if (this.notification == null || this.notificationManager == null) {
                    initNotification();
                }
                long currentId = this.downloadId;
                // Status 1 is DownloadManager.STATUS_PENDING: a download still waiting is removed
                // and enqueued again by downloadApk; a running or finished download is left alone.
                if (currentId != 0 && getAndPostEvent(currentId).getStatus() == 1) {
                    downloadApk(this.taskInfo);
                    initNotification();
                }
            }
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The default Service result is a sticky start mode, so after the process is killed the
        // system may call again with a null intent, which onHandleIntent ignores.
        onHandleIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    private void updateNowStatus(DownloadApkProgressEvent downloadApkProgressEvent) {
        // Ticks with no bytes yet are skipped unless the download failed; the fallback event from
        // getAndPostEvent has current -1 and status 1, passes this test and is only logged.
        if (downloadApkProgressEvent.getCurrent() != 0 || downloadApkProgressEvent.getStatus() == 16) {
            LogUtil.e("download", "下载状态:" + downloadApkProgressEvent);
            int status = downloadApkProgressEvent.getStatus();
            // 2 is STATUS_RUNNING and goes to the progress branch; 8 is STATUS_SUCCESSFUL, 16 is
            // STATUS_FAILED, and other statuses such as 4 paused are only logged.
            if (status != 2) {
                if (status == 8) {
                    try {
                        // On success all notifications are cancelled; if install throws, the
                        // fallback below leaves a tappable notification instead.
                        Utils.install(this, this.taskInfo.apkLocalPath);
                        this.notificationManager.cancelAll();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A content URI with a read grant lets the package installer open the
                        // file; from API 24 a plain file URI in an intent is rejected.
                        Uri apkUri = FileProvider.getUriForFile(getBaseContext(), "io.fubit.exchange.fileprovider", new File(this.taskInfo.apkLocalPath));
                        Intent installIntent = new Intent("android.intent.action.VIEW");
                        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, installIntent, 0);
                        // setProgress(0, 0, false) removes the progress bar, and id 1 replaces the
                        // progress notification in place.
                        Notification successNotification = this.builder.setContentIntent(contentIntent).setContentText(getString(R.string.app_download_success)).setProgress(0, 0, false).build();
                        this.notification = successNotification;
                        this.notificationManager.notify(1, successNotification);
                    }
                    // Runs whether install succeeded or fell back, so the finished status is not
                    // handled on a later tick.
                    endDownloadTask();
                } else if (status == 16) {
                    // The notification opens the task's H5 download page so the user can fetch the
                    // APK another way.
                    Intent webIntent = webLauncher(this.taskInfo.getH5DownPage());
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // From targetSdk 31 getActivity throws without a mutability flag.
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, webIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    Notification errorNotification = this.builder.setContentIntent(pendingIntent).setContentText(getString(R.string.app_update_error)).build();
                    this.notification = errorNotification;
                    this.notificationManager.notify(1, errorNotification);
                    endDownloadTask();
                }
            } else {
                // The percent comes from the event; reusing the same builder keeps icon and
                // channel, and id 1 replaces the previous notification.
                int percent = downloadApkProgressEvent.getPercent();
                this.builder.setProgress(100, percent, false);
                this.builder.setContentTitle("Tradeloom");
                this.builder.setContentText(getString(R.string.app_update_progress, new Object[]{Integer.valueOf(percent), "%"}));
                Notification progressNotification = this.builder.build();
                this.notification = progressNotification;
                this.notificationManager.notify(1, progressNotification);
            }
        }
    }

    /**
     * setFlags overwrites any flags with FLAG_ACTIVITY_NEW_TASK alone.
     */
    private static Intent webLauncher(String url) {
        Uri parse = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Any download already tracked by downloadId is removed first, so this service keeps at most
     * one enqueued; polling starts only after the new id is stored.
     */
    public void downloadApk(ApkDownloadTaskInfo apkDownloadTaskInfo) {
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        this.downloadManager = manager;
        long currentId = this.downloadId;
        if (currentId != 0) {
            manager.remove(currentId);
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkDownloadTaskInfo.apkUrl));
        request.setTitle(getString(R.string.app_update_prepare, new Object[]{"Tradeloom"}));
        request.setAllowedOverRoaming(false);
        request.allowScanningByMediaScanner();
        request.setMimeType("application/vnd.android.package-archive");
        // 3 is VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION: the system shows its own notification
        // only when the download completes, while progress is shown by this service.
        request.setNotificationVisibility(3);
        // The mkdir result is ignored; false when the directory already exists is expected.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdir();
        File file = new File(apkDownloadTaskInfo.apkLocalPath);
        // An earlier file at the destination is deleted so the new download does not meet an
        // existing file at that path.
        if (file.exists()) {
            file.delete();
        }
        request.setDestinationUri(Uri.fromFile(file));
        // Every later query and remove uses this id.
        this.downloadId = this.downloadManager.enqueue(request);
        sendApkUpdate();
    }

    /**
     * The dispose check makes a repeated call skip disposing; disposing before stopSelf ensures no
     * further tick reaches updateNowStatus.
     */
    public void endDownloadTask() {
        this.downloadId = 0;
        Disposable disposable = this.mDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            this.mDisposable.dispose();
        }
        stopSelf();
    }

    /**
     * With no id or manager it returns a placeholder event (current and total -1, status 1)
     * without posting it; otherwise the row is read and, if found, posted before being returned.
     */
    public DownloadApkProgressEvent getAndPostEvent(long id) {
        DownloadApkProgressEvent downloadApkProgressEvent = new DownloadApkProgressEvent(-1, -1, 1);
        if (id == 0 || this.downloadManager == null) {
            return downloadApkProgressEvent;
        }
        DownloadManager.Query filterById = new DownloadManager.Query().setFilterById(id);
        Cursor cursor = null;
        try {
            cursor = this.downloadManager.query(filterById);
            if (cursor != null && cursor.moveToFirst()) {
                // Byte counts are divided by 1000: 2,500,000 of 10,000,000 bytes gives current
                // 2500 and total 10000, and a total_size of -1, used before the size is known,
                // gives 0.
                long bytesSoFar = cursor.getInt(cursor.getColumnIndexOrThrow("bytes_so_far"));
                downloadApkProgressEvent = new DownloadApkProgressEvent((int) (bytesSoFar / 1000), cursor.getInt(cursor.getColumnIndexOrThrow("total_size")) / 1000, cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                EventBus.getDefault().post(downloadApkProgressEvent);
            }
            // The cursor is closed on both the normal and the error path, and the catch rethrows
            // the same error.
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable error) {
            if (cursor != null) {
                cursor.close();
            }
            throw error;
        }
        return downloadApkProgressEvent;
    }

    public void sendApkUpdate() {
        // Ticks every 300 ms on the io scheduler; each tick is mapped by FavoriteFlatMapper with
        // this service, cast to DownloadApkProgressEvent and moved to the main thread for
        // notification work, and takeUntil with MultiRxFunction decides when the stream ends.
        Observable.interval(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).map(new FavoriteFlatMapper(this, 16)).cast(DownloadApkProgressEvent.class).observeOn(AndroidSchedulers.mainThread()).takeUntil(new MultiRxFunction(2)).subscribe(new Observer<DownloadApkProgressEvent>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Storing the disposable here lets onHandleIntent and endDownloadTask cancel the
                // interval.
                ApkDownLoadService.this.mDisposable = disposable;
            }

            @Override
            public void onNext(DownloadApkProgressEvent downloadApkProgressEvent) {
                ApkDownLoadService.this.updateNowStatus(downloadApkProgressEvent);
            }
        });
    }
}
