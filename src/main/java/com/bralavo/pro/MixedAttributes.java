package com.bralavo.pro;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

public class MixedAttributes extends AttributeMapping {
    static final int attrBoolean = 1000;
    static final int attrColor = 1001;
    static final int attrDrawable = 1002;


	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
        // Includes any mappings the superclass defines before adding its own three.
        super.collectMappings(mappings);
        mappings.put(attrBoolean, AppIdentity.ResourceKeys.mixedBoolean);
        mappings.put(attrColor, AppIdentity.ResourceKeys.mixedColor);
        mappings.put(attrDrawable, AppIdentity.ResourceKeys.mixedDrawable);
	}

    public boolean readBoolean(TypedArray a) {
        int id = indexOf(attrBoolean);
        return a.getBoolean(id,true);
    }

    public int readColor(TypedArray a) {
        int id = indexOf(attrColor);
        // Default color is about 70% opaque (0xb2 = 178 of 255) dark grey.
        int nA = 0xb2, nR = 0x19, nG = 0x19, nB = 0x19;

        return a.getColor(id,
                Color.argb(nA, nR, nG, nB));
    }

	public Drawable readDrawable(TypedArray a) {
		int id = indexOf(attrDrawable);
		Drawable d = a.getDrawable(id);
        return d;
	}
}
