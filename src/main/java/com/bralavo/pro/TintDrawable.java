/*
 * Wraps a drawable and draws it either directly or from a cached bitmap through a paint whose
 * color filter multiplies it by a tint color. The tint comes from a ColorStateList resolved
 * against the current state. A transparent tint clears the filter, and draw then hands the canvas
 * straight to the wrapped drawable. Otherwise refreshCache renders the wrapped drawable plus
 * drawOverlay into a bitmap of the current bounds, rebuilt on bounds, state and level changes.
 * Subclasses add drawing through drawOverlay and can force the cached path by overriding
 * canDrawDirect.
 */
package com.bralavo.pro;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Drawable that wraps around another drawable and can tint it without having to
 * redraw the wrapped drawable
 */
public class TintDrawable extends WrapperDrawable {

    /**
     * Shared by every instance; refreshCache locks on this canvas while it uses it.
     */
    private static final Canvas scratchCanvas = new Canvas();
    private static final Rect scratchBounds = new Rect();

    private final Paint paint;

    private Bitmap cachedBitmap;

    private ColorStateList tint;

    public TintDrawable(Drawable wrapped) {
        // A tint of 0 is Color.TRANSPARENT, so this constructor starts with no filter and draws
        // the wrapped drawable directly.
        this(wrapped, 0);
    }

    public TintDrawable(Drawable wrapped, int tint) {
        this(wrapped, ColorStateList.valueOf(tint));
    }

    public TintDrawable(Drawable wrapped, ColorStateList tintList) {
        super(wrapped);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        setTint(tintList);
    }

    /**
     * Set the color of this tint's mask.
     */
    public void setTintColor(int color) {
        setTint(ColorStateList.valueOf(color));
    }

    /**
     * Applies the given tint list, using its color for the current state.
     */
    public void setTint(ColorStateList tintList) {
        // A null list becomes a transparent one, so tint is never null after construction, which
        // isStateful and setState rely on.
        if (tintList == null) {
            tintList = ColorStateList.valueOf(Color.TRANSPARENT);
        }
        this.tint = tintList;
        applyTint(tintList.getColorForState(getState(), tintList.getDefaultColor()));
        invalidateSelf();
    }

    private void applyTint(int tintColor) {
        if (tintColor != Color.TRANSPARENT) {
            // MULTIPLY with the tint as source multiplies each channel, so an opaque white pixel
            // under an opaque red tint comes out red.
            paint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.MULTIPLY));
        } else {
            // Nullify the color filter so we can draw directly
            paint.setColorFilter(null);
        }
    }

    public int getTintColor() {
        return (tint != null) ? tint.getColorForState(getState(), tint.getDefaultColor()) : Color.TRANSPARENT;
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable drawable = this.wrapped;
        if (drawable != null) {
            if (canDrawDirect()) {
                drawable.draw(canvas);
            } else {
                Bitmap bmp = cachedBitmap;
                if (bmp == null) {
                    // Empty bounds leave the cache null here, and then nothing is drawn.
                    refreshCache();
                    bmp = cachedBitmap;
                }
                final Rect bounds = scratchBounds;
                copyBounds(bounds);
                if (bmp != null) {
                    canvas.drawBitmap(bmp, null, bounds, paint);
                }
            }
        }
    }

    boolean canDrawDirect() {
        return paint.getColorFilter() == null;
    }

    protected void refreshCache() {
        synchronized (scratchCanvas) {
            final Rect bounds = scratchBounds;
            copyBounds(bounds);

            // Empty bounds leave the previous cache in place.
            if (!bounds.isEmpty()) {
                final Bitmap bmp = Bitmap.createBitmap(
                    bounds.width(),
                    bounds.height(),
                    Bitmap.Config.ARGB_8888
                );

                final Canvas scratchCanvas = TintDrawable.scratchCanvas;
                scratchCanvas.setBitmap(bmp);
                // The save and restore undo the translate, so the shared canvas keeps no offset
                // for the next instance.
                scratchCanvas.save();

                scratchCanvas.translate(-bounds.left, -bounds.top);

                getWrapped().draw(scratchCanvas);
                drawOverlay(scratchCanvas);
                scratchCanvas.restore();

                // The old bitmap is recycled only after the new one is drawn, so the cache field
                // is never left pointing at a recycled bitmap.
                if (cachedBitmap != null) {
                    cachedBitmap.recycle();
                }
                cachedBitmap = bmp;
            }
        }
    }

    protected void drawOverlay(Canvas canvas) {
        // no-op by default
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Bounds changes rebuild the cache at the new size even while drawing directly.
        refreshCache();
    }

    @Override
    public boolean isStateful() {
        // The non-short-circuit | evaluates both sides; a tint list whose color depends on state
        // makes this drawable stateful.
        return super.isStateful() | tint.isStateful();
    }

    @Override
    public boolean setState(int[] stateSet) {
        boolean stateChange = super.setState(stateSet);
        int tintColor = tint.getColorForState(stateSet, tint.getDefaultColor());
        boolean tintChanged = paint.getColor() != tintColor;
        boolean hasChange = stateChange || tintChanged;

        // A state change reported by the superclass rebuilds the cached bitmap before the
        // invalidate below.
        if (stateChange) {
            refreshCache();
        }
        if (tintChanged) {
            applyTint(tintColor);
        }
        if (hasChange) {
            invalidateSelf();
        }
        return hasChange;
    }

    @Override
    protected boolean onLevelChange(int level) {
        boolean change = super.onLevelChange(level);
        // Only a level change that the superclass reports rebuilds the cache.
        if (change) {
            refreshCache();
            invalidateSelf();
        }
        return change;
    }

}
