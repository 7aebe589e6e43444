package com.bralavo.pro;

import android.content.res.TypedArray;

import java.util.HashMap;

/**
 * Ids start at 2000 to stay clear of the ids used by WheelSpinnerAttributes.
 */
public class DatePickerAttributes extends WheelSpinnerAttributes {
	static final int attrWheelOrder = 2000;
	static final int attrDayWheelColor = 2001;
	static final int attrMonthWheelColor = 2002;

	static final int attrYearWheelColor = 2003;
	static final int attrItemTextStyle = 2004;
	static final int attrTodayTextStyle = 2005;

	/**
	 * Parent keys go in first, and these ids sit above them in the same map.
	 */
	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		super.collectMappings(mappings);

		mappings.put(attrWheelOrder, AppIdentity.ResourceKeys.wheelOrder);
		mappings.put(attrDayWheelColor, AppIdentity.ResourceKeys.dayWheelColor);
		mappings.put(attrMonthWheelColor, AppIdentity.ResourceKeys.monthWheelColor);
		mappings.put(attrYearWheelColor, AppIdentity.ResourceKeys.yearWheelColor);
		mappings.put(attrItemTextStyle, AppIdentity.ResourceKeys.itemTextStyle);
		mappings.put(attrTodayTextStyle, AppIdentity.ResourceKeys.todayTextStyle);
	}

	/**
	 * Returns 0 when the attribute is unset.
	 */
	public int readWheelOrder(TypedArray a) {
		int id = indexOf(attrWheelOrder);
		return a.getInt(id, 0);
	}

	public int readDayWheelColor(TypedArray a) {
		int id = indexOf(attrDayWheelColor);
		// A colour of -1 is opaque white; the wheel order defaults to 0.
		return a.getInt(id, -1);
	}

	/**
	 * Month and year colours share the day colour's fallback of -1.
	 */
	public int readMonthWheelColor(TypedArray a) {
		int id = indexOf(attrMonthWheelColor);
		return a.getInt(id, -1);
	}

	public int readYearWheelColor(TypedArray a) {
		int id = indexOf(attrYearWheelColor);
		return a.getInt(id, -1);
	}

	/**
	 * Both fallback style ids are looked up by name once, when the class loads.
	 */
	private static final int defaultItemTextStyle = ScreenUtils
			.getStyleId(AppIdentity.StyleNames.datePickerTextStyle);

	/**
	 * Falls back to the style id resolved at class load when the layout sets none.
	 */
	public int readItemTextStyle(TypedArray a) {
		int id = indexOf(attrItemTextStyle);
		int resId = a.getResourceId(id, defaultItemTextStyle);
		return resId;
	}

	private static final int defaultTodayTextStyle = ScreenUtils
			.getStyleId(AppIdentity.StyleNames.datePickerTodayTextStyle);

	/**
	 * Same fallback rule, using the today style.
	 */
	public int readTodayTextStyle(TypedArray a) {
		int id = indexOf(attrTodayTextStyle);
		int resId = a.getResourceId(id, defaultTodayTextStyle);
		return resId;
	}

}
