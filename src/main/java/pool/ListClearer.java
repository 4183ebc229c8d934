/*
 * Resetter that empties a pooled List before it is reused; any object that is not a List fails the
 * cast.
 */
package pool;

import java.util.List;

@SuppressWarnings("rawtypes")
public final class ListClearer implements Resetter {
    @SuppressWarnings("unchecked")
    @Override
    public final void reset(Object resource) {
        ((List) resource).clear();
    }
}
