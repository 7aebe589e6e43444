package com.bralavo.pro;

import android.content.res.TypedArray;

import java.util.HashMap;

@SuppressWarnings("unused")
public class TimeoutAttributes extends AttributeMapping {
	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
			mappings.put(1000, AppIdentity.AttributeKeys.timeout);
			mappings.put(1001, AppIdentity.AttributeKeys.retryCount);
	}
	public int getTimeout(TypedArray attrs){
		// Default is 60; the unit is whatever the caller reads it as.
		return attrs.getInt(indexOf(1000), 60);
	}
	public int getRetryCount(TypedArray attrs){
		return attrs.getInt(indexOf(1001), 0);
	}
}
