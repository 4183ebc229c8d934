/*
 * Serves the message center screen in two roles. A view click calls the activity's loadMessages
 * with 0 and false. A list item click opens the message, stores it on a disk thread and marks its
 * row read in the adapter.
 */
package msg.center;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.account2.AccountStore;
import app.callback.StringUtils2;
import app.config.HostManagerHolder;

import io.garvotix.exchange.core.ConfigManager;
import io.garvotix.exchange.home.ui.msg.MsgCenterActivity;
import io.garvotix.exchange.home.ui.msg.MsgDetailActivity;
import io.garvotix.exchange.home.ui.msg.entity.MessageInfo;
import io.garvotix.exchange.main.webview.BridgeWebViewActivity;
import io.garvotix.exchange.utils.AppExecutors;
import io.garvotix.exchange.widget.ItemClickListener;

public final class MessageItemClickListener implements OnItemClickListener, ItemClickListener {
    public final MsgCenterActivity activity;

    public MessageItemClickListener(MsgCenterActivity msgCenterActivity) {
        this.activity = msgCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        int ignored = MsgCenterActivity.NO_VALUE;
        this.activity.loadMessages(0L, false);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // position indexes activity.messages, so that list must match the adapter's row order; a
        // null entry is ignored.
        MessageInfo messageInfo = (MessageInfo) activity.messages.get(position);
        if (messageInfo != null) {
            // Stamping the current user id and locale set before saving ties the stored row to
            // them, and deleteExpiredMessages later filters rows on these two columns. getUser
            // must not return null here.
            messageInfo.setUserId(AccountStore.instance.getUser().getUserId());
            messageInfo.setLocaleSet(activity.localeSet);
            // A message with no content URL opens the native detail screen with the message under
            // the "data" extra; otherwise it opens in the web view.
            if (TextUtils.isEmpty(messageInfo.getContentUrl())) {
                Intent intent = new Intent(activity, (Class<?>) MsgDetailActivity.class);
                intent.putExtra("data", messageInfo);
                activity.startActivity(intent);
            } else {
                // The first character of the content URL is dropped before it is appended to the
                // web base URL, and "&model=dark" is added when the theme model is 2.
                String url = HostManagerHolder.getInstance().getWebUrl() + messageInfo.getContentUrl().substring(1);
                BridgeWebViewActivity.start(activity, (ConfigManager.getInstance().getThemeModel() == 2) ? StringUtils2.concat(url, "&model=dark") : url, "", true);
            }
            // The database write runs on the disk executor rather than the click thread.
            AppExecutors.getInstance().diskIO().execute(() -> MessageRepository.insertMessage(messageInfo));
            activity.adapter.readMessages.add(messageInfo);
            // Only the clicked row is redrawn after it joins the adapter's read set.
            activity.adapter.notifyItemChanged(position);
        }
    }
}
