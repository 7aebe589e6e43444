package com.bralavo.pro;

import android.content.res.TypedArray;

import java.util.HashMap;

@SuppressWarnings("unused")
public class RotationAttributes extends AttributeMapping {
	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		// Insertion order is irrelevant; buildIndex sorts the resolved ids regardless of key
		// order.
		mappings.put(1002, AppIdentity.AttributeKeys.rotationAxisMode);
		mappings.put(1001, AppIdentity.AttributeKeys.effectDistanceFactor);
		mappings.put(1000, AppIdentity.AttributeKeys.cameraDepth);
		mappings.put(1003, AppIdentity.AttributeKeys.maxRotationAngle);
	}

	/**
	 * The int attributes all fall back to 0, and only the distance factor falls back to 1.0.
	 */
	public int getCameraDepth(TypedArray attrs){
		return attrs.getInt(indexOf(1000), 0);
	}
	public int getMaxRotationAngle(TypedArray attrs){
		return attrs.getInt(indexOf(1003), 0);
	}
	public float getEffectDistanceFactor(TypedArray attrs){
		return attrs.getFloat(indexOf(1001), 1.0f);
	}
	public int getRotationAxisMode(TypedArray attrs){
		return attrs.getInt(indexOf(1002), 0);
	}
}
