package com.bralavo.pro;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

public class BubbleAttributes extends AttributeMapping {
    /**
     * Ids of this class's three keys in the shared map. A subclass must use other ids.
     */
    static final int attrDrawBubble = 1000;
    static final int attrBubbleColor = 1001;
    static final int attrBubbleDrawable = 1002;


	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
        // Includes any mappings the superclass defines before adding its own three.
        super.collectMappings(mappings);
        mappings.put(attrDrawBubble, AppIdentity.ResourceKeys.drawBubble);
        mappings.put(attrBubbleColor, AppIdentity.ResourceKeys.bubbleColor);
        mappings.put(attrBubbleDrawable, AppIdentity.ResourceKeys.bubbleDrawable);
	}

    /**
     * Unset means true.
     */
    public boolean readDrawBubble(TypedArray a) {
        int id = indexOf(attrDrawBubble);
        return a.getBoolean(id,true);
    }

    public int readBubbleColor(TypedArray a) {
        // Default color is about 70% opaque (0xb2 = 178 of 255) dark grey.
        return a.getColor(indexOf(attrBubbleColor), Color.argb(0xb2, 0x19, 0x19, 0x19));
    }

	/**
	 * Returns null when unset, so callers must handle a missing drawable.
	 */
	public Drawable readBubbleDrawable(TypedArray a) {
		return a.getDrawable(indexOf(attrBubbleDrawable));
	}
}
