package engine;

import io.flutter.embedding.engine.FlutterJNI;

/**
 * Makes the engine's JNI bridges.
 */
public final class Scheduler {
    public FlutterJNI provideFlutterJNI() {
        return new FlutterJNI();
    }
}
