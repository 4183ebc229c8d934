/*
 * A click handler for HelpCenterActivity whose action code selects one of three behaviors: open
 * the help center, show the help-service dialog, or start the online chat. Chat needs a logged-in
 * account. Without one the login screen opens at position 0, and a logged-in user with chatEnabled
 * false gets no response.
 */
package ui.helpcenter;

import android.content.Intent;
import android.view.View;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import ui.login.listeners.LoginLauncher;

import app.util.HelpLinks;

import app.account2.AccountStore;

import app.analytics.Analytics;

import io.garvotix.exchange.account.ui.login.LoginActivity;
import io.garvotix.exchange.account.ui.mine.chat.HelpCenterActivity;
import io.fubit.exchange.R;

import java.util.HashMap;
import java.util.Map;

public final class HelpCenterClickListener implements View.OnClickListener {
    public final int action;
    public final HelpCenterActivity activity;

    public HelpCenterClickListener(HelpCenterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        HelpCenterActivity helpCenterActivity = activity;
        switch (action) {
            case 0:
                int i = HelpCenterActivity.DEFAULT_INDEX;
                helpCenterActivity.getClass();
                HelpLinks.openHelpCenter(helpCenterActivity);
                break;
            case 1:
                i = HelpCenterActivity.DEFAULT_INDEX;
                helpCenterActivity.getString(R.string.help_submit);
                HelpLinks.showHelpServiceDialog(helpCenterActivity);
                break;
            default:
                i = HelpCenterActivity.DEFAULT_INDEX;
                helpCenterActivity.getClass();
                if (AccountStore.instance.isLoggedIn()) {
                    if (helpCenterActivity.chatEnabled) {
                        // The account UID serves as both the chat SDK's customized id and the
                        // client-info "name" entry, which ties the conversation to this account.
                        String uid = AccountStore.instance.getUser().getUID();
                        Map<String, String> clientInfo = new HashMap<>();
                        clientInfo.put("name", uid);
                        Intent intent = new MQIntentBuilder(helpCenterActivity).setCustomizedId(uid)
                                .updateClientInfo(clientInfo).build();
                        helpCenterActivity.startActivity(intent);
                        // The screen view is logged only after the chat activity has started.
                        Analytics.logScreenView("MQConversationActivity", "在线客服页");
                    }
                } else {
                    LoginLauncher.startLoginWithPosition(helpCenterActivity, 0);
                }
        }
    }
}
