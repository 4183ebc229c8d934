package channel.codec;

import android.util.Log;

import java.nio.ByteBuffer;

import app.db.LogInfoDao;
import messages.db.MessageDao;

/**
 * Reply of a message sent on a channel, decoded before it reaches the callback: the message form
 * decodes with the MessageDao channel's MessageCodec, the method form (kind 1) decodes the result
 * envelope with the LogInfoDao channel's MethodCodec. An error envelope is logged and reaches the
 * callback as null.
 */
public final class MethodResultWrapper implements ByteReplyCallback {
    private static final String TAG = "MethodResultWrapper";

    public final int kind;
    public final Object channel;
    public final ReplyCallback callback;

    public MethodResultWrapper(MessageDao channel, ReplyCallback callback) {
        this.kind = 0;
        this.channel = channel;
        this.callback = callback;
    }

    public MethodResultWrapper(int kind, LogInfoDao channel, ReplyCallback callback) {
        this.kind = kind;
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    public void onReply(ByteBuffer reply) {
        Object result = null;
        try {
            if (channel instanceof MessageDao) {
                result = ((MessageCodec) ((MessageDao) channel).backgroundMode).decodeMessage(reply);
            } else if (reply != null) {
                result = ((MethodCodec) ((LogInfoDao) channel).deleteAdapter).decodeEnvelope(reply);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "Failed to handle channel reply", e);
        }
        callback.onResult(result);
    }
}
