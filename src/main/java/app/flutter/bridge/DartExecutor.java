/*
 * Starts Dart code on the engine and exposes its message channels. The constructor builds a
 * DartMessenger, installs it as the engine's platform message handler and registers the isolate
 * channel, so routing is in place before any code runs. executeDartEntrypoint launches a bundle at
 * most once, guarded by the attached flag. Send and handler-registration calls are passed to
 * binaryMessenger, which is built over the messenger.
 */
package app.flutter.bridge;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.tracing.Trace;

import app.flutter.embedding.DeferredComponentHandler;
import app.util2.TextUtils2;

import channel.codec.BinaryMessenger;
import channel.codec.ByteReplyCallback;
import channel.codec.MessageHandler;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class DartExecutor implements BinaryMessenger {
  /**
   * True once an entrypoint has run, or when the engine was already attached at construction;
   * while it is true, later runs are ignored.
   */
  public boolean attached;
  public final AssetManager assetManager;
  public final FlutterJNI flutterJNI;

  public final DartMessenger dartMessenger;
  public final DeferredComponentHandler binaryMessenger;
  /** Service id of the running isolate, as reported on "flutter/isolate"; null until then. */
  @Nullable
  public String isolateServiceId;

  public DartExecutor(FlutterJNI flutterJNI, AssetManager assetManager) {
    // Built with this executor and registered on "flutter/isolate" below. It is a separate object
    // from the one that wraps the messenger.
    DeferredComponentHandler deferredComponentHandler = new DeferredComponentHandler(this, 1);
    this.attached = false;
    this.flutterJNI = flutterJNI;
    this.assetManager = assetManager;
    this.dartMessenger = new DartMessenger(flutterJNI);
    // Messages arriving on a channel, and answers to messages sent, come back through the messenger.
    flutterJNI.setPlatformMessageHandler(this.dartMessenger);
    this.dartMessenger.registerHandler("flutter/isolate", deferredComponentHandler, null);
    this.binaryMessenger = new DeferredComponentHandler(this.dartMessenger);
    // An engine that is already attached counts as running, so executeDartEntrypoint will do
    // nothing.
    if (flutterJNI.isAttached()) {
      this.attached = true;
    }
  }

  public void executeDartEntrypoint(@NonNull DartEntrypoint dartEntrypoint, @Nullable List<String> dartEntrypointArgs) {
    // Already running: the call is ignored without an error.
    if (this.attached) {
    } else {
      Trace.beginSection(TextUtils2.truncate("DartExecutor#executeDartEntrypoint"));

      try {
        // the string form is built but not used
        Objects.toString(dartEntrypoint);
        // attached is set only after this returns. If the call throws, the flag stays false and
        // the trace section is still closed.
        this.flutterJNI.runBundleAndSnapshotFromLibrary(dartEntrypoint.bundlePath, dartEntrypoint.entrypointName, dartEntrypoint.pathToEntrypoint, this.assetManager, dartEntrypointArgs);
        this.attached = true;
      } finally {
        Trace.endSection();
      }

    }
  }

    @Override
    public void sendMessage(@NonNull String s, @Nullable ByteBuffer byteBuffer, @Nullable ByteReplyCallback byteReplyCallback) {
        // Sends go through the wrapper built over dartMessenger rather than straight to the
        // messenger.
        binaryMessenger.sendMessage(s, byteBuffer, byteReplyCallback);
    }

    @Override
    public void setMessageHandler(@NonNull String s, @Nullable MessageHandler messageHandler) {
        binaryMessenger.setMessageHandler(s, messageHandler);
    }
}
