/*
 * Builds FactoryPools backed by a synchronized pool that holds at most maxPoolSize objects. Each
 * pool uses the shared no-op resetter, so released objects are stored back unchanged.
 */
package pool;

import androidx.core.util.Pools;

public final class Pools2 {

    public static final NoOpResetter NO_OP_RESETTER = new NoOpResetter();

    @SuppressWarnings("unchecked")
    public static <T> FactoryPool<T> createPool(int maxPoolSize, Factory<T> factory) {
        Pools.SynchronizedPool<T> pool = new Pools.SynchronizedPool<>(maxPoolSize);
        return new FactoryPool<>(pool, factory, NO_OP_RESETTER);
    }

    private Pools2() {}
}
