package com.bralavo.pro;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A ProgressBar whose drawables a ProgressDecorator takes over; subclasses choose the decoration.
 */
public class DecoratedProgressBar extends ProgressBar {

    /**
     * Null while the ProgressBar constructor runs, since it is set only after super returns.
     */
    protected final ProgressDecorator progressHelper;

    /**
     * Calls createDecorator before subclass fields are set, so an override must not read them.
     */
    public DecoratedProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Assigned after super, so drawables set from the style during construction go to the
        // platform first.
        progressHelper = new ProgressDecorator(this, attrs, defStyle, createDecorator());
    }

    /**
     * By default only a shimmer is added around each layer.
     */
    protected ProgressDecorator.DrawableDecorator createDecorator() {
        return new ProgressDecorator.DrawableDecorator() {
            @Override
            public Drawable decorate(Drawable drawable) {
                return new ShimmerDrawable(drawable);
            }
        };
    }

    /**
     * Synchronized like ProgressBar's own onMeasure. Layer bounds follow the size just measured.
     */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        progressHelper.layers.updateBounds();
    }

    /**
     * The helper is told after the platform has detached, and on attach after the platform has
     * attached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        progressHelper.onDetached();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        progressHelper.onAttached();
    }

    @Override
    public void setProgressDrawable(Drawable d) {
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
     * Decided on each call, so drawables go to the platform until the helper exists and whenever
     * it passes through.
     */
    private boolean isUsingPlatformDrawable() {
        // A null helper means the super constructor is still running.
        return progressHelper == null || progressHelper.isPassThrough();
    }
}
