package app.network;

import io.garvotix.exchange.base.http.SslUtils;
import io.garvotix.exchange.core.BMApplication;

import fc.TimeoutUtils;

import app.network.interceptor.CookieInterceptor;
import app.network.interceptor.HeaderInterceptor;

import m7.ErrorInterceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.Protocol;
import okhttp3.j1_2;
import okhttp3.l1_2;
import okhttp3.l_2;

/**
 * OkHttpClient 工厂类，负责创建和配置 OkHttpClient
 */
public final class OkHttpClientFactory {

    /**
     * 创建配置好的 OkHttpClient
     */
    public static l1_2 createClient(boolean enableSsl, long timeoutSeconds) {
        j1_2 builder = new j1_2();

        // 基础配置
        builder.f = true;
        builder.c(Collections.singletonList(Protocol.HTTP_1_1));

        // 超时配置
        builder.a(timeoutSeconds, TimeUnit.SECONDS);
        builder.f(timeoutSeconds, TimeUnit.SECONDS);
        builder.d(timeoutSeconds, TimeUnit.SECONDS);
        // The same timeoutSeconds value feeds all three timeout setters and builder.x.
        builder.x = TimeoutUtils.checkDuration("timeout", timeoutSeconds, TimeUnit.SECONDS);

        // 添加拦截器
        ArrayList interceptors = builder.c;
        // enableSsl only decides whether the cookie and header interceptors are added.
        // configureTls below runs either way.
        if (enableSsl) {
            interceptors.add(new CookieInterceptor());
            interceptors.add(new HeaderInterceptor());
        }

        // SSL 配置
        SslUtils.configureTls(builder);

        // 错误拦截器（始终添加）
        interceptors.add(new ErrorInterceptor());

        // 缓存配置
        File cacheDir = new File(BMApplication.getInstance().getCacheDir(), "OkHttpCache");
        // Each call creates a new cache object on the same OkHttpCache directory.
        l_2 cache = new l_2(cacheDir);
        builder.k = cache;
        builder.h = true;

        return new l1_2(builder);
    }
}
