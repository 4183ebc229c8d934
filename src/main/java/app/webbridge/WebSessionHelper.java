/*
 * Builds the session data shared with web pages from the account's stored cookie string.
 * buildAuthJson gives JavaScript a JSON reply with the auth token, account group and
 * authorization. syncCookies replaces the WebView's cookies with the stored pairs plus the current
 * locale. appendLangVersion rewrites a URL to end with a language and version path. The class
 * keeps no state of its own and reads AccountStore.instance and the current language code when
 * needed.
 */
package app.webbridge;

import android.text.TextUtils;
import android.webkit.CookieManager;

import app.account2.AccountStore;

import io.garvotix.exchange.account.entity.User;
import io.garvotix.library.core.language.LocalManageUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebSessionHelper {
    public static String buildAuthJson() {
        JSONObject result = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            AccountStore instance = AccountStore.instance;
            if (instance.isLoggedIn()) {
                User user = instance.getUser();
                String cookie = instance.getCookie();
                if (!TextUtils.isEmpty(cookie)) {
                    // Only the first cookie pair is kept and its name is stripped, so
                    // "authtoken=abc;locale=en" yields "abc". A null or empty cookie skips this
                    // trimming.
                    if (cookie.contains(";")) {
                        cookie = cookie.substring(0, cookie.indexOf(";"));
                    }
                    if (cookie.contains("authtoken=")) {
                        cookie = cookie.replace("authtoken=", "");
                    }
                }
                try {
                    data.put("authtoken", cookie);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The values are built by string concatenation, so a null field becomes the text
                // "null".
                data.put("accountGroup", "" + user.getAccountGroup());
                data.put("authorization", "" + user.getAuthorization());
                result.put("code", "0");
                result.put("data", data);
            } else {
                data.put("authtoken", "");
                data.put("accountGroup", "0");
                data.put("authorization", "");
                result.put("code", "-1");
                result.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    public static String appendLangVersion(String str) {
        StringBuilder sb = new StringBuilder(str);
        // Each marker, in this order, cuts the URL at its first occurrence. Calling this on its
        // own output therefore drops the old suffix and appends a fresh one instead of stacking
        // them.
        if (sb.toString().contains("/asdxApp")) {
            sb = new StringBuilder(sb.subSequence(0, sb.toString().indexOf("/asdxApp")));
        }
        if (sb.toString().contains("/lang")) {
            sb = new StringBuilder(sb.subSequence(0, sb.toString().indexOf("/lang")));
        }
        if (sb.toString().contains("/authorization")) {
            sb = new StringBuilder(sb.subSequence(0, sb.toString().indexOf("/authorization")));
        }
        if (sb.toString().contains("/version=")) {
            sb = new StringBuilder(sb.subSequence(0, sb.toString().indexOf("/version=")));
        }
        return sb.append("/asdxApp/lang=").append(LocalManageUtil.getLanguageCode()).append("/version=1.0.9").toString();
    }

    public static void syncCookies(String str) {
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        String cookie = AccountStore.instance.getCookie();
        if (TextUtils.isEmpty(cookie)) {
            cookie = "";
        }
        StringBuilder sb = new StringBuilder(cookie);
        // The markers authorization=, accountGroup= and locale= each cut the string at their first
        // occurrence, dropping everything after. A fresh locale is appended afterwards.
        if (sb.toString().contains("authorization=")) {
            sb = new StringBuilder(sb.subSequence(0, sb.toString().indexOf("authorization=")));
        }
        if (sb.toString().contains("accountGroup=")) {
            sb = new StringBuilder(sb.subSequence(0, sb.toString().indexOf("accountGroup=")));
        }
        int index = 0;
        if (sb.toString().contains("locale=")) {
            sb = new StringBuilder(sb.subSequence(0, sb.toString().indexOf("locale=")));
        }
        StringBuilder append = sb.append(";locale=").append(LocalManageUtil.getLanguageCode());
        // Clearing all cookies before setting the pieces leaves the WebView holding only the
        // stored pairs and the locale.
        CookieManager.getInstance().removeAllCookie();
        // Each ;-separated piece becomes its own cookie on the given URL with path /. For example,
        // a stored authtoken=abc becomes authtoken=abc;locale=en, which is set as two cookies.
        String[] split = append.toString().split(";");
        while (index < split.length) {
            String part = split[index];
            CookieManager.getInstance().setCookie(str, part + ";Path = /");
            index++;
        }
        // flush writes the cookies just set to persistent storage.
        instance.flush();
        TextUtils.isEmpty(instance.getCookie(str));
    }
}
