/*
 * Reads a fill color and a fill ratio from a styled-attribute array.
 */
package com.bralavo.pro;

import android.content.res.TypedArray;

import java.util.HashMap;

@SuppressWarnings("unused")
public class FillAttributes extends AttributeMapping {
	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		mappings.put(1000, AppIdentity.AttributeKeys.tint);
		mappings.put(1001, AppIdentity.AttributeKeys.fillRatio);
	}
	public int getFillColor(TypedArray attrs){
		// The negative literal is the color returned when the tint attribute is absent.
		return attrs.getColor(indexOf(1000), -4275257);
	}
	public float getFillRatio(TypedArray attrs){
		// Falls back to 0.25 when the ratio is unset.
		return attrs.getFloat(indexOf(1001), 0.25f);
	}
}
