package com.bralavo.pro;

import android.content.res.TypedArray;

import java.util.HashMap;

@SuppressWarnings("unused")
public class ViewAttributes extends AttributeMapping {
	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		mappings.put(1000, AppIdentity.AttributeKeys.clipping);
		mappings.put(1001, AppIdentity.AttributeKeys.borderWidth);
		mappings.put(1002, AppIdentity.AttributeKeys.opacity);
		// Key 1005 is registered out of numeric order; only the key to attribute pairing matters.
		mappings.put(1005, AppIdentity.AttributeKeys.shadowRadius);
		mappings.put(1003, AppIdentity.AttributeKeys.shape);
		mappings.put(1004, AppIdentity.AttributeKeys.elevation);
	}
	public boolean isClipped(TypedArray attrs){
		return attrs.getBoolean(indexOf(1000), true);
	}
	public int getBorderWidth(TypedArray attrs){
		// The border width fallback of 2 is in pixels.
		return attrs.getDimensionPixelSize(indexOf(1001), 2);
	}
	public float getOpacity(TypedArray attrs){
		return attrs.getFloat(indexOf(1002), 0.5f);
	}
	public float getShadowRadius(TypedArray attrs){
		return attrs.getFloat(indexOf(1005), 0.25f);
	}
	public int getShape(TypedArray attrs){
		return attrs.getInt(indexOf(1003), 0);
	}
	public float getElevation(TypedArray attrs){
		return attrs.getFloat(indexOf(1004), 0.25f);
	}
}
