/*
 * Wraps an inner pool so that acquire falls back to the factory when the pool is empty. For
 * objects that implement Poolable, the PoolState released flag is cleared on acquire and set on
 * release. Release runs the resetter before handing the object back, and returns the inner pool's
 * answer, which can be false when it refuses the object.
 */
package pool;

import android.util.Log;

import androidx.core.util.Pools;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class FactoryPool<T> implements Pools.Pool<T> {
    public final Pools.Pool<T> pool;
    public final Factory<T> factory;
    public final Resetter<T> resetter;

    public FactoryPool(Pools.SynchronizedPool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        this.pool = pool;
        this.factory = factory;
        this.resetter = resetter;
    }

    @Override
    public final T acquire() {
        T result = pool.acquire();
        if (null == result) {
            result = factory.create();
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                result.getClass().toString();
            }
        }
        if (result instanceof Poolable) {
            ((Poolable) result).getPoolState().released = false;
        }
        return result;
    }

    @Override
    public final boolean release(T resource) {
        if (resource instanceof Poolable) {
            ((Poolable) resource).getPoolState().released = true;
        }
        // The object is reset before it goes back, so the next acquire gets it in its cleaned
        // state.
        resetter.reset(resource);
        return pool.release(resource);
    }
}
