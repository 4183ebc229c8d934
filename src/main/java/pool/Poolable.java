/*
 * Marks objects whose PoolState FactoryPool updates on acquire and on release.
 */
package pool;

public interface Poolable {
    PoolState getPoolState();
}
