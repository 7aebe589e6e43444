package com.bralavo.pro;

import android.content.res.TypedArray;

import java.util.HashMap;

/**
 * Ids start at 2000 to stay clear of the ids used by CellAttributes.
 */
public class WheelLayoutAttributes extends CellAttributes {
	static final int attrMinimumValue = 2000;
	static final int attrMaximumValue = 2001;
	static final int attrItemsCount = 2002;

	static final int attrCurrentItem = 2003;
	static final int attrResourceId = 2004;
	static final int attrDefaultResourceId = 2005;

	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		super.collectMappings(mappings);

		mappings.put(attrMinimumValue, AppIdentity.ResourceKeys.wheelMinValue);
		mappings.put(attrMaximumValue, AppIdentity.ResourceKeys.wheelMaxValue);
		mappings.put(attrItemsCount, AppIdentity.ResourceKeys.wheelCount);
		mappings.put(attrCurrentItem, AppIdentity.ResourceKeys.wheelIndex);
		mappings.put(attrResourceId, AppIdentity.ResourceKeys.wheelResourceId);
		mappings.put(attrDefaultResourceId, AppIdentity.ResourceKeys.wheelDefaultResourceId);
	}

	public int readMinValue(TypedArray a) {
		int id = indexOf(attrMinimumValue);
		return a.getInt(id, 0);
	}

	public int readMaxValue(TypedArray a) {
		int id = indexOf(attrMaximumValue);
		// A default of -1 here marks the value as not set, unlike the minimum, which defaults to
		// 0.
		return a.getInt(id, -1);
	}

	public int readCount(TypedArray a) {
		int id = indexOf(attrItemsCount);
		return a.getInt(id, -1);
	}

	public int readIndex(TypedArray a) {
		int id = indexOf(attrCurrentItem);
		return a.getInt(id, -1);
	}

	/**
	 * Both fallback layout ids are looked up by name once, when the class loads.
	 */
	private static final int defaultStyleRes = ScreenUtils
			.getStyleId(AppIdentity.ApiKeys.wheelStyleName);

	public int readResourceIdValue(TypedArray a) {
		int id = indexOf(attrResourceId);
		int resId = a.getResourceId(id, defaultStyleRes);
		return resId;
	}

	private static final int defaultLayoutRes = ScreenUtils
			.getStyleId(AppIdentity.ApiKeys.wheelLayoutName);

	public int readDefaultResourceId(TypedArray a) {
		int id = indexOf(attrDefaultResourceId);
		int resId = a.getResourceId(id, defaultLayoutRes);
		return resId;
	}

}
