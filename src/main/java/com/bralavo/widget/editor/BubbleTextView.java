/*
 * TextView that paints a bubble behind the area its text lines occupy. The constructor reads
 * whether to draw, a bubble drawable and a color. setupBubble then moves the View background into
 * a field and sets density-scaled corner and padding sizes. draw paints that background, then the
 * bubble, then lets TextView draw text on top. The bubble is either the drawable wrapped in a
 * TintDrawable tinted with the color or, with no drawable, a rounded rectangle in that color.
 */
package com.bralavo.widget.editor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bralavo.pro.AttributeCache;
import com.bralavo.pro.BubbleAttributes;
import com.bralavo.pro.ScreenUtils;
import com.bralavo.pro.TintDrawable;

public class BubbleTextView extends TextView {

    private final RectF bubbleRect;

    private final Rect ninePatchPadding;

    private float horizontalPadding;
    private float verticalPadding;

    private float cornerRadius;

    private final Paint bubblePaint;
    private TintDrawable bubbleDrawable;

    private Drawable background;

    private boolean needsBoundsUpdate;
    private boolean drawBubble;

    public BubbleTextView(Context context) {
        this(context, null);

    }

    public BubbleTextView(Context context, AttributeSet attributes) {
        this(context, attributes, 0);

    }

    public BubbleTextView(Context context, AttributeSet attributes, int defStyle ) {
        super(context, attributes, defStyle);

        bubbleRect = new RectF();
        ninePatchPadding = new Rect();
        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        final BubbleAttributes bubbleAttrs = AttributeCache.getInstance(BubbleAttributes.class);
        final TypedArray array = context.obtainStyledAttributes(attributes, bubbleAttrs.getSortedIds(), defStyle, 0);

        setDrawBubble(bubbleAttrs.readDrawBubble(array));
        // The drawable is set before the color, so the color tints it.
        setBubbleDrawable(bubbleAttrs.readBubbleDrawable(array));
        setBubbleColor(bubbleAttrs.readBubbleColor(array));

        array.recycle();

        setupBubble();

    }

    private void setupBubble() {

        setFocusable(true);

        // The background is taken out of View so draw can paint it under the bubble; View itself
        // then has none to draw.
        background = getBackground();

        setBackgroundDrawable(null);

        // Example: at density 2 the corner is 16 pixels, horizontal padding 10 and vertical
        // padding 2.
        final float density = ScreenUtils.getDensity();

        cornerRadius = 8.0f * density; // Standard corner is 8dp
        horizontalPadding = 5.0f * density; // Standard horizontal padding is 5dp
        verticalPadding = 1.0f * density; // Standard vertical padding is 1dp

    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {

        // A moved or resized frame makes draw resize the background before painting it.
        if (getLeft() != l || getRight() != r || getTop() != t || getBottom() != b) {

            needsBoundsUpdate = true;

        }

        return super.setFrame(l, t, r, b);

    }

    /**
     * Both owned drawables must be accepted here or their invalidations would not redraw this
     * view.
     */
    @Override
    protected boolean verifyDrawable(Drawable who) {

        return who == background || who == bubbleDrawable || super.verifyDrawable(who);

    }

    @Override
    protected void drawableStateChanged() {

        // One state array goes to the background, the bubble and then to TextView's own drawables.
        final int[] state = getDrawableState();

        final Drawable d = background;

        if (d != null && d.isStateful()) {

            d.setState(state);

        }

        final TintDrawable bubble = bubbleDrawable;

        if (bubble != null && bubble.isStateful()) {

            bubble.setState(state);

        }

        super.drawableStateChanged();

    }

    @Override
    public void draw(Canvas canvas) {

        final Drawable background = this.background;

        if (background != null) {

            final int scrollX = getScrollX();
            final int scrollY = getScrollY();

            if (needsBoundsUpdate) {

                background.setBounds(0, 0, getWidth(), getHeight());

                needsBoundsUpdate = false;

            }

            // The canvas is in scrolled content coordinates, so it is shifted by the scroll to
            // keep the background fixed to the view, then shifted back.
            if ((scrollX | scrollY) == 0) {

                background.draw(canvas);

            } else {

                canvas.translate(scrollX, scrollY);

                background.draw(canvas);

                canvas.translate(-scrollX, -scrollY);

            }

        }

        // Draw bubble background
        final TintDrawable bubble = bubbleDrawable;

        // A color of 0 is fully transparent, so with no drawable there is nothing to paint and the
        // bubble is skipped.
        final boolean shouldDrawBubbleBackground = drawBubble && (bubblePaint.getColor() != 0 || bubble != null);

        if (shouldDrawBubbleBackground) {

            final Layout layout = getLayout();

            final RectF bubbleRect = this.bubbleRect;

            // Layout coordinates start at the text area, so the compound left padding and extended
            // top padding move them into view coordinates.
            final int left = getCompoundPaddingLeft();
            final int top = getExtendedPaddingTop();
            final int lineCount = layout.getLineCount();
            final int lastLine = lineCount - 1;

            // Horizontal extent of the text over all lines
            float lineLeft = layout.getLineLeft(0);
            float lineRight = layout.getLineRight(0);

            // Example: lines spanning 4 to 90 and 0 to 60 give an extent of 0 to 90.
            for (int line = 1; line < lineCount; line++) {

                final float currentLeft = layout.getLineLeft(line);

                if (currentLeft < lineLeft) {

                    lineLeft = currentLeft;

                }

                final float currentRight = layout.getLineRight(line);

                if (currentRight > lineRight) {

                    lineRight = currentRight;

                }

            }

            // The right edge is clamped to the visible right edge, getScrollX plus width. Example:
            // left padding 10, extent 0 to 100, padding 10, width 90 and no scroll give left 0 and
            // right min(120, 90) = 90.
            bubbleRect.set(left + lineLeft - horizontalPadding,
                           layout.getLineTop(0) + top - verticalPadding,
                           Math.min(lineRight + left + horizontalPadding, getScrollX() + getWidth()),
                           layout.getLineBottom(lastLine) + top + verticalPadding);

            if (bubble != null) {

                final Drawable b = bubble.getWrapped();
                final Rect p = ninePatchPadding;

                p.setEmpty();

                // A nine-patch's own padding marks where its content sits, so the rectangle grows
                // by it to keep the text inside that area.
                if (b instanceof NinePatchDrawable) {

                    final NinePatchDrawable np = (NinePatchDrawable)b;

                    boolean r = np.getPadding(p);

                    if (r) {

                        bubbleRect.left -= p.left;
                        bubbleRect.top -= p.top;

                        bubbleRect.right += p.right;
                        bubbleRect.bottom += p.bottom;

                    }
                }

                // Casting truncates, so 10.7 becomes 10.
                bubble.setBounds((int)bubbleRect.left,
                                 (int)bubbleRect.top ,
                                 (int)bubbleRect.right,
                                 (int)bubbleRect.bottom);

                bubble.draw(canvas);

            } else {

                // With no drawable, the paint color fills a rounded rectangle with the
                // density-scaled corner radius.
                canvas.drawRoundRect(bubbleRect,
                                     cornerRadius,
                                     cornerRadius,
                                     bubblePaint);

            }

        }

        // Called last so TextView draws the text over the background and bubble.
        super.draw(canvas);

    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();

        if (background != null) {

            background.setCallback(this);

        }

        if (bubbleDrawable != null) {

            bubbleDrawable.setCallback(this);

        }
    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();

        if (background != null) {

            background.setCallback(null);

        }

        if (bubbleDrawable != null) {

            bubbleDrawable.setCallback(null);

        }
    }

    /**
     * Non-TintDrawable input is wrapped with tint 0 so setBubbleColor can tint it later. The
     * callback is set at once, even before attach. A null argument leaves no drawable, so the
     * round rectangle is used.
     */
    private void setBubbleDrawable(Drawable d) {

        final TintDrawable o = bubbleDrawable;

        if (o != null) {

            o.setCallback(null);

        }

        Drawable r = d;

        if (d != null) {

            if (!(r instanceof TintDrawable)) {

                r = new TintDrawable(r, 0);

            }

            r.setCallback(this);

        }

        bubbleDrawable = (TintDrawable)r;

    }

    /**
     * Takes effect at the next draw; no invalidate is requested here.
     */
    public void setDrawBubble(boolean drawBubble) {

        this.drawBubble = drawBubble;

    }

    public boolean getDrawBubble() {

        return drawBubble;

    }

    /**
     * The one color drives both the round-rectangle paint and the drawable's tint, and a redraw is
     * requested.
     */
    public void setBubbleColor(int color) {

        bubblePaint.setColor(color);

        final TintDrawable d = bubbleDrawable;

        if (d != null) {

            d.setTintColor(color);

        }

        invalidate();

    }
}
