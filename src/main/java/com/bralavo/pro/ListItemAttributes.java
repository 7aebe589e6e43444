/*
 * Extends the state-color attributes with a column count for each orientation and an item layout,
 * each read from a TypedArray with a fallback.
 */
package com.bralavo.pro;

import android.content.res.TypedArray;

import java.util.HashMap;

public class ListItemAttributes extends StateColorAttributes {
	/**
	 * Keys start at 2000 so they stay clear of the parent's keys 1000 to 1002 in the shared
	 * mapping table.
	 */
	static final int attrPortraitColumns = 2000;
	static final int attrLandscapeColumns = 2001;

	static final int attrItemLayout = 2002;

	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		super.collectMappings(mappings);

		mappings.put(attrPortraitColumns, AppIdentity.ResourceKeys.portraitColumns);
		mappings.put(attrLandscapeColumns, AppIdentity.ResourceKeys.landscapeColumns);
		mappings.put(attrItemLayout, AppIdentity.ResourceKeys.itemLayout);
	}

	public int readPortraitColumns(TypedArray a) {
		int id = indexOf(attrPortraitColumns);
		// Defaults are 2 columns in portrait and 3 in landscape.
		return a.getInt(id, 2);
	}

	public int readLandscapeColumns(TypedArray a) {
		int id = indexOf(attrLandscapeColumns);
		return a.getInt(id, 3);
	}

    /**
     * Resolved once when the class loads and used as the fallback item layout.
     */
    private static final int defaultItemLayout = ScreenUtils.getLayoutId(AppIdentity.PrefKeys.dashboardItem);
	public int readItemLayout(TypedArray a) {
		int id = indexOf(attrItemLayout);
		// Falls back to defaultItemLayout when the attribute is missing.
		int resId = a.getResourceId(id, defaultItemLayout);
		return resId;
	}
}
