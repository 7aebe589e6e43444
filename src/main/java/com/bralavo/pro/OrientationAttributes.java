/*
 * Reads the platform orientation attribute by its framework id rather than by name, falling back
 * to horizontal when it is not set.
 */
package com.bralavo.pro;

import android.content.res.TypedArray;
import android.widget.LinearLayout;

import java.util.HashMap;

@SuppressWarnings("unused")
public class OrientationAttributes extends AttributeMapping {
	@Override
	void collectIdMappings(HashMap<Integer, Integer> mappings) {
		mappings.put(1100, android.R.attr.orientation);
	}
	public int getOrientation(TypedArray attrs){
		return attrs.getInt(indexOf(1100), LinearLayout.HORIZONTAL);
	}
}
