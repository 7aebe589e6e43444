package com.bralavo.pro;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import java.util.HashMap;

@SuppressWarnings("unused")
public class CellAttributes extends AttributeMapping {
	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		mappings.put(1000, AppIdentity.AttributeKeys.primaryColor);
		mappings.put(1001, AppIdentity.AttributeKeys.secondaryColor);
		mappings.put(1002, AppIdentity.AttributeKeys.background);
		mappings.put(1003, AppIdentity.AttributeKeys.enabled);
		mappings.put(1004, AppIdentity.AttributeKeys.iconResource);
		mappings.put(1005, AppIdentity.AttributeKeys.labelResource);
		mappings.put(1006, AppIdentity.AttributeKeys.maxLines);
		mappings.put(1007, AppIdentity.AttributeKeys.highlightColor);
		mappings.put(1008, AppIdentity.AttributeKeys.selectable);
	}
	@Override
	void collectIdMappings(HashMap<Integer, Integer> mappings) {
		mappings.put(1100, android.R.attr.gravity);
	}

	public int getPrimaryColor(TypedArray attrs){
		return attrs.getColor(indexOf(1000), Color.WHITE);
	}
	public int getSecondaryColor(TypedArray attrs){
		// -2236963 is the opaque color 0xFFDDDDDD, a light gray.
		return attrs.getColor(indexOf(1001), -2236963);
	}
	public Drawable getBackgroundDrawable(TypedArray attrs){
		return attrs.getDrawable(indexOf(1002));
	}
	public boolean isEnabled(TypedArray attrs){
		return attrs.getBoolean(indexOf(1003), true);
	}
	public int getGravity(TypedArray attrs){
		return attrs.getInt(indexOf(1100), Gravity.LEFT);
	}
	public int getIconRes(TypedArray attrs){
		return attrs.getResourceId(indexOf(1004), 0);
	}
	public int getLabelRes(TypedArray attrs){
		return attrs.getResourceId(indexOf(1005), 0);
	}
	public int getMaxLines(TypedArray attrs){
		// An unset max lines value gives 5, not unlimited.
		return attrs.getInt(indexOf(1006), 5);
	}
	public int getHighlightColor(TypedArray attrs){
		return attrs.getColor(indexOf(1007), Color.TRANSPARENT);
	}
	public boolean isSelectable(TypedArray attrs){
		return attrs.getBoolean(indexOf(1008), true);
	}
}
