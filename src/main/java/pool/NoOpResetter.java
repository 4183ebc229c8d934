/*
 * Resetter that leaves objects untouched, for pools whose items need no cleanup.
 */
package pool;

@SuppressWarnings("rawtypes")
public final class NoOpResetter implements Resetter {
    @Override
    public final void reset(Object resource) {}
}
