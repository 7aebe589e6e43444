package com.bralavo.pro;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import java.util.HashMap;

@SuppressWarnings("unused")
public class WheelSpinnerAttributes extends AttributeMapping {
	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		mappings.put(1000, AppIdentity.AttributeKeys.frameColor);
		mappings.put(1001, AppIdentity.AttributeKeys.faceColor);
		mappings.put(1002, AppIdentity.AttributeKeys.selectorDrawable);
		mappings.put(1003, AppIdentity.AttributeKeys.drawSelectorOnTop);
		mappings.put(1004, AppIdentity.AttributeKeys.leftStaticView);
		mappings.put(1005, AppIdentity.AttributeKeys.rightStaticView);
		mappings.put(1006, AppIdentity.AttributeKeys.visibleItems);
		mappings.put(1007, AppIdentity.AttributeKeys.selectorTint);
		mappings.put(1008, AppIdentity.AttributeKeys.embossEffect);
	}
	@Override
	void collectIdMappings(HashMap<Integer, Integer> mappings) {
		// Framework attributes go in the id table under 1100, apart from the named 1000s, so
		// getGravity reads android:gravity through the same indexOf.
		mappings.put(1100, android.R.attr.gravity);
	}

	public int getFrameColor(TypedArray attrs){
		return attrs.getColor(indexOf(1000), Color.WHITE);
	}
	public int getFaceColor(TypedArray attrs){
		// -2236963 is the opaque color 0xFFDDDDDD, a light gray.
		return attrs.getColor(indexOf(1001), -2236963);
	}
	public Drawable getSelectorDrawable(TypedArray attrs){
		// No default drawable: unset returns null.
		return attrs.getDrawable(indexOf(1002));
	}
	public boolean isSelectorOnTop(TypedArray attrs){
		// The selector-on-top and emboss flags both default to true.
		return attrs.getBoolean(indexOf(1003), true);
	}
	public int getGravity(TypedArray attrs){
		// Unset gravity is LEFT.
		return attrs.getInt(indexOf(1100), Gravity.LEFT);
	}
	public int getLeftStaticViewLayout(TypedArray attrs){
		// 0 when unset, never a valid resource id.
		return attrs.getResourceId(indexOf(1004), 0);
	}
	public int getRightStaticViewLayout(TypedArray attrs){
		return attrs.getResourceId(indexOf(1005), 0);
	}
	public int getVisibleItems(TypedArray attrs){
		// An unset count shows 5 items.
		return attrs.getInt(indexOf(1006), 5);
	}
	public int getSelectorTint(TypedArray attrs){
		// Unset gives transparent.
		return attrs.getColor(indexOf(1007), Color.TRANSPARENT);
	}
	public boolean isEmbossed(TypedArray attrs){
		return attrs.getBoolean(indexOf(1008), true);
	}
}
