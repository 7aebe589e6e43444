package com.bralavo.pro;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

/**
 * A bitmap icon tinted with a colour list and shaded from top to bottom by a gradient of the tint
 * colour; the factor sets how strong the gradient is (0 none, 1 and above full).
 */
public class TintedBitmapDrawable extends TintDrawable {
    private final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF gradientBounds = new RectF();
    private final float gradientFactor;

    public TintedBitmapDrawable(BitmapDrawable bitmap, ColorStateList tint, float gradientFactor) {
        super(bitmap, tint);
        this.gradientFactor = gradientFactor;
        gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    @Override
    boolean canDrawDirect() {
        // Always false, whatever the superclass would decide.
        return false;
    }

    /**
     * The gradient only covers the icon's own pixels.
     */
    @Override
    protected void drawOverlay(Canvas canvas) {
        super.drawOverlay(canvas);
        gradientBounds.set(getBounds());
        // The shader is rebuilt on each draw so it follows the current bounds and tint colour.
        gradientPaint.setShader(ColorUtils.verticalGradient(gradientBounds, getTintColor()));
        // The factor is clamped to 0..1 and scaled to an alpha: 0.4 gives 102, 1.5 gives 255, -1
        // gives 0.
        gradientPaint.setAlpha((int) (255 * Math.max(0f, Math.min(1f, gradientFactor))));
        canvas.drawRect(gradientBounds, gradientPaint);
    }
}
