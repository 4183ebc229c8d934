/*
 * Adds the app's standard headers to every outgoing request before passing it on. These are a JSON
 * content type, the language, authorization when present, device and build identifiers, a
 * User-Agent, and a Cookie header that always starts with the locale. Values come from
 * LocalManageUtil and AccountStore each time a request is made, except the User-Agent, which is
 * built once and cached in a static field.
 */
package app.network.interceptor;

import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.account2.AccountStore;

import io.garvotix.library.core.language.LocalManageUtil;

public final class HeaderInterceptor implements Interceptor {
    /**
     * Empty until the first request. After that the cached value is reused for the rest of the
     * process.
     */
    public static String userAgent = "";

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder builder = request.newBuilder();
        // Builder.addHeader appends rather than replaces, so a header of the same name already on
        // the request is kept alongside the new one.
        builder.addHeader("content-type", "application/json;charset=utf-8");

        String locale = LocalManageUtil.getLanguageCode();
        builder.addHeader("locale", locale);

        AccountStore accountStore = AccountStore.instance;
        String auth = accountStore.getAuthorization();
        if (!TextUtils.isEmpty(auth)) {
            builder.addHeader("Authorization", auth);
        }

        String brand = Build.BRAND;
        String model = Build.MODEL;
        builder.addHeader("Agent-Type", brand + "-" + model);
        builder.addHeader("flavor", "enterprise");
        builder.addHeader("ExchVer", "1.0.9");
        builder.addHeader("Platform", "android-enterprise");
        builder.addHeader("Connection", "keep-alive");

        if (TextUtils.isEmpty(userAgent)) {
            StringBuilder sb = new StringBuilder();
            // The locale= suffix keeps the language code from the first request, because this
            // string is not rebuilt later.
            sb.append(
                    "Exch/1.0.9"
                            + "(Android;"
                            + Build.VERSION.RELEASE
                            + ";"
                            + brand
                            + "-"
                            + model
                            + ";"
                            + Locale.getDefault().toLanguageTag()
                            + ")locale"
                            + "="
                            + LocalManageUtil.getLanguageCode());
            userAgent = sb.toString();
        }

        builder.addHeader("User-Agent", userAgent);

        String cookie = accountStore.getCookie();
        if (!TextUtils.isEmpty(cookie)) {
            builder.addHeader("Cookie", "locale=" + locale + ";" + cookie);
        } else {
            builder.addHeader("Cookie", "locale=" + locale + ";");
        }

        return chain.proceed(builder.build());
    }
}
