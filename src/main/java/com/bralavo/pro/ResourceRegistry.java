package com.bralavo.pro;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Keeps track of a set of standard resources so they can be reused without
 * creating multiple duplicate objects.
 */
public class ResourceRegistry {
    /**
     * The single instance backs the static accessors; the cache map itself is static too.
     */
    private static final ResourceRegistry INSTANCE = new ResourceRegistry();
    private static final int ID_POOL    = 0x00;

    private static final HashMap<Integer,SoftReference<Resource>> cache = new HashMap<Integer,SoftReference<Resource>>();
    private static final ResourceIdLookup ids = new ResourceIdLookup();

    /**
     * Prevent other classes from instantiating this one.
     */
    private ResourceRegistry() {

    }

    /**
     * Get the requested resource. If this resource is not already in the cache it will be created.
     */
    private Resource obtain(int type) {
        // Soft references let the system reclaim a shared resource under memory pressure; it is
        // then rebuilt on next use.
        Resource resource = null;
        SoftReference<Resource> ref = cache.get(type);
        if (ref != null) {
            resource = ref.get();
        }
        if (resource == null) {
            resource = create(type);
            // Types without a case in create yield null and are not cached, so each call retries.
            if (resource != null) {
                cache.put(type, new SoftReference<Resource>(resource));
            }
        }
        return resource;
    }

    /**
     * Create a new instance of the given type.
     */
    private Resource create(int type) {
        Resource resource = null;
        switch (type) {
            case ID_POOL: {
                resource = new CanvasPool();
                break;
            }
        }
        return resource;
    }

    /**
     * Get the shared {@link CanvasPool}
     */
    public static CanvasPool canvasPool() {
        return (CanvasPool)INSTANCE.obtain(ID_POOL);
    }

    public static ResourceIdLookup resourceIds() {
        return ids;
    }
}
