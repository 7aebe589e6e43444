/*
 * Wraps at most one child and, while fading is enabled with a positive ratio, grows its own height
 * so a vertically mirrored copy of the child can be drawn below it, fading from the set amount to
 * transparent. onMeasure records the added height in extraHeight. onLayout shrinks the child's
 * area by that height and records the mirror area in contentRect. drawChild renders the child into
 * a pooled offscreen layer, which drawFadedLayer mirrors, masks and copies onto the real canvas,
 * after which fadeMode 1 or 2 darkens or fades that copy. The Rect, Matrix and Paint fields are
 * scratch state reused on every draw.
 */
package com.bralavo.pro;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bralavo.interfaces.WrapperViewInterface;

public class FadeEdgeLayout extends FrameLayout implements WrapperViewInterface, CanvasPool.PoolKey {

	/**
	 * Ticked once after each faded dispatchDraw whose clip was not empty.
	 */
	private final ChildLayoutLock ticker = BralaVoLibrary.getComponent();
	/**
	 * The same instance is returned for every child added without its own params, across all
	 * instances of this layout.
	 */
	private static final FrameLayout.LayoutParams DEFAULT_LAYOUT_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	private final Matrix tmpMatrix = new Matrix();
	private final Rect clipRect = new Rect();
	private final Rect contentRect = new Rect();
	private final Rect layerRect = new Rect();
	private final Rect tmpRect = new Rect();
	private final Rect visibleRect = new Rect();
	private final Point tmpPoint = new Point();

	/**
	 * Decoded once per instance and used as the message when a second child is added.
	 */
	private final String illegalChildMessage = StringCodec.decode(new long[]{8726968636777357741L, 759856127696758603L, 1455532351917816155L, 6434985255528736015L, 4800367521785676291L, -8720339497346367779L, 1329970973588621157L});

	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	/**
	 * Given DST_IN in the constructor, so its gradient shader scales the alpha already in the
	 * layer instead of painting color.
	 */
	private final Paint maskPaint;

	private boolean fadeEnabled;
	/**
	 * Whether the previous drawChild call reported drawing, used to notice when the child stops.
	 */
	private boolean wasDrawn;
	/**
	 * Last clamped fade amount, compared in 0–255 steps so an identical gradient is not rebuilt.
	 */
	private float lastAmount;
	private int verticalPadding;
	private int fadeMode;
	private float tintAmount;
	private float fadeRatio;
	/**
	 * Height added by onMeasure beyond the two padding bands after the spec has capped it;
	 * onLayout reads it only while fade is active.
	 */
	private int extraHeight;
	private boolean needsInvalidate;
	private LinearGradient fadeGradient;
	/**
	 * Taken lazily from ResourceRegistry and handed back on detach.
	 */
	private CanvasPool layerCache;


	public FadeEdgeLayout(Context context) {
		this(context, null);
	}

	public FadeEdgeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FadeEdgeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		// Must exist before readAttributes, because setFadeAmount installs its shader on it.
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		readAttributes(context, attrs, defStyle);
	}

	/**
	 * Every setter runs here, so fadeGradient is set once construction finishes;
	 * setVerticalPadding also requests a layout.
	 */
	void readAttributes(Context context, AttributeSet attrs, int defStyle) {
		final ViewAttributes atts = AttributeCache.getInstance(ViewAttributes.class);
		TypedArray a = context.obtainStyledAttributes(attrs, atts.getSortedIds(), defStyle, 0);

		setFadeEnabled(atts.isReflected(a));
		setVerticalPadding(atts.getFloorGap(a));
		setFadeAmount(atts.getReflectionStrength(a));
		setFadeRatio(atts.getReflectionHeight(a));
		setFadeMode(atts.getEffectType(a));
		setTintAmount(atts.getEffectStrength(a));

		a.recycle();
	}

	/**
	 * Takes a fresh pool after onDetachedFromWindow has dropped the previous one.
	 */
	private CanvasPool getLayerCache() {
		if(layerCache == null) {
			layerCache = ResourceRegistry.canvasPool();
		}
		return layerCache;
	}

	@Override
	protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
		return DEFAULT_LAYOUT_PARAMS;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int height = getMeasuredHeight();
		int width = getMeasuredWidth();

		// Zero-size measurements and an inactive fade keep the plain FrameLayout size.
		if (height != 0 && width != 0 && isFadeActive()) {
			// Example: height 200, fadeRatio 0.5 and verticalPadding 10 ask for 200 + 100 + 20 =
			// 320; a spec capped at 280 gives extraHeight 280 - 200 - 20 = 60, otherwise 100.
			int fadeHeight = (int)(fadeRatio * height);
			int totalVerticalPadding = verticalPadding * 2;
			setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(fadeHeight + totalVerticalPadding + height, heightMeasureSpec));

			// Taken from the resolved size rather than fadeHeight, so a capped spec shortens the
			// mirror area, not the child.
			extraHeight = getMeasuredHeight() - height - totalVerticalPadding;
		}

	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Only one child is allowed, since getWrappedView and the single layer draw use child 0.
		if(getChildCount() >= 1) {
			throw new IllegalStateException(illegalChildMessage);
		}
		super.addView(child, index, params);
	}

	protected boolean isFadeActive() {
		return fadeEnabled && fadeRatio > 0;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Lowering the bottom handed to FrameLayout by both padding bands and extraHeight keeps
		// the child at its measured height above the mirror area.
		int height = bottom;
		boolean isFadeActive = isFadeActive();

		int totalVerticalPadding = verticalPadding * 2;

		boolean layoutChanged = changed;
		if (isFadeActive) {
			height -= totalVerticalPadding + extraHeight;
			// Forced true so the child is laid out again against the reduced bottom.
			layoutChanged = true;
		}

		super.onLayout(layoutChanged, left, top, right, height);

		int contentTop = getHeight();
		if (isFadeActive) {
			// With the onMeasure example (height 320, padding 10, extra 100, no bottom padding)
			// the mirror area runs from 210 to 320.
			contentTop -= (getPaddingBottom() + verticalPadding + extraHeight);
		}

		contentRect.set(0, contentTop, getWidth(), getHeight() - getPaddingBottom());
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(layerCache != null) {
			// Gives this view's layer back to the pool; the next draw takes a pool again through
			// getLayerCache.
			layerCache.release(this);
			layerCache = null;
		}
	}
	@Override
	protected void dispatchSetPressed(boolean pressed) {
		//Do nothing, this element cannot be pressed
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		Rect canvasClipRect = clipRect;
		if(canvas.getClipBounds(canvasClipRect)) {
			if (!isFadeActive()) {
				super.dispatchDraw(canvas);
			} else {
				int scrollX = getScrollX();
				int scrollY = getScrollY();
				canvas.save();
				// The top edge reaches getTop() above the scrolled origin, so rows above the
				// view's own top stay drawable.
				canvas.clipRect(scrollX, scrollY - getTop(), getWidth() + scrollX, scrollY + getHeight());

				if (canvas.getClipBounds(canvasClipRect)) {
					Rect contentClipRect = contentRect;
					Rect tmpClipRect = tmpRect;
					updateVisibleRect(tmpClipRect);
					Rect visibleClipRect = visibleRect;
					visibleClipRect.set(tmpClipRect);
					boolean hasIntersect = visibleClipRect.intersect(canvasClipRect);
					// True only when the whole mirror area lies inside the visible area.
					boolean noOccludingRects = tmpClipRect.contains(contentClipRect);
					tmpClipRect.inset(1, 1);
					// Asks for another pass when the mirror area is fully visible but the clip
					// covers only part of the visible area, unless the clip lies wholly inside it
					// and shares its vertical centre.
					needsInvalidate = (noOccludingRects && hasIntersect) &&
										!visibleClipRect.contains(tmpClipRect) &&
										!(visibleClipRect.contains(canvasClipRect) &&
										visibleClipRect.top + visibleClipRect.bottom == tmpClipRect.top + tmpClipRect.bottom);
					super.dispatchDraw(canvas);
					if (needsInvalidate) {
						invalidate();
					}
					canvas.restore();

					ticker.tick();
				} else {
					// An empty clip still gives back the save made above.
					canvas.restore();
				}
			}
		}
	}

	private boolean updateVisibleRect(Rect visibleRect) {
		boolean visible = false;
		Point offset = tmpPoint;
		if(getGlobalVisibleRect(visibleRect, offset)) {
			visible = true;
			visibleRect.offset(-offset.x, -offset.y);
		}
		return visible;
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean returnValue = false;
		Rect canvasClipRect = clipRect;
		// Returns false without drawing when the clip is empty.
		synchronized(canvasClipRect) {
			if (!canvas.getClipBounds(canvasClipRect)) {
				return returnValue;
			}
		}

		Rect layerClipRect = layerRect;
		layerClipRect.set(canvasClipRect);
		// The layer is requested one pixel wider than the clip on each side.
		layerClipRect.inset(-1, 0);
		CanvasPool.CanvasHolder layer = getLayerCache().acquire(this, layerClipRect);
		Canvas layerCanvas = layer.canvas;
		// The pool may return a layer of another size, so its real bounds are read back from its
		// canvas.
		layerCanvas.getClipBounds(layerClipRect);
		layerCanvas.save();
		// Shifts drawing so the clip's top-left corner lands at the layer origin.
		layerCanvas.translate(-canvasClipRect.left, -canvasClipRect.top);
		returnValue = super.drawChild(layerCanvas, child, drawingTime);
		if(wasDrawn && !returnValue) { // child stopped drawing: let the parent redraw
			ViewParent vp = getParent();
			if(vp instanceof ViewGroup) {
				((ViewGroup)vp).invalidate();
			}
		}
		wasDrawn = returnValue;
		layerCanvas.restore();

		// Runs even when the child did not draw, copying whatever the layer holds.
		drawFadedLayer(canvas, layer, child);
		return returnValue;
	}

	private void drawFadedLayer(Canvas canvas, CanvasPool.CanvasHolder layer, View child) {
		Rect layerClipRect = layerRect;
		Rect canvasClipRect = clipRect;
		synchronized(canvasClipRect) {
			if (!canvas.getClipBounds(canvasClipRect)) {
				return;
			}
		}

		Canvas layerCanvas = layer.canvas;
		layerCanvas.getClipBounds(layerClipRect);
		if (!layerClipRect.isEmpty()) {
			int fadeMode = this.fadeMode;
			if (isFadeActive()) {
				Rect baseClipRect = contentRect;
				// dy is where contentRect starts inside the layer bitmap, measured from the clip
				// top.
				int dy = -canvasClipRect.top + baseClipRect.top;

				layerCanvas.save();
				layerCanvas.clipRect(0, dy, layerClipRect.width(), dy + baseClipRect.height());

				// Together with the two translations this maps row y to 2·dy − y: with dy 100,
				// source row 90 lands on row 110.
				Matrix shaderMatrix = resetMatrix();
				shaderMatrix.preTranslate(0, -dy); // Move the top of the content area to 0.
				shaderMatrix.postTranslate(0, dy); // Move back.

				// The layer bitmap is drawn into its own canvas, so rows above dy reappear upside
				// down below it.
				layerCanvas.drawBitmap(layer.bitmap, shaderMatrix, null);

				Paint maskPaint = this.maskPaint;
				Shader fadeGradient = this.fadeGradient;
				shaderMatrix.reset();
				// The gradient spans a unit height; this stretches it over the mirror area.
				shaderMatrix.setScale(1, baseClipRect.height()); //Scale for vertical gradient
				fadeGradient.setLocalMatrix(shaderMatrix);

				layerCanvas.translate(0, dy);
				// Under DST_IN the mirrored pixels keep the gradient's alpha, the fade amount at
				// the top and zero at the bottom.
				layerCanvas.drawRect(0, 0, layerClipRect.width(), baseClipRect.height(), maskPaint);
				layerCanvas.restore();
			}

			// The paint is shared, so filters from the previous draw are cleared first.
			Paint paint = resetBitmapPaint();
			float extraParam = tintAmount;
			// Mode 1 multiplies by a gray of brightness 1 − tintAmount (clamped), e.g. 0.25 gives
			// 0.75, darkening the whole layer, child included.
			if(fadeMode == 1) {
				int tint = ColorUtils.darken(Color.WHITE, MathUtils.clampFloat(extraParam, 0, 1));
				paint.setColorFilter(new PorterDuffColorFilter(tint, PorterDuff.Mode.MULTIPLY));
			} else if(fadeMode == 2) {
				// Mode 2 lowers the whole layer's alpha: tintAmount 0.25 gives 255 × 0.75 = 191.
				// Other modes draw unchanged.
				int alpha = (int)(255 * MathUtils.clampFloat(1f - extraParam, 0, 1));
				paint.setAlpha(alpha);
			}

			int left = canvasClipRect.left;
			int top = canvasClipRect.top;
			int height = canvasClipRect.height();
			int width = canvasClipRect.width();

			int parentCanvasHeight = layerClipRect.height();
			int parentCanvasWidth = layerClipRect.width();

			// When the layer size differs from the clip, the destination takes the layer's size
			// from the clip's top-left, so the bitmap is copied without scaling.
			if(parentCanvasHeight != height || parentCanvasWidth != width) {
				int acceptedWidth = left + parentCanvasWidth;
				int acceptedHeight = top + parentCanvasHeight;
				canvasClipRect.set(left, top, acceptedWidth, acceptedHeight);
			}

			canvas.drawBitmap(layer.bitmap, layerClipRect, canvasClipRect, paint);
		}
	}

	private Paint resetBitmapPaint() {
		Paint paint = bitmapPaint;
		paint.setColorFilter(null);
		paint.setAlpha(255);
		paint.setMaskFilter(null);
		return paint;
	}

	private Matrix resetMatrix() {
		Matrix matrix = tmpMatrix;
		matrix.reset();
		matrix.preScale(1, -1);
		return matrix;
	}

	@Override
	public View getWrappedView() {
		// Null while there is no child.
		return getChildAt(0);
	}

	public void setFadeEnabled(boolean fadeEnabled) {
		// Only stores the flag; it takes effect at the next measure and layout.
		this.fadeEnabled = fadeEnabled;
	}

	public void setVerticalPadding(int verticalPadding) {
		this.verticalPadding = verticalPadding;
		requestLayout();
	}

	/**
	 * Top of the mirror area in local coordinates, as of the last layout.
	 */
	public int getContentTop() {
		return contentRect.top;
	}

	public void setFadeAmount(float amount) {
		amount = MathUtils.clampFloat(amount, 0, 1);
		// Amounts compare as 0–255 alpha, e.g. 0.5 gives 127, so changes under one step keep the
		// current gradient.
		int oldColor = (int)(lastAmount * 255);
		int newColor = (int)(amount * 255);
		LinearGradient gradient = fadeGradient;
		if (oldColor != newColor) {
			gradient = new LinearGradient(0, 0, 0, 1,
				Color.argb(newColor, 255, 255, 255), 0x00FFFFFF, Shader.TileMode.CLAMP);
		} else if(gradient == null) {
			gradient = new LinearGradient(0, 0, 0, 1,
				Color.argb(oldColor, 255, 255, 255), 0x00FFFFFF, Shader.TileMode.CLAMP);
		}

		fadeGradient = gradient;
		maskPaint.setShader(fadeGradient);
		this.lastAmount = amount;
	}

	public void setFadeRatio(float fadeRatio) {
		// A ratio of 0 turns the fade off through isFadeActive.
		this.fadeRatio = MathUtils.clampFloat(fadeRatio, 0, 1);
	}

	public void setFadeMode(int fadeMode) {
		this.fadeMode = fadeMode;
	}

	public void setTintAmount(float tintAmount) {
		// Stored as a magnitude, so a negative value acts like its positive.
		this.tintAmount = Math.abs(tintAmount);
	}
}
