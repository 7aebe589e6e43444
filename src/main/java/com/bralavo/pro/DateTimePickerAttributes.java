package com.bralavo.pro;

import android.content.res.TypedArray;
import android.text.TextUtils;

import java.util.HashMap;

@SuppressWarnings("unused")
public class DateTimePickerAttributes extends WheelSpinnerAttributes {

	/**
	 * Both style ids are looked up once, when the class loads.
	 */
	private static final int defaultStyleResId = ScreenUtils.getStyleId(AppIdentity.StyleKeys.defaultStyle);
	private static final int defaultTodayStyleResId = ScreenUtils.getStyleId(AppIdentity.StyleKeys.todayTextAppearance);
	/**
	 * Resolved once at class load, so a later change to the string resource is not picked up by
	 * this cached default.
	 */
	private static final String defaultTodayText = ScreenUtils.nonNull(ScreenUtils.getStringById(AppIdentity.StringKeys.today));
	
	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		// Parent keys must be collected too, or indexOf for inherited getters would throw on a
		// missing key.
		super.collectMappings(mappings);
		// Ids from 2000 keep clear of the parent's keys in the shared map.
		mappings.put(2000, AppIdentity.AttributeKeys.todayTextAppearance);
		mappings.put(2001, AppIdentity.AttributeKeys.dateWheelColor);
		mappings.put(2002, AppIdentity.AttributeKeys.timeWheelColor);
		mappings.put(2003, AppIdentity.AttributeKeys.ampmWheelColor);
		mappings.put(2004, AppIdentity.AttributeKeys.useTodayText);
		mappings.put(2005, AppIdentity.AttributeKeys.todayText);
		mappings.put(2006, AppIdentity.AttributeKeys.textAppearance);
	}
	/**
	 * Falls back to the default style resolved at class load when the attribute is unset.
	 */
	public int getTextAppearance(TypedArray attrs){
		return attrs.getResourceId(indexOf(2006), defaultStyleResId);
	}
	public int getTodayTextAppearance(TypedArray attrs){
		return attrs.getResourceId(indexOf(2000), defaultTodayStyleResId);
	}
	public int getDateWheelColor(TypedArray attrs){
		// A default of -1 is the int value of opaque white, 0xFFFFFFFF.
		return attrs.getColor(indexOf(2001), -1);
	}
	/**
	 * Uses the same white fallback as the date wheel.
	 */
	public int getTimeWheelColor(TypedArray attrs){
		return attrs.getColor(indexOf(2002), -1);
	}
	public int getAmPmWheelColor(TypedArray attrs){
		return attrs.getColor(indexOf(2003), -1);
	}
	/**
	 * Unset means true.
	 */
	public boolean isTodayTextUsed(TypedArray attrs){
		return attrs.getBoolean(indexOf(2004), true);
	}
	/**
	 * An empty string in the layout counts as unset and falls back to the default label, the same
	 * as a missing one.
	 */
	public String getTodayText(TypedArray attrs){
		String label = attrs.getString(indexOf(2005));
		return TextUtils.isEmpty(label)? defaultTodayText : label;
	}
}
