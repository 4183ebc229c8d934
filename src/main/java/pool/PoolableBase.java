/*
 * Abstract base whose int constructor ignores its argument and calls the private no-argument
 * constructor.
 */
package pool;

public abstract class PoolableBase {

    public PoolableBase(int i) {
        this();
    }

    private PoolableBase() {}
}
