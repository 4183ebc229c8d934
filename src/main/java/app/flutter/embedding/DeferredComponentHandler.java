package app.flutter.embedding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.flutter.bridge.DartExecutor;
import app.flutter.bridge.DartMessenger;
import app.flutter.bridge.PlatformReply;

import channel.codec.BinaryMessenger;
import channel.codec.ByteReplyCallback;
import channel.codec.MessageHandler;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Two roles of DartExecutor in one class, picked by the constructor used.
 * <ul>
 * <li>(executor, kind): the "flutter/isolate" handler. The engine sends the running isolate's
 * service id as a UTF-8 string; it is stored in the executor's isolateServiceId. No reply is
 * sent.</li>
 * <li>(messenger): the executor's public messenger, forwarding every send and every handler
 * registration to the DartMessenger unchanged.</li>
 * </ul>
 */
public final class DeferredComponentHandler implements MessageHandler, BinaryMessenger {
    public final int kind;
    @Nullable
    public final DartExecutor executor;
    @Nullable
    public final DartMessenger messenger;

    public DeferredComponentHandler(@NonNull DartExecutor executor, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.messenger = null;
    }

    public DeferredComponentHandler(@NonNull DartMessenger messenger) {
        this.kind = 0;
        this.executor = null;
        this.messenger = messenger;
    }

    @Override
    public void onMessage(ByteBuffer byteBuffer, PlatformReply platformReply) {
        if (executor == null || byteBuffer == null) {
            return;
        }
        byte[] bytes = new byte[byteBuffer.remaining()];
        byteBuffer.get(bytes);
        executor.isolateServiceId = new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public void sendMessage(String channel, ByteBuffer byteBuffer, ByteReplyCallback byteReplyCallback) {
        if (messenger != null) {
            messenger.sendMessage(channel, byteBuffer, byteReplyCallback);
        }
    }

    @Override
    public void setMessageHandler(String channel, MessageHandler messageHandler) {
        if (messenger != null) {
            messenger.setMessageHandler(channel, messageHandler);
        }
    }
}
