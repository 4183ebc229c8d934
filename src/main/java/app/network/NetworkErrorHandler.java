package app.network;

import androidx.room.EntityDeletionOrUpdateAdapter;

import app.api.LogApi;
import app.db.LogInfoDao;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.core.logcatch.room.AppDatabase;
import io.garvotix.exchange.core.logcatch.room.LogInfo;

import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The app-wide handler of network failures, created on first use. AppLifecycleCallbacks calls
 * getInstance when the app goes to the background: each call sends the error logs ErrorInterceptor
 * queued (LogApi.logFrontendException) and drops each one the server took; the rest stay queued.
 */
public final class NetworkErrorHandler {

    private static volatile NetworkErrorHandler instance;

    private NetworkErrorHandler() {
    }

    public static NetworkErrorHandler getInstance() {
        if (instance == null) {
            synchronized (NetworkErrorHandler.class) {
                if (instance == null) {
                    instance = new NetworkErrorHandler();
                }
            }
        }
        Schedulers.io().scheduleDirect(instance::sendQueuedLogs);
        return instance;
    }

    @SuppressWarnings("unchecked")
    private void sendQueuedLogs() {
        try {
            LogInfoDao dao = AppDatabase.getInstance(BMApplication.getInstance()).logInfoDao();
            LogApi api = ApiClientHolder.createService(LogApi.class);
            for (LogInfo log : dao.getLogsByStatus(0)) {
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), log.log_content);
                if (!api.logFrontendException(body).execute().isSuccessful()) {
                    return;
                }
                ((EntityDeletionOrUpdateAdapter<Object>) dao.deleteAdapter).handle(log);
            }
        } catch (Exception e) {
            // unreachable or closed: the logs stay queued for the next time
        }
    }
}
