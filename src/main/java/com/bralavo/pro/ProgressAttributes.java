/*
 * Reads progress colors, clipping flags and the progress drawable for a progress view. The five
 * keys in collectMappings are resolved by attribute name, while the drawable uses the platform
 * progressDrawable id, and all six share one sorted id array.
 */
package com.bralavo.pro;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

@SuppressWarnings("unused")
public class ProgressAttributes extends AttributeMapping {
	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		mappings.put(1000, AppIdentity.AttributeKeys.progressColor);
		mappings.put(1001, AppIdentity.AttributeKeys.secondaryProgressColor);
		mappings.put(1002, AppIdentity.AttributeKeys.indeterminateProgressColor);
		mappings.put(1003, AppIdentity.AttributeKeys.clipProgress);
		mappings.put(1004, AppIdentity.AttributeKeys.clipSecondaryProgress);
	}
	@Override
	void collectIdMappings(HashMap<Integer, Integer> mappings) {
		// Going through the id mappings, key 1100 is stored in the sorted array with the framework
		// id unchanged instead of being resolved from a name.
		mappings.put(1100, android.R.attr.progressDrawable);
	}
	public int getProgressColor(TypedArray attrs){
		// Each of the three colors defaults to transparent when unset.
		return attrs.getColor(indexOf(1000), Color.TRANSPARENT);
	}
	public int getSecondaryProgressColor(TypedArray attrs){
		return attrs.getColor(indexOf(1001), Color.TRANSPARENT);
	}
	public int getIndeterminateProgressColor(TypedArray attrs){
		return attrs.getColor(indexOf(1002), Color.TRANSPARENT);
	}
	public boolean isProgressClipped(TypedArray attrs){
		// Both clip flags default to true when unset.
		return attrs.getBoolean(indexOf(1003), true);
	}
	public boolean isSecondaryProgressClipped(TypedArray attrs){
		return attrs.getBoolean(indexOf(1004), true);
	}
	public Drawable getProgressDrawable(TypedArray attrs){
		return attrs.getDrawable(indexOf(1100));
	}
}
