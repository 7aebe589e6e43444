package com.bralavo.pro;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

@SuppressWarnings("unused")
public class DividerAttributes extends AttributeMapping {
	private static final int defaultDuration = 2000;
	private static final int defaultInterval = 500;
	private static final int defaultFromColor = Color.GRAY;
	private static final int defaultToColor = Color.WHITE;
	/**
	 * Unused; getIcon passes no default and returns null when the attribute is unset.
	 */
	private static final Drawable defaultDrawable = null;

	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		mappings.put(1001, AppIdentity.AttributeKeys.lineDuration);
		mappings.put(1002, AppIdentity.AttributeKeys.lineInterval);
		mappings.put(1003, AppIdentity.AttributeKeys.lineStyle);
		mappings.put(1004, AppIdentity.AttributeKeys.lineFromColor);
		mappings.put(1005, AppIdentity.AttributeKeys.lineToColor);
		mappings.put(1006, AppIdentity.AttributeKeys.lineStrokeWidth);
		mappings.put(1007, AppIdentity.AttributeKeys.lineIcon);
		mappings.put(1008, AppIdentity.AttributeKeys.linePadding);
	}

	public int getDuration(TypedArray attrs){
		return attrs.getInt(indexOf(1001), defaultDuration);
	}
	public int getInterval(TypedArray attrs){
		return attrs.getInt(indexOf(1002), defaultInterval);
	}
	public int getFromColor(TypedArray attrs){
		return attrs.getColor(indexOf(1004), defaultFromColor);
	}
	public int getToColor(TypedArray attrs){
		return attrs.getColor(indexOf(1005), defaultToColor);
	}
	public int getStyle(TypedArray attrs){
		// Style defaults to 1 rather than 0.
		return attrs.getInt(indexOf(1003), 1);
	}
	public int getStrokeWidth(TypedArray attrs){
		// A stroke width of 0 pixels is the default.
		return attrs.getDimensionPixelSize(indexOf(1006), 0);
	}
	public Drawable getIcon(TypedArray attrs){
		return attrs.getDrawable(indexOf(1007));
	}
	public int getPadding(TypedArray attrs){
		// The padding fallback of 5 is in pixels, not dp.
		return attrs.getDimensionPixelSize(indexOf(1008), 5);
	}
}
