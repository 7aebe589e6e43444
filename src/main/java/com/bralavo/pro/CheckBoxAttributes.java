package com.bralavo.pro;

import android.content.res.TypedArray;
import android.graphics.Color;

import java.util.HashMap;

@SuppressWarnings("unused")
public class CheckBoxAttributes extends CellAttributes {
	private static final int defaultStyleResId = ScreenUtils.getStyleId(AppIdentity.StyleKeys.defaultStyle);

	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		super.collectMappings(mappings);
		mappings.put(2001, AppIdentity.AttributeKeys.titleColor);
		mappings.put(2002, AppIdentity.AttributeKeys.subtitleColor);
		mappings.put(2003, AppIdentity.AttributeKeys.borderColor);
		mappings.put(2006, AppIdentity.AttributeKeys.style);
		mappings.put(2000, AppIdentity.AttributeKeys.checked);
	}

	public int getThemeRes(TypedArray attrs){
		return attrs.getResourceId(indexOf(2006), defaultStyleResId);
	}
	public int getTitleColor(TypedArray attrs){
		return attrs.getColor(indexOf(2001), Color.WHITE);
	}
	public int getSubtitleColor(TypedArray attrs){
		return attrs.getColor(indexOf(2002), Color.WHITE);
	}
	public int getDividerColor(TypedArray attrs){
		return attrs.getColor(indexOf(2003), Color.WHITE);
	}
	public boolean isChecked(TypedArray attrs){
		return attrs.getBoolean(indexOf(2000), false);
	}
}
