package com.bralavo.pro;

import android.content.res.TypedArray;
import android.graphics.Color;

import java.util.HashMap;

@SuppressWarnings("unused")
public class ListAttributes extends AttributeMapping {
	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		mappings.put(1000, AppIdentity.AttributeKeys.listEnabled);
		mappings.put(1001, AppIdentity.AttributeKeys.selectionEnabled);
		mappings.put(1002, AppIdentity.AttributeKeys.selectorColor);
		mappings.put(1003, AppIdentity.AttributeKeys.layoutMode);
		mappings.put(1004, AppIdentity.AttributeKeys.pressedColor);
		mappings.put(1005, AppIdentity.AttributeKeys.focusedColor);
		mappings.put(1006, AppIdentity.AttributeKeys.cornerRadius);
	}
	public boolean isEnabled(TypedArray attrs){
		return attrs.getBoolean(indexOf(1000), true);
	}
	public boolean isHighlighted(TypedArray attrs){
		return attrs.getBoolean(indexOf(1001), false);
	}
	public int getSelectorColor(TypedArray attrs){
		return attrs.getColor(indexOf(1002), Color.TRANSPARENT);
	}
	public int getLayoutMode(TypedArray attrs){
		return attrs.getInt(indexOf(1003), 0);
	}
	public int getPressedColor(TypedArray attrs){
		return attrs.getColor(indexOf(1004), Color.TRANSPARENT);
	}
	public int getFocusedColor(TypedArray attrs){
		return attrs.getColor(indexOf(1005), Color.TRANSPARENT);
	}
	public int getCornerRadius(TypedArray attrs){
		// The fallback radius of 5 is in raw pixels.
		return attrs.getDimensionPixelSize(indexOf(1006), 5);
	}
}
