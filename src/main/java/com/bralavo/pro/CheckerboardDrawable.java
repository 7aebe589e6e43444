package com.bralavo.pro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws a light and dark checkerboard pattern over its bounds.
 */
public class CheckerboardDrawable extends Drawable {
	private static final String unsupportedAlphaMessage = 
			StringCodec.decode(new long[]{3036369275434796885L,8646523648835583449L,305471800522808942L,-6551599272290129823L});
 	private static final String unsupportedFilterMessage = 
			StringCodec.decode(new long[]{2605270664596793689L,-5427183035210008432L,1142260036826594343L,1811712854597341598L,-6368871786062551635L});
 
 	// The size of a square in the checkerboard
    private int squareSize = 10;

    // The number of rows and columns in the checkerboard pattern
    private int rows;
    private int columns;
    private Bitmap pattern;

    private Paint bitmapPaint = new Paint();
    private Paint lightPaint = new Paint();
    private Paint darkPaint = new Paint();

    
    /**
     * squareSize must be non-zero or onBoundsChange divides by zero.
     */
    public CheckerboardDrawable(int squareSize) {
        this.squareSize = squareSize;
        lightPaint.setColor(Color.WHITE);
        darkPaint.setColor(0xffcbcbcb);
    }

    @Override
    public void draw(Canvas canvas) {
        // draw needs a bitmap, and that exists only after bounds of positive width and height have
        // been set.
        canvas.drawBitmap(pattern, null, getBounds(), bitmapPaint);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void setAlpha(int alpha) {
        throw new UnsupportedOperationException(unsupportedAlphaMessage);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        throw new UnsupportedOperationException(unsupportedFilterMessage);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        final int height = bounds.height();
        // The integer division already truncates, so ceil has no effect here. The loops below run
        // to rows and columns inclusive, which covers the partial last square. Example: width 25
        // with squares of 10 gives 2 columns, drawn as indices 0..2.
        columns = (int) Math.ceil(bounds.width() / squareSize);
        rows = (int) Math.ceil(height / squareSize);
        // Recompute the checkerboard pattern bitmap when the bounds change
        buildPattern();
    }

    private void buildPattern() {
        // If we have size, build the bitmap to contain the checkerboard
        if ((getBounds().width() > 0) && (getBounds().height() > 0)) {
            pattern = Bitmap.createBitmap(getBounds().width(), getBounds().height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(pattern);
            Rect rect = new Rect();

            boolean light = true;
            for (int row = 0; row <= rows; row++) {
                // Each row starts on the opposite colour from the row above, which makes the
                // checker pattern.
                boolean lightRow = light;

                for (int column = 0; column <= columns; column++) {
                    // The top of the square is the one past the end of the previous square
                    rect.top = row * squareSize;
                    // Left is the end of the previous square in a row
                    rect.left = column * squareSize;
                    // Bottom edge is the top + square height
                    rect.bottom = rect.top + squareSize;
                    // Right is the end of this square
                    rect.right = rect.left + squareSize;

                    // Paint each square, alternating light and dark colors
                    canvas.drawRect(rect, lightRow ? lightPaint : darkPaint);
                    lightRow = !lightRow;
                }
                light = !light;
            }
        }
    }
}
