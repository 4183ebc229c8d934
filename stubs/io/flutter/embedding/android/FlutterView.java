/*
 * Stand-in for the Flutter embedding's view (io.flutter.embedding.android.FlutterView; the Flutter
 * embedding is not served): the view that shows a Flutter UI, attached to an engine. No Dart UI runs
 * here, so it draws nothing itself; the app reads the engine's rendering setting through it.
 */
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterJNI;

public class FlutterView extends FrameLayout {
    private final FlutterJNI flutterJNI;

    public FlutterView(Context context, FlutterJNI flutterJNI) {
        super(context);
        this.flutterJNI = flutterJNI;
    }

    public FlutterJNI getFlutterJNI() {
        return flutterJNI;
    }
}
