/*
 * Hands out one shared instance per mapping class, keyed by class name and held through soft
 * references, so the garbage collector may reclaim an instance under memory pressure and the next
 * request then builds a fresh one.
 */
package com.bralavo.pro;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class AttributeCache {
	private static final HashMap<String, SoftReference<AttributeMapping>> instances = new HashMap<String, SoftReference<AttributeMapping>>();

	public static <T extends AttributeMapping> T getInstance(Class<T> clazz){
		SoftReference<AttributeMapping> reference = instances.get(clazz.getName());
		AttributeMapping instance = null;
		if(reference != null)
			instance = reference.get();
		if(instance == null){
			try {
				// Needs an accessible no-argument constructor; any failure, including an exception
				// from the constructor itself, is rethrown as IllegalStateException.
				instance = clazz.newInstance();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			if(instance != null){
				instances.put(clazz.getName(), new SoftReference<AttributeMapping>(instance));
			}
		}
		//noinspection unchecked
		return (T)instance;
	}
}
