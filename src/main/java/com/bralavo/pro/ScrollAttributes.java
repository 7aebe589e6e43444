/*
 * Adds a tilt angle and animation duration to the parent's view attributes, keeping the parent's
 * reflection and effect keys through the super call.
 */
package com.bralavo.pro;

import android.content.res.TypedArray;

import java.util.HashMap;

@SuppressWarnings("unused")
public class ScrollAttributes extends ViewAttributes {
	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		super.collectMappings(mappings);
		mappings.put(2000, AppIdentity.AttributeKeys.tiltAngle);
		mappings.put(2001, AppIdentity.AttributeKeys.animationDuration);
	}
	public float getTiltAngle(TypedArray attrs){
		// Tilt angle falls back to 10 when unset.
		return attrs.getFloat(indexOf(2000), 10f);
	}
	public int getAnimationDuration(TypedArray attrs){
		// Duration falls back to 700 when unset.
		return attrs.getInt(indexOf(2001), 700);
	}
}
