/*
 * Adds a dimension key on top of the parent mappings and reads it as a float scaled by the display
 * metrics.
 */
package com.bralavo.pro;

import android.content.res.TypedArray;

import java.util.HashMap;

public class DimensionAttributes extends AttributeMapping {
	static final int attrDimension = 1000;

	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		super.collectMappings(mappings);

		mappings.put(attrDimension, AppIdentity.ResourceKeys.dimension);
	}

	public float readDimension(TypedArray a) {
		// Returns 0 when the attribute is absent.
		return a.getDimension(indexOf(attrDimension), 0.0f);
	}


}
