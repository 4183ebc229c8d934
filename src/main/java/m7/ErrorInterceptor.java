package m7;

import io.garvotix.exchange.core.BMApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Last interceptor of every API client: a request that fails on the network is reported to crash
 * reporting with its URL, then the failure goes on to the caller unchanged.
 */
public final class ErrorInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        try {
            return chain.proceed(request);
        } catch (IOException e) {
            BMApplication.logException(new IOException(request.method() + " " + request.url() + ": " + e, e));
            throw e;
        }
    }
}
