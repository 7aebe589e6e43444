/*
 * A RotatingFlowGallery whose constructors all lead to the three-argument one, which sets the
 * camera depth to 0 once the superclass is built.
 */
package com.bralavo.widget.gallery;

import android.content.Context;
import android.util.AttributeSet;

import com.bralavo.pro.RotatingFlowGallery;

public class GalleryFlowCover extends RotatingFlowGallery {

    public GalleryFlowCover(Context context) {
        this(context, null);
    }

    public GalleryFlowCover(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryFlowCover(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCameraDepth(0);
    }
}
