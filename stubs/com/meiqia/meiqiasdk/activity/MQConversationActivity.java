/*
 * Stand-in for the Meiqia chat SDK's conversation screen (com.meiqia.meiqiasdk.activity
 * .MQConversationActivity; the SDK is not served), started by the intent MQIntentBuilder builds. With
 * no Meiqia server there are no agents or messages: the screen shows who the conversation is for.
 */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MQConversationActivity extends Activity {
    public static final String EXTRA_CUSTOMIZED_ID = "customizedId";
    public static final String EXTRA_CLIENT_INFO = "clientInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(String.valueOf(getIntent().getStringExtra(EXTRA_CUSTOMIZED_ID)));
        setContentView(textView);
    }
}
