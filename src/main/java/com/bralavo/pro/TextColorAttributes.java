package com.bralavo.pro;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import java.util.HashMap;

@SuppressWarnings("unused")
public class TextColorAttributes extends AttributeMapping {
	/**
	 * Resolved once at class load, then reused as the fallback resource id for each state.
	 */
	private static final int defaultNormalResId = ScreenUtils.getDrawableId(AppIdentity.ErrorKeys.defaultTextNormal);
	private static final int defaultPressedResId = ScreenUtils.getDrawableId(AppIdentity.ErrorKeys.defaultTextPressed);
	private static final int defaultFocusedResId = ScreenUtils.getDrawableId(AppIdentity.ErrorKeys.defaultTextFocused);
	private static final int defaultDisabledResId = ScreenUtils.getDrawableId(AppIdentity.ErrorKeys.defaultTextDisabled);

	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		mappings.put(1000, AppIdentity.AttributeKeys.tint);
		mappings.put(1001, AppIdentity.AttributeKeys.textStyle);
		mappings.put(1002, AppIdentity.AttributeKeys.textNormal);
		mappings.put(1003, AppIdentity.AttributeKeys.textPressed);
		mappings.put(1004, AppIdentity.AttributeKeys.textFocused);
		mappings.put(1005, AppIdentity.AttributeKeys.textDisabled);
	}
	/**
	 * Returns null when the attribute is unset; there is no default state list.
	 */
	public ColorStateList getTextColorStates(TypedArray attrs){
		return attrs.getColorStateList(indexOf(1000));
	}
	public int getTextStyle(TypedArray attrs){
		return attrs.getInt(indexOf(1001), 0);
	}
	public int getNormalColorRes(TypedArray attrs){
		return attrs.getResourceId(indexOf(1002), defaultNormalResId);
	}
	public int getPressedColorRes(TypedArray attrs){
		return attrs.getResourceId(indexOf(1003), defaultPressedResId);
	}
	public int getFocusedColorRes(TypedArray attrs){
		return attrs.getResourceId(indexOf(1004), defaultFocusedResId);
	}
	public int getDisabledColorRes(TypedArray attrs){
		return attrs.getResourceId(indexOf(1005), defaultDisabledResId);
	}
}
