/*
 * Reads a width layout dimension, which may be a pixel size or the MATCH_PARENT or WRAP_CONTENT
 * constant, defaulting to MATCH_PARENT when unset.
 */
package com.bralavo.pro;

import android.content.res.TypedArray;
import android.view.ViewGroup.LayoutParams;

import java.util.HashMap;

@SuppressWarnings("unused")
public class WidthAttributes extends AttributeMapping {
	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		mappings.put(1000, AppIdentity.AttributeKeys.width);
	}
	public int getWidth(TypedArray attrs){
		return attrs.getLayoutDimension(indexOf(1000), LayoutParams.MATCH_PARENT);
	}
}
