package com.bralavo.pro;

import android.graphics.Bitmap;

import com.bralavo.cache.UrlImageCache;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The memory cache of a UrlImageCache.Default: past the cache's capacity the eldest bitmap is moved
 * to the shared soft cache.
 */
public class LruMap extends LinkedHashMap<String, Bitmap> {
	private static final long serialVersionUID = 1L;

	private final UrlImageCache.Default owner;

	public LruMap(UrlImageCache.Default owner, int initialCapacity, float loadFactor, boolean accessOrder) {
		super(initialCapacity, loadFactor, accessOrder);
		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
		// Runs after each put and removes at most one entry, so a lowered capacity shrinks the map
		// one put at a time. The eldest is the least recently used only when accessOrder is true.
		if (size() > UrlImageCache.Default.getMemCacheCapacity(owner)) {
			// Moved to the soft cache rather than dropped, so the collector can still free it.
			UrlImageCache.Default.getSoftCache().put(eldest.getKey(), new SoftReference<Bitmap>(eldest.getValue()));
			return true;
		}
		return false;
	}
}
