/*
 * Handles two buttons of the message center. Mode 0 closes the activity. Any other mode marks
 * every listed message read: a snapshot of the list is saved on the disk executor, and the
 * adapter's read set is updated at once.
 */
package msg.center;

import android.view.View;

import io.garvotix.exchange.home.ui.msg.MsgCenterActivity;
import io.garvotix.exchange.home.ui.msg.MsgCenterAdapter;
import io.garvotix.exchange.utils.AppExecutors;

import java.util.ArrayList;
import java.util.List;

public final class MsgCenterClickListener implements View.OnClickListener {
    public final int mode;
    public final MsgCenterActivity activity;

    public MsgCenterClickListener(MsgCenterActivity msgCenterActivity, int mode) {
        this.mode = mode;
        this.activity = msgCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        MsgCenterActivity msgCenterActivity;
        MsgCenterAdapter msgCenterAdapter;
        ArrayList messages;
        List readMessages;
        switch (this.mode) {
            case 0:
                this.activity.finish();
                break;
            default:
                // The copy made on the click thread lets the background save iterate a list that
                // later changes to activity.messages do not reach, though the MessageInfo objects
                // are shared.
                final ArrayList messagesSnapshot = new ArrayList<>(this.activity.messages);
                // activity.localeSet is read when the task runs on the disk thread, not at click
                // time.
                AppExecutors.getInstance().diskIO().execute(() -> MessageRepository.saveAllRead(messagesSnapshot, this.activity.localeSet));
                // Every listed message is now shown as read.
                msgCenterActivity = this.activity;
                msgCenterAdapter = msgCenterActivity.adapter;
                messages = msgCenterActivity.messages;
                readMessages = msgCenterAdapter.readMessages;
                // Clearing before addAll makes readMessages equal the message list exactly, and
                // notifyDataSetChanged redraws every row.
                readMessages.clear();
                readMessages.addAll(messages);
                msgCenterAdapter.notifyDataSetChanged();
                break;
        }
    }
}
