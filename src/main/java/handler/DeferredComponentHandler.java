package handler;

import call.MethodCall;

import channel.codec.MethodCallReplyHandler;
import channel.codec.ReplyCallback;

/**
 * Handlers of the engine's system channels, by kind:
 * 3 the accessibility messages of a LogInfoDao channel; the app installs no accessibility
 * handler, so every message is answered with null;
 * 4 the deferred-component calls of a MessageDao channel; the app ships no deferred components,
 * so each call is answered as not implemented.
 */
public final class DeferredComponentHandler implements MethodCallReplyHandler {
    public final Object owner;
    public final int kind;

    public DeferredComponentHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** A decoded message of the accessibility channel (kind 3). */
    public void onMessage(Object message, ReplyCallback reply) {
        reply.onResult(null);
    }

    @Override
    public void onReplyPair(MethodCall call, MethodCall result) {
        result.notImplemented();
    }
}
