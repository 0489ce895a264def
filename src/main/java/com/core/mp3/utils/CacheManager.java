/*
 * Eagerly created singleton over one static LRU cache capped at 60 entries, each entry counting as
 * one; clearCache empties it while holding the cache's lock.
 */
package com.core.mp3.utils;

import androidx.collection.LruCache;

public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();
    private static final LruCache<String, Object> cache = new LruCache<>(60);


    private CacheManager() {
        // Singleton.
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void clearCache() {
        synchronized (cache) {
            cache.evictAll();
        }
    }

}
