/*
 * Click listener for the message detail screen. Mode 0 opens the message's link URL in
 * BridgeWebViewActivity with an empty title and false as the last argument; any other mode
 * finishes the activity.
 */
package msg.center;

import android.view.View;

import io.garvotix.exchange.home.ui.msg.MsgDetailActivity;
import io.garvotix.exchange.main.webview.BridgeWebViewActivity;

public final class MsgDetailClickListener implements View.OnClickListener {
    public final int mode;
    public final MsgDetailActivity activity;

    public MsgDetailClickListener(MsgDetailActivity msgDetailActivity, int mode) {
        this.mode = mode;
        this.activity = msgDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        MsgDetailActivity msgDetailActivity;
        switch (this.mode) {
            case 0:
                msgDetailActivity = this.activity;
                // The activity's message must be set before the click, since its link URL is read
                // here.
                BridgeWebViewActivity.start(msgDetailActivity, msgDetailActivity.message.getLinkUrl(), "", false);
                break;
            default:
                this.activity.finish();
                break;
        }
    }
}
