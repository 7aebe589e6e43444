/*
 * App bar whose background is always a top-to-bottom grey gradient tinted with one colour, which
 * the separator shares. The gradient is built from a fill ratio read from attributes, and every
 * way of setting a background colour is routed into the tint instead. Direct background drawables
 * and resources are ignored, so resetGradientBackground installs its drawable through the
 * superclass method.
 */
package com.bralavo.widget.appbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.bralavo.pro.AttributeCache;
import com.bralavo.pro.ColorUtils;
import com.bralavo.pro.FillAttributes;
import com.bralavo.pro.TintDrawable;

public class StandardColorAppBar extends StandardAppBar {
    /**
     * Stays 0 while the superclass constructor wraps the separator; setTintColor then applies the
     * real colour to both drawables.
     */
    private int tintColor = 0;
    private float fillRatio;

    public StandardColorAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        FillAttributes fillStyle = AttributeCache.getInstance(FillAttributes.class);
        TypedArray a = context.obtainStyledAttributes(attrs, fillStyle.getSortedIds());
        fillRatio = fillStyle.getFillRatio(a);
        resetGradientBackground();

        // Tinting runs after the gradient is built, so the new TintDrawable, created with tint -1,
        // receives the attribute colour.
        setTintColor(fillStyle.getFillColor(a));
        a.recycle();
    }

    public StandardColorAppBar(Context context) {
        this(context, null);
    }

    private void resetGradientBackground() {
        final int color = 0xFFAAAAAA;
        // The stops are a lightened grey, the grey itself and a darkened grey, each shifted by
        // fillRatio; the tint then supplies the actual colour.
        final int[] colors = new int[]{ColorUtils.lighten(color, fillRatio), color, ColorUtils.darken(color, fillRatio)};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        TintDrawable tinted = new TintDrawable(gradientDrawable, -1);
        tinted.setBounds(0, 0, getWidth(), getHeight());
        super.setBackgroundDrawable(tinted);
    }

    public void setBackgroundColor(final int color) {
        setTintColor(color);
    }

    /**
     * The gradient is rebuilt only when the factor changes, and before the tint is set, because a
     * rebuilt background starts at tint -1. For example, setBackgroundColor(red, 0.2f) with
     * fillRatio already 0.2 only re-tints.
     */
    public void setBackgroundColor(final int color, final float gradientFactor) {
        if (gradientFactor != fillRatio) {
            this.fillRatio = gradientFactor;
            resetGradientBackground();
        }
        setBackgroundColor(color);
    }

    @Override
    void setSeparatorDrawable(Drawable background) {
        final TintDrawable tinted;
        if (!(background instanceof TintDrawable)) {
            tinted = new TintDrawable(background, tintColor);
        } else {
            tinted = (TintDrawable) background;
            tinted.setTintColor(tintColor);
        }

        super.setSeparatorDrawable(tinted);
    }

    public void setTintColor(final int tintColor) {
        this.tintColor = tintColor;

        TintDrawable tintDrawable;
        // The cast assumes the background was installed by resetGradientBackground, which the
        // ignored setters below keep true.
        tintDrawable = (TintDrawable) getBackground();
        if (tintDrawable != null)
            tintDrawable.setTintColor(tintColor);
        tintDrawable = (TintDrawable) getSeparatorDrawable();
        if (tintDrawable != null)
            tintDrawable.setTintColor(tintColor);
        invalidate();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setBackgroundDrawable(Drawable background) {
        // The background is managed by this view
    }

    @Override
    public void setBackgroundResource(int resid) {
        // The background is managed by this view
    }

}
