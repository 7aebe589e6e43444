/*
 * Paints note-paper decoration under a NoteInterface that is also a TextView: a flat or gradient
 * background, ruled lines under each text line and on down to the bottom, and a rounded margin
 * strip on the left. Any other NoteInterface gets no drawing. The paints and rectangles are reused
 * on every call, so drawDecorations allocates only shaders.
 */
package com.bralavo.pro;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.TextView;

import com.bralavo.widget.editor.NoteInterface;

public class NotePaperDrawer {

    private final Paint linePaint;
    private final Paint marginFillPaint;
    private final Paint marginStrokePaint;
    private final Paint shadowPaint;
    private final Paint paperPaint;
    private final RectF paperRect = new RectF();
    private final RectF marginRect = new RectF();
    private final ChildLayoutLock drawState = ComponentProvider.getComponent();
    private NoteInterface noteView;

    NotePaperDrawer(NoteInterface anInterface) {
        noteView = anInterface;
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        marginFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        marginFillPaint.setStyle(Paint.Style.FILL);
        marginStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        marginStrokePaint.setStyle(Paint.Style.STROKE);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paperPaint = new Paint();
        paperPaint.setStyle(Paint.Style.FILL);
    }

    public void drawDecorations(Canvas canvas) {
        if (noteView instanceof TextView) {

            TextView textView = (TextView) noteView;
            final int lineCount = textView.getLineCount();

            final int height = textView.getHeight();
            final int w = textView.getWidth();
            Rect rect = null;
            // With a null rect, getLineBounds returns only the baseline y of the last text line;
            // ruling below the text continues from there.
            int lineBottom = textView.getLineBounds(lineCount - 1, rect);

            int lineHeight = textView.getLineHeight();
            // Counts how many more line heights fit below the last baseline. For example, height
            // 400, baseline 130 and lineHeight 30 give 270 / 30 = 9, and the loop below then draws
            // rows i = 0..9.
            int lowerLineCount = (height - lineBottom) / lineHeight;

            final int paperColor = noteView.getPaperColor();

            // A fully transparent paper color skips the background
            boolean transparent = Color.alpha(paperColor) == 0;

            if (!transparent) {
                // Type 0 fills the whole canvas. Type 1 draws a vertical gradient sized to the
                // view but extended down by scrollY, so the visible area stays covered after
                // scrolling. Any other type draws no background.
                switch (noteView.getPaperColorType()) {
                    case 0:
                        canvas.drawColor(paperColor);
                        break;
                    case 1:
                        final Paint paperPaint = this.paperPaint;
                        final RectF paperRect = this.paperRect;

                        paperRect.set(0, 0, w, height);
                        paperPaint.setShader(ColorUtils.verticalGradient(paperRect, paperColor));
                        canvas.drawRect(0, 0, w, height + textView.getScrollY(), paperPaint);
                        break;
                    default:
                        break;
                }
            }

            if (noteView.getShouldDrawLine()) {
                int lineColor = noteView.getLineColor();
                // A line color of 0 means "derive one": a fixed grey on transparent paper, or the
                // paper color darkened by 0.15 otherwise.
                if (lineColor == 0) {
                    lineColor = transparent ? 0xffcccccc : ColorUtils.darken(paperColor, 0.15f);
                }
                linePaint.setColor(lineColor);
                final int x0 = textView.getPaddingLeft();
                final int x1 = w - textView.getPaddingRight();
                for (int i = 0; i < lineCount; i++) {
                    int y = textView.getLineBounds(i, rect);
                    // Drawn one pixel below each baseline so the rule sits just under the glyphs.
                    canvas.drawLine(x0, y + 1, x1, y + 1, linePaint);
                }
                for (int i = 0; i <= lowerLineCount; i++) {
                    int y = i * lineHeight + lineBottom;
                    canvas.drawLine(x0, y + 1, x1, y + 1, linePaint);
                }
            }

            drawState.tick();

            if (noteView.getShouldDrawMargin()) {
                final int marginWidth = noteView.getMarginWidth();
                final int marginColor = noteView.getMarginColor();
                // Taking the larger of the view height and the layout height lets the margin cover
                // text that is taller than the view.
                final int textViewHeight = Math.max(height, textView.getLayout().getHeight());
                final int cornerRadius = 3;

                // inset the margin vertically when there is room
                final int yMargin = textViewHeight > 10 ? 5 : 0;
                // This works out to textViewHeight - yMargin. For example, 400 gives a strip from
                // y 5 to 395.
                final int bottom = textViewHeight - (yMargin * 2) + yMargin;
                // Starting the left edge at -cornerRadius pushes the left rounded corners off the
                // canvas, so only the right side shows curves.
                marginRect.set(-cornerRadius, yMargin, marginWidth, bottom);

                // shadow
                shadowPaint.setShadowLayer(1.5f, 1, 1, Color.BLACK);
                canvas.drawRoundRect(marginRect, cornerRadius, cornerRadius, shadowPaint);

                // gradient fill
                marginFillPaint.setShader(ColorUtils.verticalGradient(marginRect, marginColor));
                canvas.drawRoundRect(marginRect, cornerRadius, cornerRadius, marginFillPaint);

                // darkish border
                marginStrokePaint.setColor(ColorUtils.darken(marginColor, 0.35f));
                // The border width is 20% of the margin width; a 20-pixel margin gives a 4-pixel
                // stroke.
                marginStrokePaint.setStrokeWidth(marginWidth * 0.2f);
                canvas.drawRoundRect(marginRect, cornerRadius, cornerRadius, marginStrokePaint);
            }
        }
    }
}
