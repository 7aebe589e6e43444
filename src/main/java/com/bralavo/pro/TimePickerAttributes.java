/*
 * Adds hour, minute and am/pm wheel colors, a text appearance style and a 24-hour flag to the
 * parent wheel spinner mapping, reading each from a styled-attribute array.
 */
package com.bralavo.pro;

import android.content.res.TypedArray;
import android.graphics.Color;

import java.util.HashMap;

@SuppressWarnings("unused")
public class TimePickerAttributes extends WheelSpinnerAttributes {
	/**
	 * Resolved once when the class loads and used as the text appearance fallback.
	 */
	private static final int defaultStyleResId = ScreenUtils.getStyleId(AppIdentity.StyleKeys.defaultStyle);

	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		// Parent keys are kept, but any parent entry using one of the keys below is overwritten,
		// since HashMap.put replaces existing values.
		super.collectMappings(mappings);
		mappings.put(2001, AppIdentity.AttributeKeys.hourWheelColor);
		mappings.put(2002, AppIdentity.AttributeKeys.minuteWheelColor);
		mappings.put(2003, AppIdentity.AttributeKeys.ampmWheelColor);
		mappings.put(2006, AppIdentity.AttributeKeys.textAppearance);
		mappings.put(2000, AppIdentity.AttributeKeys.is24HourMode);
	}

	public int getTextAppearance(TypedArray attrs){
		// Returns the style resource id set for the attribute, or the default style id when none
		// is set.
		return attrs.getResourceId(indexOf(2006), defaultStyleResId);
	}
	public int getHourColor(TypedArray attrs){
		// Each wheel color defaults to white when unset.
		return attrs.getColor(indexOf(2001), Color.WHITE);
	}
	public int getMinuteColor(TypedArray attrs){
		return attrs.getColor(indexOf(2002), Color.WHITE);
	}
	public int getAmPmColor(TypedArray attrs){
		return attrs.getColor(indexOf(2003), Color.WHITE);
	}
	public boolean is24HourMode(TypedArray attrs){
		// Defaults to 12-hour mode when unset.
		return attrs.getBoolean(indexOf(2000), false);
	}
}
