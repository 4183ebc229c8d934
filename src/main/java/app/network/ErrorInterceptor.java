package app.network;

import androidx.room.EntityInsertionAdapter;

import app.invite.poster.SwitchFunction;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.core.logcatch.http.SelfHttpException;
import io.garvotix.exchange.core.logcatch.room.AppDatabase;
import io.garvotix.exchange.core.logcatch.room.LogInfo;

import io.reactivex.Observable;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Last interceptor of every API client: a request that fails on the network is reported to crash
 * reporting with its URL, then the failure goes on to the caller unchanged. A failure or an error
 * answer is also queued as an error log (SwitchFunction kind 5) for NetworkErrorHandler to send.
 */
public final class ErrorInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        try {
            Response response = chain.proceed(request);
            if (!response.isSuccessful()) {
                queue(new SelfHttpException(response.code(), response.message()), request);
            }
            return response;
        } catch (IOException e) {
            BMApplication.logException(new IOException(request.method() + " " + request.url() + ": " + e, e));
            queue(e, request);
            throw e;
        }
    }

    /** Kind 5 leaves the log empty for failures it does not report; the logger's own calls are not queued. */
    @SuppressWarnings("unchecked")
    private static void queue(Throwable failure, Request request) {
        if (request.url().encodedPath().contains("/logger/")) {
            return;
        }
        Observable.just(failure).map(new SwitchFunction(5, (Object) null, request))
                .filter(log -> ((LogInfo) log).log_content != null)
                .subscribe(log -> ((EntityInsertionAdapter<Object>) AppDatabase.getInstance(BMApplication.getInstance())
                        .logInfoDao().insertAdapter).insert(log), error -> { });
    }
}
