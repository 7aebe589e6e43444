/*
 * Makes RotatingFlowGallery available under this package through the three standard view
 * constructors, which pass their arguments straight through and add no behavior of their own.
 */
package com.bralavo.widget.gallery;

import android.content.Context;
import android.util.AttributeSet;

import com.bralavo.pro.RotatingFlowGallery;

public class GalleryFlowZoom extends RotatingFlowGallery {

	public GalleryFlowZoom(Context context) {
		super(context);
	}

	public GalleryFlowZoom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GalleryFlowZoom(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
