/*
 * Maps a single casing drawable attribute and reads it from a styled-attribute array.
 */
package com.bralavo.pro;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

@SuppressWarnings("unused")
public class CasingAttributes extends AttributeMapping {
	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		mappings.put(1000, AppIdentity.AttributeKeys.casingDrawable);
	}
	/**
	 * Returns null if no casing is set.
	 */
	public Drawable getCasingDrawable(TypedArray attrs){
		// indexOf gives the position of the resolved attribute within the sorted id array that
		// attrs was obtained with.
		return attrs.getDrawable(indexOf(1000));
	}
}
