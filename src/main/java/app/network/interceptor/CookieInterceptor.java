/*
 * Runs after the network call and copies server state from the response into AccountStore. It
 * scans the Set-Cookie headers of every response for an auth token and keeps that token both in
 * memory and in storage. For responses from the mining-boost-card-info endpoint it also saves the
 * server's Date header.
 */
package app.network.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.account2.AccountStore;

public final class CookieInterceptor implements Interceptor {
    public CookieInterceptor() {
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        List<String> cookies = response.headers().values("Set-Cookie");
        String token = "";
        if (cookies != null && cookies.size() > 0) {
            for (String cookie : cookies) {
                // When several cookies contain authtoken, the last one wins. The whole Set-Cookie
                // value is kept, including any attributes.
                if (cookie.contains("authtoken")) {
                    token = cookie;
                }
            }

            if (!TextUtils.isEmpty(token)) {
                AccountStore.instance.cookie = token;
                AccountStore.getStorage().encode("cookie", token);
            }
        }

        String url = request.url().toString();
        if (url.endsWith("mining-boost-card-info")) {
            String date = response.header("Date");
            if (!TextUtils.isEmpty(date)) {
                AccountStore.getStorage().encode("headerDate", date);
            }
        }

        return response;
    }
}
