/*
 * Reads column count, column spacing and a cell selector drawable resource from a styled-attribute
 * array.
 */
package com.bralavo.pro;

import android.content.res.TypedArray;

import java.util.HashMap;

@SuppressWarnings("unused")
public class WallAttributes extends AttributeMapping {
	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		mappings.put(1000, AppIdentity.AttributeKeys.columnCount);
		mappings.put(1001, AppIdentity.AttributeKeys.columnSpacing);
		mappings.put(1002, AppIdentity.AttributeKeys.selectorDrawable);
	}

	public int getColumnCount(TypedArray attrs){
		// Falls back to three columns when unset.
		return attrs.getInt(indexOf(1000), 3);
	}
	public int getSpacing(TypedArray attrs){
		// A set dimension is converted to whole pixels; the fallback of 4 is already in pixels.
		return attrs.getDimensionPixelSize(indexOf(1001), 4);
	}
	public int getCellBackground(TypedArray attrs){
		// Returns the selector resource id, or 0 when none is set.
		return attrs.getResourceId(indexOf(1002), 0);
	}
}
