/*
 * Wraps one raw-typed concurrent map whose initial capacity is 60.
 */
package app.util.cache;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentCache {

    public final ConcurrentHashMap entries;

    public ConcurrentCache(){
        this.entries = new ConcurrentHashMap(60);
    }

}
