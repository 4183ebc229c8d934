package pool;

/**
 * Clears an object's state before a FactoryPool takes it back for reuse.
 */
public interface Resetter<T> {
    void reset(T resource);
}
