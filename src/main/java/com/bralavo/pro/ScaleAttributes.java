/*
 * Reads a single float scale attribute, returning 0.75 when it is not set.
 */
package com.bralavo.pro;

import android.content.res.TypedArray;

import java.util.HashMap;

@SuppressWarnings("unused")
public class ScaleAttributes extends AttributeMapping {
	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		mappings.put(1000, AppIdentity.AttributeKeys.scale);
	}
	public float getScale(TypedArray attrs){
		return attrs.getFloat(indexOf(1000), .75f);
	}
}
