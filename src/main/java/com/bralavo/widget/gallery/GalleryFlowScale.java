/*
 * Adds a scale step to the inherited rotating transform, shrinking each child as it moves away
 * from the centre down to the configured scale factor. The factor is read from ScaleAttributes
 * after the superclass constructor has run.
 */
package com.bralavo.widget.gallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.animation.Transformation;

import com.bralavo.pro.AttributeCache;
import com.bralavo.pro.FadeEdgeLayout;
import com.bralavo.pro.MathUtils;
import com.bralavo.pro.ScaleAttributes;

public class GalleryFlowScale extends GalleryFlowCover {

    private float scale;
    private final Matrix scaleMatrix = new Matrix();

    public GalleryFlowScale(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final ScaleAttributes atts = AttributeCache.getInstance(ScaleAttributes.class);
        final TypedArray a = context.obtainStyledAttributes(attrs, atts.getSortedIds(), defStyle, 0);

        setScale(atts.getScale(a));

        a.recycle();
    }

    public GalleryFlowScale(Context context) {
        this(context, null);
    }

    public GalleryFlowScale(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setScale(float scale) {
        // The sign is dropped, so a factor of -0.5 is stored as 0.5.
        this.scale = Math.abs(scale);
        invalidate();
    }

    public float getScale() {
        return scale;
    }

    @Override
    public void applyTransformation(FadeEdgeLayout view, Transformation t) {
        super.applyTransformation(view, t);

        final int offset = centerOf(view);
        final float c = positionRatio(offset);

        final Matrix matrix = t.getMatrix();
        final int w = view.getWidth();

        final float actualCenterX = w * 0.5f;
        final float actualCenterY = view.getContentTop();
        // The position ratio is clamped to -1..1. With a scale of 0.5, a ratio of 0 gives 1, a
        // ratio of 0.5 gives 0.75, and a ratio of 1 or more gives 0.5.
        final float s = 1 - Math.abs(MathUtils.clampFloat(c, -1f, 1f)) * (1 - getScale());

        final Matrix i = scaleMatrix;
        i.reset();
        i.setScale(s, s);
        i.preTranslate(-actualCenterX, -actualCenterY);
        i.postTranslate(actualCenterX, actualCenterY);

        // Scales about the horizontal centre and the content top, and is applied after the
        // inherited rotation.
        matrix.postConcat(i);
    }
}
