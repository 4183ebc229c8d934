/*
 * Builds and caches Retrofit API proxies for the account and config services. The main path lazily
 * creates one shared Retrofit on the fast host with a 30-second client, then keeps the first
 * AccountApi built from it. The short-timeout and per-URL config factories build a fresh client
 * and proxy on each call and touch no static state.
 */
package app.network;

import android.webkit.URLUtil;

import io.garvotix.exchange.core.BMApplication;

import app.api.AccountApi;
import app.api.ConfigApi;
import app.config.HostManagerHolder;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClientHolder {

    /**
     * Client behind the current shared Retrofit, replaced on each createRetrofit call.
     */
    public static OkHttpClient client;
    public static AccountApi service;
    public static Retrofit retrofit;

    public static <T> T createService(Class<T> clazz) {
        // Built only once, so a later host change takes effect only after retrofit is set back to
        // null. createRetrofit itself does not store its result here.
        if (retrofit == null) {
            retrofit = createRetrofit();
        }
        return retrofit.create(clazz);
    }

    public static Retrofit createRetrofit() {
        if (null != client) {
            // a client already exists: start the background task before replacing it
            new Thread(new app.network.ClientReleaseTask(1, client)).start();
        }

        String hostUrl = HostManagerHolder.getInstance().hostStore.fastHost;

        // Create OkHttpClient
        client = OkHttpClientFactory.createClient(true, 30);

        // Validate URL
        String url = HostManagerHolder.getInstance().hostStore.fastHost;
        // A non-HTTPS host is only logged along with the configured host list. Building still
        // continues, and Retrofit's baseUrl throws if the string cannot be parsed as a URL.
        if (!URLUtil.isHttpsUrl(url)) {
            BMApplication.getInstance();
            BMApplication.logException(new Throwable("http url  不合法" + url + "\n" + Arrays.toString(HostManagerHolder.getInstance().hostStore.configHost.getArrayWithIO())));
        }

        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    // Api

    public static AccountApi getService() {
        // Once created, the AccountApi stays bound to the Retrofit that existed at that moment.
        if(null == service) {
            service = createService(AccountApi.class);
        }
        return service;
    }

    public static AccountApi createShortTimeoutService() {
        String hostUrl = HostManagerHolder.getInstance().hostStore.fastHost;
        String baseUrl = HostManagerHolder.getInstance().hostStore.fastHost;
        // The false flag skips the cookie and header interceptors. This 5-second client is not
        // stored in the static client field.
        OkHttpClient client = OkHttpClientFactory.createClient(false, 5);
        return new Retrofit.Builder()
                .baseUrl(hostUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(AccountApi.class);

    }

    // Config Api

    public static ConfigApi createServiceForUrl(final String url) {
        // Each call makes its own client for the given url, with no interceptors, no retry,
        // HTTP/1.1 only and 18-second timeouts.
        final Retrofit.Builder builder =  new Retrofit.Builder().baseUrl(url);

        // Create OkHttpClient
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        okBuilder.retryOnConnectionFailure(false);
        okBuilder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        TimeUnit unit = TimeUnit.SECONDS;
        okBuilder.connectTimeout(18L, unit);
        okBuilder.readTimeout(18L, unit);
        okBuilder.writeTimeout(18L, unit);

        builder.client(okBuilder.build());

        return builder
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ConfigApi.class);

    }

}
