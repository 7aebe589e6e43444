package com.bralavo.pro;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

@SuppressWarnings("unused")
public class IndicatorAttributes extends AttributeMapping {
	private static final int defaultFadeDelay = 2000;
	private static final int defaultFadeDuration = 500;
	private static final int defaultNormalColor = Color.GRAY;
	private static final int defaultHighlightColor = Color.WHITE;
	/**
	 * Unused; getBulletDrawable passes no default and returns null when the attribute is unset.
	 */
	private static final Drawable defaultDrawable = null;

	/**
	 * The local keys 1001 to 1008 must stay paired with the keys the getters pass to indexOf, or a
	 * getter reads another attribute.
	 */
	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		mappings.put(1001, AppIdentity.AttributeKeys.fadeDelay);
		mappings.put(1002, AppIdentity.AttributeKeys.fadeDuration);
		mappings.put(1003, AppIdentity.AttributeKeys.indicatorStyle);
		mappings.put(1004, AppIdentity.AttributeKeys.indicatorNormalColor);
		mappings.put(1005, AppIdentity.AttributeKeys.indicatorHighlightColor);
		mappings.put(1006, AppIdentity.AttributeKeys.indicatorPadding);
		mappings.put(1007, AppIdentity.AttributeKeys.bulletDrawable);
		mappings.put(1008, AppIdentity.AttributeKeys.bulletSpacing);
	}

	public int getFadeDelay(TypedArray attrs){
		return attrs.getInt(indexOf(1001), defaultFadeDelay);
	}
	public int getFadeDuration(TypedArray attrs){
		return attrs.getInt(indexOf(1002), defaultFadeDuration);
	}
	public int getNormalColor(TypedArray attrs){
		// Gray for the normal bullets and white for the highlighted one when the colours are
		// unset.
		return attrs.getColor(indexOf(1004), defaultNormalColor);
	}
	public int getHighlightColor(TypedArray attrs){
		return attrs.getColor(indexOf(1005), defaultHighlightColor);
	}
	public int getIndicatorStyle(TypedArray attrs){
		// Style defaults to 1 rather than 0.
		return attrs.getInt(indexOf(1003), 1);
	}
	public int getIndicatorPadding(TypedArray attrs){
		// A padding of 0 pixels is the default.
		return attrs.getDimensionPixelSize(indexOf(1006), 0);
	}
	public Drawable getBulletDrawable(TypedArray attrs){
		// No fallback is passed, so an unset attribute gives null here.
		return attrs.getDrawable(indexOf(1007));
	}
	public int getBulletSpacing(TypedArray attrs){
		// The spacing fallback of 5 is in pixels, not dp.
		return attrs.getDimensionPixelSize(indexOf(1008), 5);
	}
}
