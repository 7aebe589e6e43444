/*
 * Adds separator, separator width and title mode to the inherited state color mapping, reading
 * each value from a styled-attribute array at the position indexOf gives for its key.
 */
package com.bralavo.pro;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

@SuppressWarnings("unused")
public class AppBarAttributes extends StateColorAttributes {
	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		// The super call puts the parent's mappings into the same map before these keys are added.
		super.collectMappings(mappings);
		mappings.put(2000, AppIdentity.AttributeKeys.separator);
		mappings.put(2001, AppIdentity.AttributeKeys.separatorWidth);
		mappings.put(2002, AppIdentity.AttributeKeys.titleMode);
	}
	public Drawable getSeparator(TypedArray attrs){
		return attrs.getDrawable(indexOf(2000));
	}
	public int getSeparatorWidth(TypedArray attrs){
		// Falls back to 1 when unset, and may also return the negative MATCH_PARENT or
		// WRAP_CONTENT constants.
		return attrs.getLayoutDimension(indexOf(2001), 1);
	}
	public int getTitleMode(TypedArray attrs){
		return attrs.getInt(indexOf(2002), 0);
	}
}
