/*
 * Factory that builds a new, empty, raw ArrayList on each create call.
 */
package pool;

import java.util.ArrayList;

public final class ArrayListFactory implements Factory {
    @Override
    public final Object create() {
        return new ArrayList();
    }
}
