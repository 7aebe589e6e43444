package com.bralavo.pro;

import android.content.res.TypedArray;
import android.view.ViewGroup.LayoutParams;

import java.util.HashMap;

@SuppressWarnings("unused")
public class SizeAttributes extends AttributeMapping {
	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		mappings.put(1000, AppIdentity.AttributeKeys.sizeMode);
		mappings.put(1001, AppIdentity.AttributeKeys.size);
		mappings.put(1002, AppIdentity.AttributeKeys.alignmentMode);
	}

	public int getDirection(TypedArray attrs){
		return attrs.getInt(indexOf(1000), 1);
	}
	public int getAlignmentMode(TypedArray attrs){
		return attrs.getInt(indexOf(1002), 1);
	}
	public int getSizeValue(TypedArray attrs){
		// getLayoutDimension also accepts MATCH_PARENT (-1) and WRAP_CONTENT (-2).
		int value = attrs.getLayoutDimension(indexOf(1001), LayoutParams.WRAP_CONTENT);
		// Any negative result, MATCH_PARENT included, is turned into WRAP_CONTENT, so this never
		// returns MATCH_PARENT.
		return value >= 0? value : LayoutParams.WRAP_CONTENT;
	}
}
