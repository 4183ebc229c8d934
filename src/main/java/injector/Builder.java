package injector;

import engine.Scheduler;

import java.util.concurrent.ExecutorService;

import loader.JniExecutor;

/**
 * Parts of the shared engine services; parts left null are filled with defaults when built.
 */
public final class Builder {
    /** Makes the JNI bridges. */
    public Scheduler scheduler;
    /** Pool of the engine's background work. */
    public ExecutorService threadPool;
    /** The engine loader. */
    public JniExecutor jniExecutor;
}
