/*
 * Extends GalleryFlowZoom and overrides sign to return 1 whatever the angle. The constructors only
 * forward to the matching superclass constructors.
 */
package com.bralavo.widget.gallery;

import android.content.Context;
import android.util.AttributeSet;

public class GalleryFlowTrain extends GalleryFlowZoom {

    public GalleryFlowTrain(Context context) {
        super(context);
    }

    public GalleryFlowTrain(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryFlowTrain(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int sign(float angle) {
        return 1;
    }
}
