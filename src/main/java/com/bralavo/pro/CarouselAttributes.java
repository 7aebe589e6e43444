package com.bralavo.pro;

import android.content.res.TypedArray;

import java.util.HashMap;

@SuppressWarnings("unused")
public class CarouselAttributes extends AttributeMapping {
	/**
	 * There is no super call, so only these two keys are in the map.
	 */
	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
			mappings.put(1000, AppIdentity.AttributeKeys.edgeAngle);
			mappings.put(1001, AppIdentity.AttributeKeys.viewPoint);
	}
	public int getEdgeAngle(TypedArray attrs){
		// An unset edge angle gives 60 degrees.
		return attrs.getInt(indexOf(1000), 60);
	}
	/**
	 * Returns 0 when the attribute is unset.
	 */
	public int getViewPoint(TypedArray attrs){
		return attrs.getInt(indexOf(1001), 0);
	}
}
