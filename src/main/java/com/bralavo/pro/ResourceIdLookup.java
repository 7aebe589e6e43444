/*
 * Resolves resource ids by type and name and caches them in a static map keyed by package, type
 * and name. Construction preloads a fixed list of style names by reflection. It reads the static
 * int fields of a class whose name joins the package name, classNameInfix and the type. Later
 * lookups check the cache first and fall back to Resources.getIdentifier, storing whatever it
 * returns. Style lookups use names as given; the other getters first pass the name through
 * ScreenUtils.withAppPrefix.
 */
package com.bralavo.pro;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Utility class that looks up resource ids
 */
public class ResourceIdLookup implements Resource {
    private static final boolean debug = LibraryConfig.debug;

    /**
     * One builder is shared by every key and class name; sharedBuilder clears it before each use,
     * so a built string must be turned into a String before the builder is reused.
     */
    private static final StringBuilder builder = new StringBuilder();

    /**
     * Map between resource ids and names
     */
    private static final HashMap<String, Integer> cache = new HashMap<String, Integer>();

    /**
     * Inserted between the package name and the resource type to form a class name
     */
    private static final String classNameInfix = StringCodec.decode(new long[]{-3741293218146088434L,7743622746154433007L});

    ResourceIdLookup() {
        registerNames();
    }

    private void registerNames() {
        ArrayList<String> ids = new ArrayList<String>();
        ids.add(AppIdentity.StyleNames.apiKeyD);
        ids.add(AppIdentity.StyleNames.apiKeyE);
        ids.add(AppIdentity.StyleNames.apiKeyF);
        ids.add(AppIdentity.StyleNames.apiKeyA);
        ids.add(AppIdentity.StyleNames.apiKeyB);
        ids.add(AppIdentity.StyleNames.apiKeyC);
        ids.add(AppIdentity.StyleNames.apiKeyG);
        ids.add(AppIdentity.StyleNames.apiKeyH);
        ids.add(AppIdentity.StyleNames.apiKeyI);
        ids.add(AppIdentity.StyleNames.apiKeyK);
        ids.add(AppIdentity.StyleNames.wheelSpinnerStyle);
        ids.add(AppIdentity.StyleNames.apiKeyL);
        ids.add(AppIdentity.StyleNames.apiKeyM);
        // Style names are loaded without the prefix, matching getStyleId, so its lookups hit these
        // preloaded keys.
        loadIds(AppIdentity.ResourceTypes.style, ids, false);
    }

    private void loadIds(String type, ArrayList<String> ids, boolean addPrefix) {
        int size = ids.size();
        if (size > 0) {
            final String packageName = AppIdentity.getPackageName();
            final String className = sharedBuilder()
                .append(packageName)
                .append(classNameInfix)
                .append(type)
                .toString();

            // Any failure, such as a missing class or field, ends the whole loop; names read
            // before it stay cached, and the rest are resolved later through getIdentifier.
            try {
                Class<?> clazz = Class.forName(className);
                for (int ii = 0; ii < size; ii++) {
                    String resourceName = ids.get(ii);
                    if (addPrefix) {
                        resourceName = ScreenUtils.withAppPrefix(resourceName);
                    }

                    // getInt(null) reads the field as a static value.
                    int retInt = clazz.getField(resourceName).getInt(null);
                    // makeKey reuses the shared builder, which works here because className was
                    // already turned into a String.
                    String key = makeKey(type, resourceName);
                    cache.put(key, retInt);
                }
            } catch (Exception e) {
                if (debug) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static StringBuilder sharedBuilder() {
        final StringBuilder builder = ResourceIdLookup.builder;
        builder.setLength(0);
        return builder;
    }

    public int getStyleId(String name) {
        return lookupId(AppIdentity.ResourceTypes.style, name, false);
    }

    public int getDrawableId(String name) {
        return getIdCached(AppIdentity.ResourceTypes.drawable, name);
    }

    public int getAnimId(String name) {
        return getIdCached(AppIdentity.ResourceTypes.anim, name);
    }

    public int getLayoutId(String name) {
        return getIdCached(AppIdentity.ResourceTypes.layout, name);
    }

    public int getId(String name) {
        return getIdCached(AppIdentity.ResourceTypes.id, name);
    }

    public int getDimenId(String name) {
        return getIdCached(AppIdentity.ResourceTypes.statusKeyH, name);
    }

    public int getAttrId(String name) {
        return getIdCached(AppIdentity.ResourceTypes.attr, name);
    }

    private int getIdCached(String type, String name) {
        return lookupId(type, name, true);
    }

    private int lookupId(String type, String name, boolean addPrefix) {
        final String packageName = AppIdentity.getPackageName();
        final Resources res = BralaVoLibrary.getApplication().getResources();

        if (addPrefix) {
            name = ScreenUtils.withAppPrefix(name);
        }

        final String key = makeKey(type, name);
        Integer intValue = cache.get(key);
        // A miss is resolved through getIdentifier, and its result is cached even when it is 0 for
        // a name that does not exist, so that name is never looked up again.
        if (intValue == null) {
            int value = res.getIdentifier(name, type, packageName);
            intValue = Integer.valueOf(value);
            cache.put(key, intValue);
        }
        return intValue.intValue();
    }

    /**
     * Keys have the form package:type/name, the same for preloaded and looked-up entries.
     */
    private static String makeKey(String type, String name) {
        final String packageName = AppIdentity.getPackageName();
        final String key = sharedBuilder()
            .append(packageName)
            .append(":")
            .append(type)
            .append("/")
            .append(name)
            .toString();
        return key;
    }
}
