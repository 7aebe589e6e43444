/*
 * A RatingBar whose progress and indeterminate drawables pass through a ProgressDecorator that
 * wraps each one in a ShimmerDrawable. The decorator is also the target of the color, color-list
 * and bitmap-pattern setters for the primary and secondary layers. Drawable setters fall back to
 * the platform whenever the decorator is absent or in pass-through mode. Layer bounds are
 * refreshed after every measure, and attach and detach are forwarded to the decorator.
 */
package com.bralavo.widget.progress;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RatingBar;

import com.bralavo.pro.ProgressDecorator;
import com.bralavo.pro.ShimmerDrawable;

public class EnhancedRatingBar extends RatingBar {

    /**
     * Assigned only after the RatingBar constructor returns. Any overridden drawable setter called
     * while that constructor runs sees null here and goes to the platform.
     */
    final ProgressDecorator progressHelper;
    
    public EnhancedRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The decorator gets the view, its attributes, its default style and the shimmer factory
        // from createDecorator.
        progressHelper = new ProgressDecorator(this, attrs, defStyle, createDecorator());
    }

    public EnhancedRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.ratingBarStyle);
    }

    public EnhancedRatingBar(Context context) {
        this(context, null);
    }

    /**
     * Package-private so subclasses in this package can supply a different wrapping; it is called
     * from the constructor.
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
     * Same as the three-argument form with a pattern offset of 0.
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
     * Same as the three-argument form with a pattern offset of 0, applied to the secondary layer.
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
        // The layers' bounds are updated only after the platform has measured, so they follow the
        // new size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        progressHelper.layers.updateBounds();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Forwarded after the platform detach, so the decorator is told last.
        progressHelper.onDetached();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Forwarded after the platform attach completes.
        progressHelper.onAttached();
    }

    @Override
    public void setProgressDrawable(Drawable d) {
        // Platform path while the decorator is missing or passing through; otherwise the decorator
        // takes the drawable.
        if (isUsingPlatformDrawable()) {
            super.setProgressDrawable(d);
        } else {
            progressHelper.setProgressDrawable(d);
        }
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
        if (isUsingPlatformDrawable()) {
            super.setIndeterminateDrawable(d);
        } else {
            progressHelper.setIndeterminateDrawable(d);
        }
    }

    /**
     * True during superclass construction, when progressHelper is still null, or when the
     * decorator reports pass-through.
     */
    private boolean isUsingPlatformDrawable() {
        return progressHelper == null || progressHelper.isPassThrough();
    }
}
