package com.bralavo.pro;

import android.content.res.TypedArray;
import android.graphics.Color;

import java.util.HashMap;

@SuppressWarnings("unused")
public class NotePaperAttributes extends AttributeMapping {
	/**
	 * The local keys 1000 to 1006 must stay paired with the keys the getters pass to indexOf.
	 */
	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		mappings.put(1000, AppIdentity.AttributeKeys.drawLine);
		mappings.put(1001, AppIdentity.AttributeKeys.drawMargin);
		mappings.put(1002, AppIdentity.AttributeKeys.paperColor);
		mappings.put(1003, AppIdentity.AttributeKeys.paperColorType);
		mappings.put(1004, AppIdentity.AttributeKeys.lineColor);
		mappings.put(1005, AppIdentity.AttributeKeys.marginColor);
		mappings.put(1006, AppIdentity.AttributeKeys.marginWidth);
	}
	public boolean isLineDrawn(TypedArray attrs){
		// Lines are drawn unless turned off, while the margin is drawn only when turned on.
		return attrs.getBoolean(indexOf(1000), true);
	}
	public boolean isMarginDrawn(TypedArray attrs){
		return attrs.getBoolean(indexOf(1001), false);
	}
	public int getPaperColor(TypedArray attrs){
		// Transparent is the fallback for the paper, line and margin colours alike.
		return attrs.getColor(indexOf(1002), Color.TRANSPARENT);
	}
	public int getPaperColorType(TypedArray attrs){
		return attrs.getInt(indexOf(1003), 0);
	}
	public int getLineColor(TypedArray attrs){
		return attrs.getColor(indexOf(1004), Color.TRANSPARENT);
	}
	public int getMarginColor(TypedArray attrs){
		return attrs.getColor(indexOf(1005), Color.TRANSPARENT);
	}
	public int getMarginWidth(TypedArray attrs){
		// The fallback margin width of 5 is in raw pixels.
		return attrs.getDimensionPixelSize(indexOf(1006), 5);
	}
}
