/*
 * Lazily builds one process-wide HostManager backed by the "api_host" MMKV store, using
 * double-checked locking; the volatile field publishes the fully built instance to other threads.
 */
package app.config;

import com.tencent.mmkv.MMKV;

import cache.HostCache;

public final class HostManagerHolder {

    public static volatile HostManager instance;

    public static HostManager getInstance() {
        if (instance == null) {
            synchronized (HostManagerHolder.class) {
                if (instance == null) {
                    instance = new HostManager(new HostCache(MMKV.mmkvWithID("api_host")));
                }
            }
        }
        return instance;
    }
}
