package loader;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.concurrent.ExecutorService;

/**
 * The engine loader: the JNI bridge it loads through and the pool its background work runs on.
 */
public final class JniExecutor {
    public final FlutterJNI flutterJNI;
    public final ExecutorService executorService;

    public JniExecutor(FlutterJNI flutterJNI, ExecutorService executorService) {
        this.flutterJNI = flutterJNI;
        this.executorService = executorService;
    }
}
