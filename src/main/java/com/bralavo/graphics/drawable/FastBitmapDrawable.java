package com.bralavo.graphics.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Draws its bitmap unscaled at the top left of its bounds. Its intrinsic size is the bitmap's in
 * pixels, whatever the density.
 */
public class FastBitmapDrawable extends Drawable {
    private final Bitmap bitmap;
    /**
     * Filtering changes the result only when the canvas itself scales or rotates, since the bitmap
     * is drawn at its own size.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public FastBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Bounds larger than the bitmap leave empty space, and this drawable does not crop to smaller
     * ones.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, getBounds().left, getBounds().top, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    /**
     * Always translucent, even for an opaque bitmap, so views beneath it are still drawn.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
