package call;

import channel.codec.ByteReplyCallback;
import channel.codec.MethodCodec;

import java.util.Map;

import org.json.JSONObject;

/**
 * Both ends of one method call on a channel. Kind 19 is the call itself: method is the method name
 * and arguments its arguments (as the codec decoded them). The result end, built from the channel's
 * codec and the reply of the incoming message, answers the call once through reply, error or
 * notImplemented.
 */
public final class MethodCall {
    public final int kind;
    public final Object method;
    public final Object arguments;

    private final MethodCodec codec;
    private final ByteReplyCallback replyCallback;

    public MethodCall(int kind, String method, Object arguments) {
        this.kind = kind;
        this.method = method;
        this.arguments = arguments;
        this.codec = null;
        this.replyCallback = null;
    }

    /** The result end of a call: answers go through codec to replyCallback. */
    public MethodCall(MethodCodec codec, ByteReplyCallback replyCallback) {
        this.kind = 0;
        this.method = null;
        this.arguments = null;
        this.codec = codec;
        this.replyCallback = replyCallback;
    }

    /**
     * The argument under key: null when there are no arguments; arguments that are neither a Map
     * nor a JSONObject throw ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        }
        if (arguments instanceof JSONObject) {
            Object value = ((JSONObject) arguments).opt(key);
            return value == JSONObject.NULL ? null : (T) value;
        }
        throw new ClassCastException();
    }

    /** Answers the call with result. */
    public void reply(Object result) {
        replyCallback.onReply(codec.encodeSuccessEnvelope(result));
    }

    /** Answers the call with an error. */
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        replyCallback.onReply(codec.encodeErrorEnvelopeWithDetails(errorCode, errorMessage, errorDetails));
    }

    /** Answers that the method is not handled here: an empty reply. */
    public void notImplemented() {
        replyCallback.onReply(null);
    }
}
