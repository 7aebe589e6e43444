/*
 * Base for attribute sets that read a mode, an optional color list and a ratio; it takes keys 1000
 * to 1002, and subclasses add their own keys on top.
 */
package com.bralavo.pro;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;

import java.util.HashMap;

public abstract class StateColorAttributes extends AttributeMapping {
	static final int attrMode = 1000;
	static final int attrColorList = 1001;
	static final int attrRatio = 1002;

	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		mappings.put(attrMode, AppIdentity.ResourceKeys.stateColorMode);
		mappings.put(attrColorList, AppIdentity.ResourceKeys.stateColorList);
		mappings.put(attrRatio, AppIdentity.ResourceKeys.stateColorFloat);
	}

	public int readInt(TypedArray a) {
		int id = indexOf(attrMode);
		return a.getInt(id, 0);
	}

	public ColorStateList readColorStateList(TypedArray a) {
		int id = indexOf(attrColorList);
		// When no color list is set, the mode picks a fallback: mode 1 builds red when pressed,
		// blue when focused and transparent otherwise, and any other mode gives plain transparent.
		ColorStateList css = a.getColorStateList(id);
		if (css == null) {
			int state = readInt(a);
			switch (state) {
			case 1:
				// Order matters: ColorStateList takes the first matching state set, and the empty
				// set matches everything, so it must come last.
				int[][] map = new int[][] { { android.R.attr.state_pressed },
						{ android.R.attr.state_focused }, new int[0] };

				css = new android.content.res.ColorStateList(map, new int[] {
						Color.RED, Color.BLUE, Color.TRANSPARENT });
				break;
			default:
				css = ColorStateList.valueOf(Color.TRANSPARENT);
				break;
			}
		}

		return css;
	}
	
	public float readFloat(TypedArray a) {
		int id = indexOf(attrRatio);
		// Returns 3.0 when the attribute is absent.
		float f = a.getFloat(id, 3.0f);
		return f;
	}
}
