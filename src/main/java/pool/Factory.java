/*
 * Builds fresh objects for a pool when it has none to reuse.
 */
package pool;

public interface Factory<T> {
    T create();
}
