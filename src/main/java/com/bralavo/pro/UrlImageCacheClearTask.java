package com.bralavo.pro;

import com.bralavo.cache.UrlImageCache;

/**
 * Posted after the cache's time to live without reads: empties its memory cache.
 */
public class UrlImageCacheClearTask implements Runnable {
	/**
	 * The task holds the cache strongly until it is dropped.
	 */
	private final UrlImageCache.Default cache;

	public UrlImageCacheClearTask(UrlImageCache.Default cache) {
		this.cache = cache;
	}

	@Override
	public void run() {
		cache.clearMemCache();
	}
}
