/*
 * Reads one tint color from a styled-attribute array, falling back to transparent when the
 * attribute is not set.
 */
package com.bralavo.pro;

import android.content.res.TypedArray;
import android.graphics.Color;

import java.util.HashMap;

@SuppressWarnings("unused")
public class TintAttributes extends AttributeMapping {
	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
			mappings.put(1000, AppIdentity.AttributeKeys.tint);
	}
	public int getTint(TypedArray attrs){
		return attrs.getColor(indexOf(1000), Color.TRANSPARENT);
	}
}
