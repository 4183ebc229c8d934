/*
 * Holds the released flag that FactoryPool sets and clears. The flag is volatile so that other
 * threads see the change, and checkNotReleased throws once the flag is set.
 */
package pool;

public final class PoolState extends PoolableBase {

    public volatile boolean released;

    public PoolState() {
        super(0);
    }

    public final void checkNotReleased() {
        if (released) {
            throw new IllegalStateException("Already released");
        }
    }
}
