/*
 * Reads reflection and effect settings for a view: whether it is reflected, the gap below it,
 * reflection strength and height, and effect type and strength. Subclasses call collectMappings
 * through super to inherit these keys and add their own.
 */
package com.bralavo.pro;

import android.content.res.TypedArray;

import java.util.HashMap;

@SuppressWarnings("unused")
public class ViewAttributes extends AttributeMapping {
	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		mappings.put(1000, AppIdentity.AttributeKeys.reflected);
		mappings.put(1001, AppIdentity.AttributeKeys.floorGap);
		mappings.put(1002, AppIdentity.AttributeKeys.reflectionStrength);
		// Keys need not be added in order, because the base class sorts the resolved ids, so
		// adding 1005 before 1003 does not change any index.
		mappings.put(1005, AppIdentity.AttributeKeys.reflectionHeight);
		mappings.put(1003, AppIdentity.AttributeKeys.effectType);
		mappings.put(1004, AppIdentity.AttributeKeys.effectStrength);
	}
	public boolean isReflected(TypedArray attrs){
		// Reflection is on by default.
		return attrs.getBoolean(indexOf(1000), true);
	}
	public int getFloorGap(TypedArray attrs){
		// The floor gap fallback of 2 is in pixels.
		return attrs.getDimensionPixelSize(indexOf(1001), 2);
	}
	public float getReflectionStrength(TypedArray attrs){
		return attrs.getFloat(indexOf(1002), 0.5f);
	}
	public float getReflectionHeight(TypedArray attrs){
		return attrs.getFloat(indexOf(1005), 0.25f);
	}
	public int getEffectType(TypedArray attrs){
		// Effect type falls back to 0 when unset.
		return attrs.getInt(indexOf(1003), 0);
	}
	public float getEffectStrength(TypedArray attrs){
		// Effect strength falls back to 0.25 when unset.
		return attrs.getFloat(indexOf(1004), 0.25f);
	}
}
