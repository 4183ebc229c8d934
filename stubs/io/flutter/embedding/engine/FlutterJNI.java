/*
 * Stand-in for the Flutter engine's native interface (io.flutter.embedding.engine.FlutterJNI; the
 * Flutter embedding and its native engine are not served). There is no Dart VM here, so no Dart code
 * runs: running a bundle records what was asked. Channels work as a loopback so the app's bridge code
 * runs: a message dispatched on a channel is handed to the platform-message handler set on this
 * engine (the app's messenger) as a message arriving on that same channel name, so it reaches the
 * handler registered for that name; the handler's reply comes back through this engine to the
 * sender's reply callback. Semantics actions have no Dart widget tree to act on and are dropped.
 */
package io.flutter.embedding.engine;

import android.content.res.AssetManager;

import io.flutter.embedding.engine.dart.PlatformMessageHandler;
import io.flutter.view.AccessibilityBridge;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterJNI {
    private PlatformMessageHandler platformMessageHandler;

    /** Reply ids given to delivered messages, mapped to the reply id of the message's sender. */
    private final Map<Integer, Integer> pendingReplies = new HashMap<>();
    private int nextDeliveredReplyId = 1;
    private long nextMessageData = 1;

    private String bundlePath;
    private String entrypointFunctionName;
    private String pathToEntrypointFunction;
    private List<String> entrypointArgs;

    /** Not attached to a native engine: no native engine exists in this host. */
    public boolean isAttached() {
        return false;
    }

    /** The engine renders nothing on a GPU or in software here; software rendering is not switched on. */
    public boolean getIsSoftwareRenderingEnabled() {
        return false;
    }

    public synchronized void setPlatformMessageHandler(PlatformMessageHandler handler) {
        this.platformMessageHandler = handler;
    }

    public synchronized void runBundleAndSnapshotFromLibrary(String bundlePath, String entrypointFunctionName,
            String pathToEntrypointFunction, AssetManager assetManager, List<String> entrypointArgs) {
        this.bundlePath = bundlePath;
        this.entrypointFunctionName = entrypointFunctionName;
        this.pathToEntrypointFunction = pathToEntrypointFunction;
        this.entrypointArgs = entrypointArgs == null ? null : new ArrayList<>(entrypointArgs);
    }

    public void dispatchEmptyPlatformMessage(String channel, int replyId) {
        deliver(channel, null, replyId);
    }

    /** Sends the first position bytes of message on channel. */
    public void dispatchPlatformMessage(String channel, ByteBuffer message, int position, int replyId) {
        deliver(channel, copy(message, position), replyId);
    }

    public void invokePlatformMessageEmptyResponseCallback(int replyId) {
        answer(replyId, null);
    }

    /** Answers the delivered message replyId with the first position bytes of reply. */
    public void invokePlatformMessageResponseCallback(int replyId, ByteBuffer reply, int position) {
        answer(replyId, copy(reply, position));
    }

    /** Frees a delivered message's data; the loopback holds no native memory for it. */
    public void cleanupMessageData(long messageData) {
    }

    public void dispatchSemanticsAction(int nodeId, AccessibilityBridge.Action action) {
    }

    public void dispatchSemanticsAction(int nodeId, AccessibilityBridge.Action action, Object args) {
    }

    private void deliver(String channel, ByteBuffer message, int senderReplyId) {
        PlatformMessageHandler handler;
        int deliveredReplyId;
        long messageData;
        synchronized (this) {
            handler = platformMessageHandler;
            if (handler == null) {
                return;
            }
            deliveredReplyId = nextDeliveredReplyId++;
            messageData = nextMessageData++;
            pendingReplies.put(deliveredReplyId, senderReplyId);
        }
        handler.handleMessageFromDart(channel, message, deliveredReplyId, messageData);
    }

    private void answer(int deliveredReplyId, ByteBuffer reply) {
        PlatformMessageHandler handler;
        Integer senderReplyId;
        synchronized (this) {
            senderReplyId = pendingReplies.remove(deliveredReplyId);
            handler = platformMessageHandler;
        }
        if (senderReplyId != null && handler != null) {
            handler.handlePlatformMessageResponse(senderReplyId, reply);
        }
    }

    private static ByteBuffer copy(ByteBuffer source, int length) {
        if (source == null) {
            return null;
        }
        ByteBuffer copy = ByteBuffer.allocateDirect(length);
        ByteBuffer view = source.duplicate();
        view.position(0);
        view.limit(length);
        copy.put(view);
        copy.flip();
        return copy;
    }
}
