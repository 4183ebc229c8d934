/*
 * Keeps JPush push state tied to the user's session and locale, and turns notification clicks into
 * in-app navigation. onConnectStatus stores the connection state in the static connected flag and,
 * when connected, adds locale tags and sets or clears the alias from AccountStore. setLoginTags
 * reads that flag and does nothing until a connection has been reported. A clicked notification's
 * payload extra is parsed as JSON and handed to BMApplication.delayGo.
 */
package io.garvotix.exchange.core.push;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jiguang.privates.common.component.JCommonReceiver;
import cn.jiguang.privates.core.api.JCorePrivatesApi;
import cn.jiguang.privates.push.api.JPushPrivatesApi;
import cn.jiguang.privates.push.api.NotificationMessage;
import cn.jiguang.privates.push.api.TagMessage;

import app.account2.AccountStore;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.utils.LogUtil;
import io.garvotix.library.core.language.LocalManageUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJPushReceiver extends JCommonReceiver {
    /**
     * Set only in onConnectStatus and read by setLoginTags; it starts false.
     */
    public static boolean connected = false;

    public static void setLoginTags() {
        if (!connected) {
            return;
        }

        // When logged in, the alias becomes the user's UID and the tags switch to postlogin,
        // dropping prelogin and logout; when logged out, nothing changes.
        if (AccountStore.instance.isLoggedIn()) {
            JPushPrivatesApi.setAlias(BMApplication.getInstance(), 1030, AccountStore.instance.getUser().getUID());
            JPushPrivatesApi.addTag(BMApplication.getInstance(), 1040, "postlogin");
            JPushPrivatesApi.deleteTag(BMApplication.getInstance(), 1040, "prelogin", "logout");
        }
    }

    public static void setLogoutTags() {
        JPushPrivatesApi.addTag(BMApplication.getInstance(), 1040, "logout");
        JPushPrivatesApi.deleteTag(BMApplication.getInstance(), 1040, "prelogin", "postlogin");
    }

    /** 连接状态 */
    @Override
    public final void onConnectStatus(Context context, boolean connected) {
        super.onConnectStatus(context, connected);

        // Stored before the branch so that a disconnect also clears it, and later setLoginTags
        // calls then return early.
        MyJPushReceiver.connected = connected;

        if (connected) {
            JCorePrivatesApi.getRegistrationId(context);
            String listLabel;
            // Simplified Chinese gives zh_cn and traditional gives zh_tw; any other locale falls
            // back to en_us, so French yields en_us.
            if (LocalManageUtil.isSimplifiedChinese()) {
                listLabel = "zh_cn";
            } else if (LocalManageUtil.isTraditionalChinese()) {
                listLabel = "zh_tw";
            } else {
                listLabel = "en_us";
            }
            JPushPrivatesApi.addTag(BMApplication.getInstance(), 1020, "1.0.9", "enterprise", listLabel);

            // Re-applied on each connect so the alias matches the current session.
            if (AccountStore.instance.isLoggedIn()) {
                JPushPrivatesApi.setAlias(BMApplication.getInstance(), 1030, AccountStore.instance.getUser().getUID());
            } else {
                JPushPrivatesApi.clearAlias(BMApplication.getInstance(), 1030);
            }
        }
    }

    // 捕获推送 ****************************************************

    @Override
    public final void onTagMessage(Context context, TagMessage tagMessage) {
        super.onTagMessage(context, tagMessage);
        LogUtil.i("jiguang_asd", "onTagMessage---" + tagMessage.toString());
    }

    /** 接收通知 */
    @Override
    public final void onNotificationArrived(Context context, NotificationMessage message) {
        message.toString();
    }

    /** 通知点击 */
    @Override
    public final void onNotificationClicked(Context context, NotificationMessage message) {
        BaseBundle extras = message.getExtras();
        Log.e("jiguang_asd", "onNotificationClicked -> " + message);

        try {
            // If the payload JSON holds a non-empty inner payload string, that string is parsed
            // and used instead, so {"payload":"{\"id\":1}"} navigates with {"id":1}. Any other
            // payload JSON is passed on as is, and a missing payload extra passes null.
            if (extras != null && extras.get("payload") != null) {
                JSONObject jsonObject = new JSONObject(extras.getString("payload"));
                String innerPayload = jsonObject.optString("payload");

                if (!TextUtils.isEmpty(innerPayload)) {
                    BMApplication.getInstance().delayGo(context, new JSONObject(jsonObject.getString("payload")));
                    return;
                }

                BMApplication.getInstance().delayGo(context, jsonObject);
                return;
            }

            BMApplication.getInstance().delayGo(context, null);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("jiguang_asd", "onNotificationClicked -> Error" + e);
        }
    }

    @Override
    public final void onNotificationStatus(Context context, boolean success) {}
}
