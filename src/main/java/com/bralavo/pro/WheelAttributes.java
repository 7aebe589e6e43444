/*
 * Reads wheel styling from a TypedArray: the enabled and visible flags, frame and face colors,
 * stroke width, mode and text color. Keys 1000 to 1005 map to app resource names, while the text
 * color key maps to a framework attribute id through collectIdMappings.
 */
package com.bralavo.pro;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;

import java.util.HashMap;

public class WheelAttributes extends AttributeMapping {
	static final int attrEnabled = 1000;
	static final int attrVisibility = 1001;
	static final int attrFrameColor = 1002;
	static final int attrStrokeWidth = 1003;
	static final int attrMode = 1004;

	static final int attrFaceColor = 1005;
 
	static final int attrTextColor = 1100;

	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		mappings.put(attrEnabled, AppIdentity.ResourceKeys.wheelEnabled);
		mappings.put(attrVisibility, AppIdentity.ResourceKeys.wheelVisible);
		mappings.put(attrFrameColor, AppIdentity.ResourceKeys.wheelFrameColor);

		mappings.put(attrStrokeWidth, AppIdentity.ResourceKeys.wheelStrokeWidth);
		mappings.put(attrMode, AppIdentity.ResourceKeys.wheelMode);
		mappings.put(attrFaceColor, AppIdentity.ResourceKeys.wheelFaceColor);
	}

	@Override
	void collectIdMappings(HashMap<Integer, Integer> mappings) {
		// Key 1100 sits outside the name-mapped range and is bound directly to
		// android.R.attr.defaultValue.
		mappings.put(attrTextColor, android.R.attr.defaultValue);
	}

	public boolean readEnabled(TypedArray a) {
		int id = indexOf(attrEnabled);
		return a.getBoolean(id, true);
	}

	public boolean readVisible(TypedArray a) {
		int id = indexOf(attrVisibility);
		return a.getBoolean(id, true);
	}

	public int readFrameColor(TypedArray a) {
		int id = indexOf(attrFrameColor);
		// Defaults to opaque grey 0x7E7E7E for the frame; the face color below defaults to opaque
		// 0x1C1C1C.
		return a.getColor(id, Color.argb(255, 0x7E, 0x7E, 0x7E));
	}

	public int readStrokeWidth(TypedArray a) {
		int id = indexOf(attrStrokeWidth);
		// A missing width falls back to 1 pixel; a present value is converted to whole pixels by
		// getDimensionPixelSize.
		return a.getDimensionPixelSize(id, 1);
	}

	public int readMode(TypedArray a) {
		int id = indexOf(attrMode);
		return a.getInt(id, 0);
	}

	public int readFaceColor(TypedArray a) {
		int id = indexOf(attrFaceColor);
		return a.getColor(id, Color.argb(255, 0x1C, 0x1C, 0x1C));
	}

	public int readTextColor(TypedArray a) {
		int id = indexOf(attrTextColor);
		int color = Color.BLACK;
		// A missing or empty value keeps black. A value starting with # goes through ColorUtils,
		// and one that throws NumberFormatException keeps black. Anything else, such as a color
		// reference, is resolved by getColor.
		String colorStr = a.getString(id);
		if (!TextUtils.isEmpty(colorStr)) {
			if (colorStr.startsWith("#")) {
				try {
					color = ColorUtils.parseColor(colorStr);
				} catch (NumberFormatException e) {
				}
			} else {
				color = a.getColor(id, Color.BLACK);
			}
		}
		return color;
	}
}
