/*
 * Maps one local key to a color-list resource name and reads that attribute from a TypedArray as a
 * ColorStateList.
 */
package com.bralavo.pro;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import java.util.HashMap;

public class ColorListAttributes extends AttributeMapping {
	static final int attrColorList = 1000;

	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		// Does not call super, so this is the only entry registered.
		mappings.put(attrColorList, AppIdentity.ResourceKeys.colorList);
	}

	public ColorStateList readColorStateList(TypedArray a) {
		return a.getColorStateList(indexOf(attrColorList));
	}

}
