/*
 * Exposes native actions to JavaScript running in a BridgeWebViewActivity. Each
 * @JavascriptInterface method receives the page's argument, usually a JSON string, plus a
 * completion callback. Most methods open another screen, and several then finish the hosting
 * activity. getUserAuth replies directly through the callback, while the two login paths store the
 * callback on the activity instead. UI changes are posted to the toolbar because bridge calls
 * arrive on a WebView background thread, not the main thread.
 */
package app.webbridge;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.core.content.ContextCompat;

import app.account2.AccountStore;

import io.garvotix.exchange.account.ui.login.LoginActivity;
import io.garvotix.exchange.account.ui.mine.community.JoinCommunityActivity;
import io.garvotix.exchange.account.ui.mine.kyc.KYCActivity;
import io.garvotix.exchange.account.ui.mine.kyc.KycActivityLauncher;
import io.garvotix.exchange.balance.entity.CoinNameBean;
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity;
import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.main.MainLauncher;
import io.garvotix.exchange.main.webview.BridgeWebViewActivity;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.entitytype.TradingType;

import ui.login.listeners.LoginLauncher;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridgeHandler {
    public final BridgeWebViewActivity activity;

    public JsBridgeHandler(BridgeWebViewActivity bridgeWebViewActivity) {
        this.activity = bridgeWebViewActivity;
    }

    @JavascriptInterface
    public void appDownloadImg(Object obj, wendu.dsbridge.CompletionHandler jsCallback) {
        // The value 0 is PackageManager.PERMISSION_GRANTED. Both read and write storage must be
        // granted for the download to start at once.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == 0
                && ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            BridgeWebViewActivity.downloadImage(activity, obj, jsCallback);
        } else {
            // Without both permissions, the data and callback are handed to a deferred action
            // posted to the toolbar, so it runs on the main thread.
            activity.binding.toolbar.post(new app.dispatch.DeferredActionRunnable(this, obj, 9, jsCallback));
        }
    }

    @JavascriptInterface
    public void appLogout(Object obj, wendu.dsbridge.CompletionHandler jsCallback) {
        obj.toString();
        // The page's callback is stored on the activity before logout, so the activity holds it
        // while the login screen is shown.
        activity.loginCallback = jsCallback;
        AccountStore.instance.logout();
        LoginLauncher.startLogin(activity);
    }

    @JavascriptInterface
    public void getUserAuth(Object obj, wendu.dsbridge.CompletionHandler jsCallback) {
        // This is the only method here that completes its callback. The reply is the JSON string
        // built by WebSessionHelper.buildAuthJson.
        jsCallback.complete(WebSessionHelper.buildAuthJson());
    }

    @JavascriptInterface
    public void goToAppLogin(Object obj, wendu.dsbridge.CompletionHandler jsCallback) {
        // Nothing happens, and the callback is not stored, when the argument's text is empty or a
        // user is already logged in.
        if (!TextUtils.isEmpty(obj.toString()) && !AccountStore.instance.isLoggedIn()) {
            activity.loginCallback = jsCallback;
            LoginLauncher.startLogin(activity);
        }
    }

    @JavascriptInterface
    public void goToCommunity(Object obj, wendu.dsbridge.CompletionHandler jsCallback) {
        activity.startActivity(new Intent(activity, JoinCommunityActivity.class));
        activity.finish();
    }

    @JavascriptInterface
    public void openBalanceHome(Object obj, wendu.dsbridge.CompletionHandler jsCallback) {
        obj.toString();
        MainLauncher.startWithTab(activity, 0);
        activity.finish();
    }

    @JavascriptInterface
    public void openDepositWithDraw(Object obj, wendu.dsbridge.CompletionHandler jsCallback) {
        obj.toString();
        // A logged-out user gets no screen, and the activity stays open.
        if (AccountStore.instance.isLoggedIn()) {
            try {
                JSONObject params = new JSONObject(obj.toString());
                // optBoolean gives false for a missing key, so {"assetCode":"BTC"} opens the
                // withdraw screen. optString gives "" for a missing key.
                boolean optBoolean = params.optBoolean("isDeposit");
                String optString = params.optString("assetCode");
                if (optBoolean) {
                    DepositCoinActivity.start(activity, optString);
                } else {
                    String assetName = params.optString("assetName");
                    WithdrawActivity.start(activity, optString, TextUtils.isEmpty(assetName) ? "" : assetName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This call sits after the try, so the activity closes even when the argument is not
            // valid JSON.
            activity.finish();
        }
    }

    @JavascriptInterface
    public void openKyc(Object obj, wendu.dsbridge.CompletionHandler jsCallback) {
        KycActivityLauncher.start(activity);
        activity.finish();
    }

    @JavascriptInterface
    public void openNewWindow(Object obj, wendu.dsbridge.CompletionHandler jsCallback) {
        if (obj != null) {
            try {
                JSONObject params = new JSONObject(obj.toString());
                String optString = params.optString("url");
                boolean optBoolean = params.optBoolean("isTarget");
                // startsWith("http") also admits https. All three conditions must hold or the call
                // does nothing. The current activity is not finished.
                if (!TextUtils.isEmpty(optString) && optString.startsWith("http") && optBoolean) {
                    BridgeWebViewActivity.start(this.activity, optString, "", false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void openTrade(Object obj, wendu.dsbridge.CompletionHandler jsCallback) {
        if (obj != null) {
            try {
                JSONObject params = new JSONObject(obj.toString());
                String optString = params.optString("symbol");
                if (!TextUtils.isEmpty(optString)) {
                    // Unlike optString, getString throws when tradeType is missing, so nothing
                    // opens in that case. The symbol is upper-cased (eth becomes ETH), and the
                    // side is always BUY.
                    CoinNameBean coinNameBean = new CoinNameBean(optString.toUpperCase(), TradingType.BUY, ExchangeType.getExchangeTypeByAc(params.getString("tradeType")));
                    MainLauncher.startWithCoin(activity, coinNameBean);
                    activity.finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void setupTitle(Object value) {
        if (value != null) {
            try {
                String optString = new JSONObject(value.toString()).optString("title");
                // A title already set on the activity wins over the page's title. setTitle is
                // posted because this call runs off the main thread.
                if (TextUtils.isEmpty(activity.title) && !TextUtils.isEmpty(optString)) {
                    activity.binding.toolbar.post(() -> activity.binding.toolbar.setTitle(optString));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void updateApp(Object obj, wendu.dsbridge.CompletionHandler jsCallback) {
        this.activity.appUpdater.checkAppVersion(false);
    }
}
