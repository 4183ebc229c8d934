/*
 * Holds the active host config and the chosen HTTP and WebSocket hosts. The HTTP host is the saved
 * "fast_now_host", or else the first configured host.
 */
package app.config;

import com.tencent.mmkv.MMKV;

import io.garvotix.exchange.base.http.entity.ConfigHost;

public final class HostConfigStore {

    public final MMKV storage;
    public ConfigHost configHost;
    public String fastHost;
    public String fastWsHost;

    public HostConfigStore(ConfigHost configHost, MMKV storage) {
        this.storage = storage;
        synchronized (this) {
            this.configHost = configHost;
            // The config's host array must be non-empty, or this throws before any field is set.
            String defaultStr = configHost.getHostArray()[0];
            this.fastHost = storage.decodeString("fast_now_host", defaultStr);
            this.fastWsHost = this.fastHost.replace("https", "wss");
        }
    }
}
