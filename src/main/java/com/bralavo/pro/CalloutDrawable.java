/*
 * Draws a speech-bubble style background: a base drawable loaded from a resource plus one arrow
 * bitmap on the side chosen by position. layoutArrow runs on every bounds change and from
 * setPosition. It shrinks the base drawable's bounds on the arrow side by the arrow size minus the
 * padding. draw renders the base into a temporary bitmap, places the arrow along that side at
 * offset, limited to stay within the padded edge, and copies the result to the target canvas.
 * Intrinsic size and getPadding add arrow dimensions so a hosting view reserves room for the
 * arrow.
 */
package com.bralavo.pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class CalloutDrawable extends Drawable {

    public static enum ArrowPosition {
        TOP, BOTTOM, RIGHT, LEFT
    }

    /**
     * These scratch objects are static and shared by every instance, so they hold values only
     * within a single call.
     */
    private static final Canvas SCRATCH_CANVAS = new Canvas();
    private static final Rect TMP_BOUNDS = new Rect();
    private static final Rect TMP_BOUNDS_LAYOUT = new Rect();
    private static final Rect TMP_PADDING = new Rect();

    private final Rect padding;

    private final Paint paint;

    private final Drawable baseDrawable;
    private final Bitmap topArrow;

    private final Bitmap bottomArrow;
    private final Bitmap rightArrow;
    private final Bitmap leftArrow;

    private ArrowPosition position = ArrowPosition.TOP;
    private int offset;

    public CalloutDrawable(Context context, int calloutId, int leftArrowResId, int topArrowResId, int rightArrowResId, int bottomArrowResId, Rect padding) {
        this.padding = new Rect();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        baseDrawable = context.getResources().getDrawable(calloutId);
        if (baseDrawable == null) {
            throw new IllegalStateException("Callout base may not be null.");
        }

        // Each arrow resource is decoded to a bitmap; a side whose decode yields null gets no
        // arrow and counts as zero size in the measurements.
        topArrow = BitmapFactory.decodeResource(context.getResources(), topArrowResId);
        bottomArrow = BitmapFactory.decodeResource(context.getResources(), bottomArrowResId);
        rightArrow = BitmapFactory.decodeResource(context.getResources(), rightArrowResId);
        leftArrow = BitmapFactory.decodeResource(context.getResources(), leftArrowResId);
        // Each side of the given padding goes through ScreenUtils.dpToPx; a null padding leaves
        // all four sides at zero.
        if (padding != null) {
            this.padding.set(
                ScreenUtils.dpToPx(padding.left),
                ScreenUtils.dpToPx(padding.top),
                ScreenUtils.dpToPx(padding.right),
                ScreenUtils.dpToPx(padding.bottom)
            );
        }
        // SRC mode makes each arrow pixel replace the base pixel under it in the temporary bitmap,
        // transparent ones included, instead of blending over it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    public void setPosition(ArrowPosition position) {
        this.position = position;
        final Rect tmpBounds = TMP_BOUNDS;

        // Force it to relayout immediately
        copyBounds(tmpBounds);
        // With empty bounds the base simply takes those empty bounds; otherwise its bounds are
        // recomputed for the new side.
        if (tmpBounds.isEmpty()) {
            baseDrawable.setBounds(tmpBounds);
        } else {
            layoutArrow(tmpBounds);
        }
    }

    public ArrowPosition getPosition() {
        return position;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect tmpBounds = TMP_BOUNDS;
        copyBounds(tmpBounds);

        // A fresh bitmap the size of the drawable is created on every draw and recycled at the
        // end.
        final Bitmap bmp = Bitmap.createBitmap(tmpBounds.width(), tmpBounds.height(), Bitmap.Config.ARGB_8888);

        final Canvas scratchCanvas = SCRATCH_CANVAS;
        scratchCanvas.setBitmap(bmp);
        // Shifting by the bounds origin makes the base, drawn at its own bounds, land relative to
        // the bitmap's top-left corner.
        scratchCanvas.translate(-tmpBounds.left, -tmpBounds.top);
        baseDrawable.draw(scratchCanvas);

        final Bitmap leftArrow = this.leftArrow;
        final Bitmap topArrow = this.topArrow;
        final Bitmap rightArrow = this.rightArrow;
        final Bitmap bottomArrow = this.bottomArrow;
        final Rect arrowPadding = this.padding;

        final Rect baseBounds = tmpBounds;
        // From here tmpBounds holds the base drawable's bounds, not this drawable's; this
        // drawable's bounds are copied back before the final draw.
        baseDrawable.copyBounds(baseBounds);

        final int arrowOffset = offset;
        switch (position) {
            case LEFT: {
                 if (leftArrow != null) {
                    final int h = leftArrow.getHeight();
                    final int w = leftArrow.getWidth();

                    // With layoutArrow's inset this x is the drawable's left edge: bounds.left 0,
                    // arrow width 12 and left padding 2 give base left 10, offsetX -2 and a drawn
                    // x of 0.
                    final int offsetX = baseBounds.left - w;
                    final int offsetY = MathUtils.clampInt(
                        baseBounds.top + arrowOffset - (h / 2),
                        baseBounds.top + arrowPadding.top,
                        baseBounds.bottom - h - arrowPadding.bottom
                    );

                    scratchCanvas.drawBitmap(leftArrow, offsetX + arrowPadding.left, offsetY, paint);
                }
                break;
            }
            case TOP: {
                if (topArrow != null) {
                    final int h = topArrow.getHeight();
                    final int w = topArrow.getWidth();

                    // offset runs from the base's left edge to the arrow's center; with base left
                    // 0, right 200, offset 100, arrow width 20 and padding 10 per side, the
                    // requested x is 90 and MathUtils.clampInt is given the range 10 to 170.
                    final int offsetX = MathUtils.clampInt(
                        baseBounds.left + arrowOffset - (w / 2),
                        baseBounds.left + arrowPadding.left,
                        baseBounds.right - w - arrowPadding.right
                    );
                    final int offsetY = baseBounds.top - h;

                    scratchCanvas.drawBitmap(topArrow, offsetX, offsetY + arrowPadding.top, paint);
                }
                break;
            }
            case RIGHT: {
                if (rightArrow != null) {
                    final int h = rightArrow.getHeight();
                    final int w = rightArrow.getWidth();

                    // The arrow is drawn at the base's right edge minus the right padding, which
                    // after layoutArrow is the drawable's right edge minus the arrow width.
                    final int offsetX = baseBounds.right;
                    final int offsetY = MathUtils.clampInt(
                        baseBounds.top + arrowOffset - (h / 2),
                        baseBounds.top + arrowPadding.top,
                        baseBounds.bottom - h - arrowPadding.bottom
                    );

                    scratchCanvas.drawBitmap(rightArrow, offsetX - arrowPadding.right, offsetY, paint);
                }
                break;
            }
            case BOTTOM: {
                if (bottomArrow != null) {
                    final int h = bottomArrow.getHeight();
                    final int w = bottomArrow.getWidth();

                    final int offsetX = MathUtils.clampInt(
                        baseBounds.left + arrowOffset - (w / 2),
                        baseBounds.left + arrowPadding.left,
                        baseBounds.right - w - arrowPadding.right
                    );
                    // The arrow is drawn at the base's bottom edge minus the bottom padding, which
                    // after layoutArrow is the drawable's bottom edge minus the arrow height.
                    final int offsetY = baseBounds.bottom;

                    scratchCanvas.drawBitmap(bottomArrow, offsetX, offsetY - arrowPadding.bottom, paint);
                }
                break;
            }
        }

        // Restores this drawable's bounds, which match the bitmap's size, so the bitmap lands
        // where it was rendered.
        copyBounds(tmpBounds);
        canvas.drawBitmap(bmp, null, tmpBounds, null);
        bmp.recycle();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        layoutArrow(bounds);
    }

    /**
     * Set the bounds of the {@link #baseDrawable} according to the current
     * arrow {@link #position} and {@link #padding}.
     */
    private void layoutArrow(Rect bounds) {
        // Uses a separate static rect from TMP_BOUNDS, so setPosition can pass TMP_BOUNDS in
        // without it being overwritten.
        final Rect paddingOut = TMP_BOUNDS_LAYOUT;
        paddingOut.set(bounds);

        final Rect paddingIn = padding;
        switch (position) {
            case LEFT: {
                // Only the arrow side moves, inward by the arrow size minus the padding, so the
                // padding is how far the arrow overlaps the base; a 12 px top arrow with 2 px top
                // padding puts the base 10 px below the top.
                paddingOut.left += widthOf(leftArrow) - paddingIn.left;
                break;
            }
            case TOP: {
                paddingOut.top += heightOf(topArrow) - paddingIn.top;
                break;
            }
            case RIGHT: {
                paddingOut.right -= widthOf(rightArrow) - paddingIn.right;
                break;
            }
            case BOTTOM: {
                paddingOut.bottom -= heightOf(bottomArrow) - paddingIn.bottom;
                break;
            }
        }
        baseDrawable.setBounds(paddingOut);
    }

    @Override
    public void setAlpha(int alpha) {
        // Not supported
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Not supported
    }

    @Override
    public int getOpacity() {
        return this.baseDrawable.getOpacity();
    }

    @Override
    public int getIntrinsicWidth() {
        // Both horizontal arrows count whatever the position: a base of 100 with left and right
        // arrows of 12 each and left and right padding of 2 each gives 120.
        return baseDrawable.getIntrinsicWidth() +
            (widthOf(rightArrow) + widthOf(leftArrow)) -
            (padding.left + padding.right);
    }

    @Override
    public int getIntrinsicHeight() {
        return baseDrawable.getIntrinsicHeight() +
            (heightOf(topArrow) + heightOf(bottomArrow)) -
            (padding.top + padding.bottom);
    }

    @Override
    public boolean getPadding(Rect padding) {
        final Rect tmp = TMP_PADDING;
        baseDrawable.getPadding(tmp);
        // Only the active side's padding grows, by the same amount layoutArrow insets the base on
        // that side.
        switch (position) {
            case LEFT: {
                tmp.left += widthOf(leftArrow) - this.padding.left;
                break;
            }
            case TOP: {
                tmp.top += heightOf(topArrow) - this.padding.top;
                break;
            }
            case RIGHT: {
                tmp.right += widthOf(rightArrow) - this.padding.right;
                break;
            }
            case BOTTOM: {
                tmp.bottom += heightOf(bottomArrow) - this.padding.bottom;
                break;
            }
        }
        padding.set(tmp);

        // Always reports that padding is set.
        return true;
    }

    private static int widthOf(Bitmap bitmap) {
        return (bitmap != null) ? bitmap.getWidth() : 0;
    }

    private static int heightOf(Bitmap bitmap) {
        return (bitmap != null) ? bitmap.getHeight() : 0;
    }
}
