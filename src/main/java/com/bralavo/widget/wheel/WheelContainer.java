package com.bralavo.widget.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bralavo.interfaces.WheelInterfaces;
import com.bralavo.pro.AttributeCache;
import com.bralavo.pro.CasingAttributes;
import com.bralavo.pro.ResourceKeys;
import com.bralavo.pro.ScreenUtils;
import com.bralavo.pro.StringCodec;

/**
 * Horizontal LinearLayout that accepts only wheel spinner children and draws the casing Drawable
 * over them.
 */
public class WheelContainer extends LinearLayout implements WheelInterfaces.Views.WheelContainerInterface {
	// ====================================================
	// ==                   CONSTANTS                    ==
	// ====================================================
	/** The default style resource to use in constructor calls */
	private static final int defaultStyleRes = ScreenUtils.getStyleId(ResourceKeys.Styles.wheelContainer);
	private static final String invalidChildMessage = StringCodec.decode(new long[]{2172325360344763065L, 5807989849050025484L, -568680726346567673L,
			1948073797930939744L, -5987879343299393451L});

	// ====================================================
	// ==                      FIELDS                    ==
	// ====================================================
	/** The casing Drawable */
	private Drawable casingDrawable = null;
	/** Do we need to update the outer frame drawable bounds? */
	private boolean boundsStale = false;

	// ====================================================
	// ==                   CONSTRUCTORS                 ==
	// ====================================================

	/**
	 * Create a new WheelContainer instance
	 *
	 * @param context - Context
	 */
	public WheelContainer(Context context) {
		this(context, null);
	}

	/**
	 * Create a new WheelContainer instance with custom attributes
	 *
	 * @param context - Context
	 * @param attrs - AttributeSet with custom implementation attributes
	 */
	public WheelContainer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Create a new WheelContainer instance with custom attributes
	 *
	 * @param context - Context
	 * @param attrs - AttributeSet with custom implementation attributes
	 * @param defStyle - Default style id
	 */
	public WheelContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);

		setOrientation(HORIZONTAL);

		setLayoutParams(new LinearLayout.LayoutParams(
					 ViewGroup.LayoutParams.WRAP_CONTENT,
					 ViewGroup.LayoutParams.WRAP_CONTENT));

		// Load attributes
		CasingAttributes attributes = AttributeCache.getInstance(CasingAttributes.class);

		final TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
																  attributes.getSortedIds(), defStyle, defaultStyleRes);

		casingDrawable = attributes.getCasingDrawable(styledAttributes);

		// Only a NinePatchDrawable supplies padding, so the wheels sit inside the frame's content
		// area. Any other drawable leaves the padding unchanged.
		if(casingDrawable != null && casingDrawable instanceof NinePatchDrawable) {
			final Rect r = new Rect();
			((NinePatchDrawable)casingDrawable).getPadding(r);
			this.setPadding(r.left,r.top,r.right,r.bottom);
		}

		// The TypedArray must not be used after recycle, so every attribute has to be read before
		// this line.
		styledAttributes.recycle();
	}

	// ====================================================
	// ==                      METHODS                   ==
	// ====================================================

	/**
	 * Add a wheel to the container
	 * @param wheel - WheelSpinner to add
	 * @param position - Position in container
	 * @param layoutParams - ViewGroup.LayoutParams
	 */
	public void addWheel(WheelInterfaces.Views.WheelSpinnerInterface wheel, int position, ViewGroup.LayoutParams layoutParams) {
		// A null wheel is ignored silently rather than reaching addView and throwing.
		if(wheel != null) {
			addView(wheel.asView(), position, layoutParams);
		}
	}

	/**
	 * Add a child view to the container
	 * @param child - View to add
	 * @param index - Position in hierarchy
	 * @param params - ViewGroup.LayoutParams
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Only accept WheelSpinner children
		if (child instanceof WheelInterfaces.Views.WheelSpinnerInterface) {
			super.addView(child, index, params);
			return;
		}
		// Any child that is not a wheel spinner is rejected, including children added from XML
		// inflation or through the other addView overloads that end up here.
		throw new IllegalStateException(invalidChildMessage);
	}

	@Override
	protected boolean verifyDrawable(Drawable dr) {
		// Returning true for the casing lets its invalidateSelf calls redraw this view, for
		// example during animation or state changes.
		return dr == casingDrawable || super.verifyDrawable(dr);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children are drawn first so the frame is painted on top of the wheels.
		super.dispatchDraw(canvas);
		Drawable frame = casingDrawable;
		if (frame != null) {
			// The bounds are reset only after a size change or a new casing, which avoids calling
			// setBounds on every frame.
			if (boundsStale) {
				frame.setBounds(0, 0, getWidth(), getHeight());
				boundsStale = false;
			}
			frame.draw(canvas);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The callback is held only while the view is attached, so a detached view is not kept
		// alive through the drawable.
		if (casingDrawable != null) casingDrawable.setCallback(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (casingDrawable != null) casingDrawable.setCallback(null);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// This only marks the bounds as stale. The new size is applied on the next dispatchDraw.
		boundsStale = true;
	}

	// =====================
	// CUSTOM ATTRIBUTES
	// =====================
	/**
	 * Set the casing Drawable
	 *
	 * @param resId - A Drawable resource id
	 */
	@Override
	public void setCasingDrawable(int resId) {
		// A resource id is resolved through the context's resources and then goes through the
		// Drawable overload.
		this.setCasingDrawable(this.getContext().getResources().getDrawable(resId));
	}

	/**
	 * Set the casing Drawable
	 *
	 * @param d - The Drawable to set as casing Drawable
	 */
	@Override
	public void setCasingDrawable(Drawable d) {
		if (casingDrawable != null) casingDrawable.setCallback(null);
		casingDrawable = d;
		if (d != null && isAttachedToWindow()) d.setCallback(this);
		boundsStale = true;
		invalidate();
	}
}
