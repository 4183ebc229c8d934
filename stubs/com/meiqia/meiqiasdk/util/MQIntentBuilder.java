/*
 * Stand-in for the Meiqia chat SDK's intent builder (com.meiqia.meiqiasdk.util.MQIntentBuilder; the
 * SDK is not served): builds the intent that opens the chat screen for a customer id and the client
 * info the app passes (see MQConversationActivity).
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.HashMap;
import java.util.Map;

public class MQIntentBuilder {
    private final Context context;
    private String customizedId;
    private final HashMap<String, String> clientInfo = new HashMap<>();

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    public MQIntentBuilder setCustomizedId(String id) {
        this.customizedId = id;
        return this;
    }

    public MQIntentBuilder updateClientInfo(Map<String, String> info) {
        clientInfo.putAll(info);
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, MQConversationActivity.class);
        intent.putExtra(MQConversationActivity.EXTRA_CUSTOMIZED_ID, customizedId);
        intent.putExtra(MQConversationActivity.EXTRA_CLIENT_INFO, new HashMap<>(clientInfo));
        return intent;
    }
}
