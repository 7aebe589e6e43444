package com.bralavo.pro;

import android.content.res.TypedArray;

import java.util.HashMap;

@SuppressWarnings("unused")
public class AnimationAttributes extends AttributeMapping {
	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		// Insertion order is irrelevant; buildIndex sorts the resolved ids regardless of key
		// order.
		mappings.put(1002, AppIdentity.AttributeKeys.repeatCount);
		mappings.put(1001, AppIdentity.AttributeKeys.animationSpeed);
		mappings.put(1000, AppIdentity.AttributeKeys.animationMode);
		mappings.put(1003, AppIdentity.AttributeKeys.animationDuration);
	}

	public int getMode(TypedArray attrs){
		return attrs.getInt(indexOf(1000), 0);
	}
	public int getDuration(TypedArray attrs){
		return attrs.getInt(indexOf(1003), 0);
	}
	public float getSpeed(TypedArray attrs){
		return attrs.getFloat(indexOf(1001), 1.0f);
	}
	public int getRepeatCount(TypedArray attrs){
		return attrs.getInt(indexOf(1002), 0);
	}
}
