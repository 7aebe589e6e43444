/*
 * Registers one resource-id key and reads it, returning -1 when the attribute is absent.
 */
package com.bralavo.pro;

import android.content.res.TypedArray;

import java.util.HashMap;

public class ResourceIdAttributes extends AttributeMapping {
    static final int attrResourceId = 1001;

	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		// Does not call super, so this is the only key mapped.
		mappings.put(attrResourceId, AppIdentity.ResourceKeys.resourceId);
	}

	public int readResourceId(TypedArray a) {
		return a.getResourceId(indexOf(attrResourceId), -1);
	}

}
