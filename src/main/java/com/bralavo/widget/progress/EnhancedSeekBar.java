/*
 * A SeekBar whose progress and indeterminate drawables pass through a ProgressDecorator that wraps
 * each one in a ShimmerDrawable. That decorator also handles colors, color lists and bitmap
 * pattern overlays for the primary and secondary layers. Drawable setters go to the platform
 * whenever the decorator is missing or in pass-through mode. Measurement refreshes layer bounds,
 * and attach and detach are forwarded to the decorator.
 */
package com.bralavo.widget.progress;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.bralavo.pro.ProgressDecorator;
import com.bralavo.pro.ShimmerDrawable;

public class EnhancedSeekBar extends SeekBar {

    /**
     * Null while the SeekBar constructor runs, because it is assigned afterwards;
     * isUsingPlatformDrawable checks for that.
     */
    final ProgressDecorator progressHelper;
    
    public EnhancedSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The decorator receives the shimmer factory built by createDecorator.
        progressHelper = new ProgressDecorator(this, attrs, defStyle, createDecorator());
    }

    public EnhancedSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public EnhancedSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Package-private hook returning a factory that wraps each drawable in a ShimmerDrawable, with
     * no ring.
     */
    ProgressDecorator.DrawableDecorator createDecorator() {
        return new ProgressDecorator.DrawableDecorator() {
            @Override
            public Drawable decorate(Drawable drawable) {
                return new ShimmerDrawable(drawable);
            }
        };
    }

    public void setIndeterminateProgressColor(int color) {
        progressHelper.setIndeterminateColor(color);
    }

    public void setProgressColor(int color) {
        progressHelper.setLayerColor(android.R.id.progress, color);
    }

    public void setProgressColor(ColorStateList colors) {
        progressHelper.setLayerColors(android.R.id.progress, colors);
    }

    public void setSecondaryProgressColor(int color) {
        progressHelper.setLayerColor(android.R.id.secondaryProgress, color);
    }

    public void setSecondaryProgressColor(ColorStateList colors) {
        progressHelper.setLayerColors(android.R.id.secondaryProgress, colors);
    }

    /**
     * Delegates with a pattern offset of 0.
     */
    public void setProgressPatternOverlay(Bitmap bitmap, boolean animate) {
        setProgressPatternOverlay(bitmap, animate, 0);
    }

    public void setProgressPatternOverlay(Bitmap bitmap, boolean animate, int offset) {
        progressHelper.setLayerPatternOverlay(android.R.id.progress, bitmap, animate, offset);
    }

    public void setProgressPatternOffset(int offset) {
        progressHelper.setLayerPatternOffset(android.R.id.progress, offset);
    }

    /**
     * Delegates with a pattern offset of 0 for the secondary layer.
     */
    public void setSecondaryProgressPatternOverlay(Bitmap bitmap, boolean animate) {
        setSecondaryProgressPatternOverlay(bitmap, animate, 0);
    }

    public void setSecondaryProgressPatternOverlay(Bitmap bitmap, boolean animate, int offset) {
        progressHelper.setLayerPatternOverlay(android.R.id.secondaryProgress, bitmap, animate, offset);
    }

    public void setSecondaryProgressPatternOffset(int offset) {
        progressHelper.setLayerPatternOffset(android.R.id.secondaryProgress, offset);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Bounds are recomputed from the size the platform has just measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        progressHelper.layers.updateBounds();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The platform detaches first, then the decorator.
        progressHelper.onDetached();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The decorator is told once the platform attach has finished.
        progressHelper.onAttached();
    }

    @Override
    public void setProgressDrawable(Drawable d) {
        // The decorator only receives the drawable when it exists and is not passing through.
        if (isUsingPlatformDrawable()) {
            super.setProgressDrawable(d);
        } else {
            progressHelper.setProgressDrawable(d);
        }
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
        // Same routing as setProgressDrawable, applied to the indeterminate drawable.
        if (isUsingPlatformDrawable()) {
            super.setIndeterminateDrawable(d);
        } else {
            progressHelper.setIndeterminateDrawable(d);
        }
    }

    private boolean isUsingPlatformDrawable() {
        // A null helper covers calls made from the superclass constructor, before the field is
        // assigned.
        return progressHelper == null || progressHelper.isPassThrough();
    }
}
