/*
 * Generic cache contract: look up an entity by key, or store one.
 */
package com.elvitia.h5.cache;

public interface ResourceCache<CacheIndex, CacheEntity> {

    CacheEntity get(CacheIndex key);

    CacheEntity put(CacheIndex key, CacheEntity value);
}
