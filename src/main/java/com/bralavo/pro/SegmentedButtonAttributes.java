package com.bralavo.pro;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import java.util.HashMap;

@SuppressWarnings("unused")
public class SegmentedButtonAttributes extends AttributeMapping {
	/**
	 * Resolved once at class load, then reused as the fallback background of each segment.
	 */
	private static final int defaultFirstBackground = ScreenUtils.getDrawableId(AppIdentity.ErrorKeys.defaultFirstBackground);
	private static final int defaultMiddleBackground = ScreenUtils.getDrawableId(AppIdentity.ErrorKeys.defaultMiddleBackground);
	private static final int defaultLastBackground = ScreenUtils.getDrawableId(AppIdentity.ErrorKeys.defaultLastBackground);
	private static final int defaultSingleBackground = ScreenUtils.getDrawableId(AppIdentity.ErrorKeys.defaultSingleBackground);

	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		// Each key here is the one the matching getter passes to indexOf; renumber both together
		// or a getter reads another attribute.
		mappings.put(1000, AppIdentity.AttributeKeys.tint);
		mappings.put(1001, AppIdentity.AttributeKeys.segmentMode);
		mappings.put(1002, AppIdentity.AttributeKeys.firstBackground);
		mappings.put(1003, AppIdentity.AttributeKeys.middleBackground);
		mappings.put(1004, AppIdentity.AttributeKeys.lastBackground);
		mappings.put(1005, AppIdentity.AttributeKeys.singleBackground);
	}
	/**
	 * Returns null when the attribute is unset; there is no default state list.
	 */
	public ColorStateList getTextColorStates(TypedArray attrs){
		return attrs.getColorStateList(indexOf(1000));
	}
	public int getSegmentMode(TypedArray attrs){
		// An unset mode reads as 0.
		return attrs.getInt(indexOf(1001), 0);
	}
	public int getFirstBackground(TypedArray attrs){
		// Unset backgrounds fall back to the drawable ids looked up when the class loaded, one per
		// segment position.
		return attrs.getResourceId(indexOf(1002), defaultFirstBackground);
	}
	public int getMiddleBackground(TypedArray attrs){
		return attrs.getResourceId(indexOf(1003), defaultMiddleBackground);
	}
	public int getLastBackground(TypedArray attrs){
		return attrs.getResourceId(indexOf(1004), defaultLastBackground);
	}
	public int getSingleBackground(TypedArray attrs){
		return attrs.getResourceId(indexOf(1005), defaultSingleBackground);
	}
}
