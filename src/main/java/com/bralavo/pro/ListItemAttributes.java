package com.bralavo.pro;

import android.content.res.TypedArray;

import java.util.HashMap;

/**
 * Ids 2000 and up are used so they do not clash with the 1000-1002 ids of StateColorAttributes.
 */
public class ListItemAttributes extends StateColorAttributes {
	static final int attrAlignment = 2000;
	static final int attrOrientation = 2001;

	static final int attrTextAppearance = 2002;

	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		super.collectMappings(mappings);

		mappings.put(attrAlignment, AppIdentity.ResourceKeys.listItemAlignment);
		mappings.put(attrOrientation, AppIdentity.ResourceKeys.listItemOrientation);
		mappings.put(attrTextAppearance, AppIdentity.ResourceKeys.listItemTextAppearance);
	}

	public int readAlignment(TypedArray a) {
		int id = indexOf(attrAlignment);
		// Defaults are alignment 2 and orientation 3.
		return a.getInt(id, 2);
	}

	public int readOrientation(TypedArray a) {
		int id = indexOf(attrOrientation);
		return a.getInt(id, 3);
	}

    /**
     * Resolved once when the class loads and used as the fallback text appearance.
     */
    private static final int defaultTextAppearance = ScreenUtils.getLayoutId(AppIdentity.PrefKeys.textAppearanceName);
	public int readResourceId(TypedArray a) {
		int id = indexOf(attrTextAppearance);
		int resId = a.getResourceId(id, defaultTextAppearance);
		return resId;
	}
}
