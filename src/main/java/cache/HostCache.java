package cache;

import com.tencent.mmkv.MMKV;

import io.garvotix.exchange.base.http.entity.ConfigHost;

/**
 * The host config held in memory, beside the "api_host" store it is saved in ("config_host_2",
 * "fast_now_host").
 */
public final class HostCache {

    /** The config in use; null until HostManager loads it. */
    public ConfigHost configHost;
    public final MMKV mmkv;

    public HostCache(MMKV mmkv) {
        this.mmkv = mmkv;
    }
}
