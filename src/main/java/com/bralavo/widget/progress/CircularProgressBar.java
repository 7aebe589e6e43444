/*
 * A DecoratedProgressBar drawn as a ring. Its decorator wraps each progress drawable in a
 * RingProgressDrawable inside a ShimmerDrawable, and its constructor turns off clipping on both
 * progress layers before loading the progress drawable from styled attributes.
 */
package com.bralavo.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.bralavo.pro.AttributeCache;
import com.bralavo.pro.DecoratedProgressBar;
import com.bralavo.pro.ProgressAttributes;
import com.bralavo.pro.ProgressDecorator;
import com.bralavo.pro.RingProgressDrawable;
import com.bralavo.pro.ShimmerDrawable;

public class CircularProgressBar extends DecoratedProgressBar {

    public CircularProgressBar(Context context) {
        this(context, (AttributeSet)null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleLarge);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attribute ids come from a cached ProgressAttributes instance, so obtainStyledAttributes
        // receives the sorted id array it uses to look them up.
        ProgressAttributes attrHelper = AttributeCache.getInstance(ProgressAttributes.class);
        
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, attrHelper.getSortedIds());

        // The ring shows its level itself, so no layer is clipped across.
        progressHelper.setLayerClipped(android.R.id.progress, false);
        progressHelper.setLayerClipped(android.R.id.secondaryProgress, false);

        setProgressDrawable(attrHelper.getProgressDrawable(styledAttributes));

        // Recycled only after the drawable has been read; the TypedArray must not be used after
        // this.
        styledAttributes.recycle();
    }

    /**
     * The shimmer is the outermost layer, with the ring drawn beneath it around the original
     * drawable.
     */
    protected ProgressDecorator.DrawableDecorator createDecorator() {
        return new ProgressDecorator.DrawableDecorator() {
            @Override
            public Drawable decorate(Drawable drawable) {
                return new ShimmerDrawable(new RingProgressDrawable(drawable));
            }
        };
    }
}
