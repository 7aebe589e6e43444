/*
 * Reads indicator display mode, placement and height for a pager from a styled-attribute array.
 */
package com.bralavo.pro;

import android.content.res.TypedArray;
import android.view.ViewGroup.LayoutParams;

import java.util.HashMap;

@SuppressWarnings("unused")
public class PagerAttributes extends AttributeMapping {
	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		mappings.put(1000, AppIdentity.AttributeKeys.showIndicator);
		mappings.put(1001, AppIdentity.AttributeKeys.indicatorHeight);
		mappings.put(1002, AppIdentity.AttributeKeys.indicatorLocation);
	}

	public int getIndicatorMode(TypedArray attrs){
		// Mode and placement both fall back to 1 when unset.
		return attrs.getInt(indexOf(1000), 1);
	}
	public int getIndicatorPlacement(TypedArray attrs){
		return attrs.getInt(indexOf(1002), 1);
	}
	public int getIndicatorHeight(TypedArray attrs){
		int value = attrs.getLayoutDimension(indexOf(1001), LayoutParams.WRAP_CONTENT);
		// Any negative result becomes WRAP_CONTENT, so MATCH_PARENT (-1) is returned as
		// WRAP_CONTENT (-2) and the height is always a pixel size or WRAP_CONTENT.
		return value >= 0? value : LayoutParams.WRAP_CONTENT;
	}
}
