/*
 * Keeps one shared cache object per fixed string key in a static map. The first getter call for a
 * key creates the object, and later calls return that same object. The getters work without the
 * singleton. getInstance only guarantees that all four keys have been created once.
 */
package app.futures.info;

import app.util.CoinAssetCache;
import app.util.FuturesProductRepository;
import app.util.PositionRepository;
import app.util.RateCache;

import java.util.HashMap;

public final class CacheRegistry {
    /**
     * This is a raw map. Each getter casts the stored value to its own type, so a key must only
     * ever hold an object of that getter's type, or the cast throws ClassCastException.
     */
    public static final HashMap cache = new HashMap();
    /**
     * The field is volatile, so the double-checked locking in getInstance gives other threads a
     * fully constructed instance.
     */
    public static volatile CacheRegistry instance;

    /**
     * The four keys are filled through the getters, so building the instance keeps any caches
     * the getters created earlier.
     */
    private CacheRegistry() {
        getFuturesProductCache();
        getProductCache();
        getAssetCache();
        getRateCache();
    }

    public static CoinAssetCache getAssetCache() {
        // Check-then-put: the first call builds and stores an empty CoinAssetCache, and every
        // later call returns the stored one.
        if (cache.containsKey("AssetCache")) {
            return (CoinAssetCache) cache.get("AssetCache");
        } else {
            CoinAssetCache data = new CoinAssetCache();
            cache.put("AssetCache", data);
            return data;
        }
    }

    public static FuturesProductRepository getFuturesProductCache() {
        if (cache.containsKey("FuturesProductCache")) {
            return (FuturesProductRepository) cache.get("FuturesProductCache");
        } else {
            FuturesProductRepository productCache = new FuturesProductRepository();
            cache.put("FuturesProductCache", productCache);
            return productCache;
        }
    }

    /**
     * Creating the instance on the first call fills any of the four map entries that are absent.
     */
    public static CacheRegistry getInstance() {
        if (instance == null) {
            synchronized (CacheRegistry.class) {
                // The second null check inside the lock covers two threads that both passed the
                // outer check. Only the first of them builds the registry.
                if (instance == null) {
                    instance = new CacheRegistry();
                }
            }
        }
        return instance;
    }
    /**
     * 获得仓位产品缓存数据
     *
     */
    public static PositionRepository getProductCache() {
        // The key is "ProductCache_2", and its value is a PositionRepository, not a
        // FuturesProductRepository.
        if (cache.containsKey("ProductCache_2")) {
            return (PositionRepository) cache.get("ProductCache_2");
        } else {
            PositionRepository productCache = new PositionRepository();
            cache.put("ProductCache_2", productCache);
            return productCache;
        }
    }
    /**
     * 获得比率缓存数据
     *
     */
    public static RateCache getRateCache() {
        if (cache.containsKey("RateCache")) {
            return (RateCache) cache.get("RateCache");
        } else {
            RateCache rateCache = new RateCache();
            cache.put("RateCache", rateCache);
            return rateCache;
        }
    }
}
