package app.network;

import io.garvotix.exchange.base.http.SslUtils;
import io.garvotix.exchange.core.BMApplication;

import app.network.interceptor.CookieInterceptor;
import app.network.interceptor.HeaderInterceptor;

import java.io.File;
import java.util.List;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * OkHttpClient 工厂类，负责创建和配置 OkHttpClient
 */
public final class OkHttpClientFactory {

    /** Upper bound of the OkHttpCache directory, in bytes. */
    public static final long CACHE_SIZE = 10L * 1024 * 1024;

    /** Single cache instance shared by every client built here. */
    private static Cache sCache;

    private static synchronized Cache obtainCache(File cacheDir) {
        if (sCache == null) {
            sCache = new Cache(cacheDir, CACHE_SIZE);
        }
        return sCache;
    }

    /**
     * 创建配置好的 OkHttpClient
     */
    public static OkHttpClient createClient(boolean enableSsl, long timeoutSeconds) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // 基础配置
        builder.retryOnConnectionFailure(true);
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));

        // 超时配置
        builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        // The same timeoutSeconds value feeds all three timeout setters and the call timeout.
        builder.callTimeout(timeoutSeconds, TimeUnit.SECONDS);

        // 添加拦截器
        List<Interceptor> interceptors = builder.interceptors();
        // enableSsl only decides whether the cookie and header interceptors are added.
        // configureTls below runs either way.
        if (enableSsl) {
            interceptors.add(new CookieInterceptor());
            interceptors.add(new HeaderInterceptor());
        }

        // SSL 配置
        SslUtils.INSTANCE.configureTls(builder);

        // 错误拦截器（始终添加）
        interceptors.add(new ErrorInterceptor());

        // 缓存配置
        File cacheDir = new File(BMApplication.getInstance().getCacheDir(), "OkHttpCache");
        // Every call reuses one shared cache object on the OkHttpCache directory.
        Cache cache = obtainCache(cacheDir);
        builder.cache(cache);
        builder.followRedirects(true);

        return builder.build();
    }
}
