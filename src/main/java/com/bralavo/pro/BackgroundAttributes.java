package com.bralavo.pro;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

@SuppressWarnings("unused")
public class BackgroundAttributes extends AttributeMapping {
	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		mappings.put(1000, AppIdentity.AttributeKeys.backgroundDrawable);
	}
	/**
	 * Returns null if no background is set.
	 */
	public Drawable getBackgroundDrawable(TypedArray attrs){
		return attrs.getDrawable(indexOf(1000));
	}
}
