/*
 * Draws a page indicator in one of two styles read from styled attributes. Style 0 paints a
 * full-width bar in the normal colour with a page-wide highlighted slice at scrollOffset. Style 1
 * draws a centred row of dots, from the two layers of a TransitionDrawable or, when none is set,
 * as circles in the two paints. Callers push state in through setPageCount, setSelectedPage and
 * setScrollOffset, and each change redraws and, when auto fade is on and the fade duration is
 * positive, reschedules an alpha fade-out after the configured delay. The height comes from the
 * style plus top and bottom padding.
 */
package com.bralavo.pro;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

class PageIndicator extends View 
{   
	private static final float scale = ScreenUtils.getDensity();
	/**
	 * Bar height in pixels before padding for style 0.
	 */
	private static final int minHeight = ScreenUtils.dpToPx(4);
	/**
	 * Height used for style 1 when no dot drawable is set, or in place of a negative intrinsic
	 * height.
	 */
	private static final int defaultHeight = ScreenUtils.dpToPx(10);
	/**
	 * One rectangle shared by every instance and reused by each drawColorDots call instead of
	 * allocating one per frame.
	 */
	private static final RectF rect = new RectF();
	
	/**
	 * Message for the IllegalArgumentException that setDotDrawables throws, decoded once when the
	 * class loads.
	 */
	private static final String drawableError = StringCodec.decode( 
			new long[]{
					-1411046555642839312L, 7339404091343718376L, -3730532988624676344L, -2831597077998055394L,
					6842946015590029619L, 5830599051213701162L, -6025271323873646788L, 6938871417267477060L,
					7109077865489563501L, 8673670326475359862L, -2773644488055915976L, 8219152626169556962L, 
					-5863408071475837736L, -2733963811333267205L, -6163535373485909027L, -976363863683089311L});

	/**
	 * Message thrown by setSelectedPage for a page outside the current count.
	 */
	private static final String positionError = StringCodec.decode( 
			new long[]{
					164614377706241474L, -7066810095879028543L, 3778523069569979298L, 
					4516611630479053505L, 2040900223837449481L, 5290158623787066482L });
	
	/**
	 * Number of pages; 0 makes onDraw draw nothing and setSelectedPage return without effect.
	 */
	private int pageCount;
	private int selectedPage;
	/**
	 * Left edge of the highlight in the indicator's own pixels; the dot styles clamp it to [0,
	 * width] before comparing it with page starts.
	 */
	private int scrollOffset;
	private Paint fillPaint;
	private Paint selectedPaint;
	/**
	 * Delay in ms added to the current animation time before the fade begins.
	 */
	private int fadeOffset;
	/**
	 * Fade length in ms; 0 or less turns fading off in startFade.
	 */
	private int fadeDuration;
	private Animation fadeAnimation;
	private boolean autoFade = true;
	/**
	 * 0 draws a bar and 1 draws dots; any other value draws nothing and measures as the raw spec
	 * size.
	 */
	private int style;
	private int dotSpacing;
	/**
	 * Layer 0 is the normal dot and layer 1 the selected dot; null selects the circle fallback.
	 */
	private TransitionDrawable dotDrawables;
	
	public PageIndicator(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		initAttributes(context, attrs, defStyle);
	}
	
	public PageIndicator(Context context, AttributeSet attrs) 
	{
		this(context, attrs, 0);
	}

	private void initAttributes(Context context, AttributeSet attrs, int defStyle)
	{
		IndicatorAttributes attributes = AttributeCache.getInstance(IndicatorAttributes.class);
		
		TypedArray array = context.obtainStyledAttributes(attrs, attributes.getSortedIds(), defStyle, 0);
		
		int delay = attributes.getFadeDelay(array);
		int duration = attributes.getFadeDuration(array);
		
		// Goes linearly from opaque to transparent once, and fill-after keeps the view transparent
		// after the fade until startFade clears it.
		Animation animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(duration);
		animation.setRepeatCount(0);
		animation.setInterpolator(new LinearInterpolator());
		animation.setFillEnabled(true);
		animation.setFillAfter(true);

		fadeOffset = delay;
		fadeDuration = duration;
		fadeAnimation = animation;

		int fillColor = attributes.getNormalColor(array);
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setColor(fillColor);

		int selectedColor = attributes.getHighlightColor(array);
		selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		selectedPaint.setColor(selectedColor);

		style = attributes.getIndicatorStyle(array);
		
		int padding = attributes.getIndicatorPadding(array);
		// The same padding goes on top and bottom, which both the measured height and the circle
		// radius subtract.
		setPadding(0, padding, 0, padding);
		
		// Throws when the attribute names a drawable that setDotDrawables rejects.
		setDotDrawables(attributes.getBulletDrawable(array));
		
		dotSpacing = attributes.getBulletSpacing(array);
		
		// All attribute reads must come before this; the TypedArray is not used afterwards.
		array.recycle();
	}

	private void setDotDrawables(Drawable drawable) 
	{
		// Accepts null, or a TransitionDrawable with at least two layers and a non-negative
		// intrinsic height; any other drawable is rejected.
		if(drawable != null
				&& (!(drawable instanceof TransitionDrawable) || ((TransitionDrawable) drawable).getNumberOfLayers() < 2
				|| drawable.getIntrinsicHeight() < 0))
		{
			throw new IllegalArgumentException(drawableError);
		}
		
		dotDrawables = (TransitionDrawable) drawable;
	}
	
	/**
	 * Stores the count without touching selectedPage or scrollOffset, then redraws and restarts
	 * the fade.
	 */
	public void setPageCount(int pageCount) 
	{
		this.pageCount = pageCount;
		invalidate();
		
		startFade();
	}
	
	/**
	 * clearAnimation drops a running or finished fade, which brings the view back to full alpha,
	 * before the same animation is rescheduled. With a 1500 ms delay the fade starts 1.5 s after
	 * the latest change, so each new change pushes it back.
	 */
	private void startFade() 
	{
		if(autoFade && fadeDuration > 0)
		{
			clearAnimation();
			fadeAnimation.setStartTime(AnimationUtils.currentAnimationTimeMillis() + fadeOffset);
			setAnimation(fadeAnimation);
		}
	}

	/**
	 * Turning it off leaves an already scheduled fade in place, since startFade then does nothing.
	 */
	void setAutoFade(boolean autoFade) 
	{
		this.autoFade = autoFade;
		invalidate();
		
		startFade();
	}

	/**
	 * Ignored while there are no pages; otherwise the page must lie in [0, pageCount). A new page
	 * moves scrollOffset to its left edge: page 2 of 4 in a 400 px view gives 200.
	 */
	public void setSelectedPage(int selectedPage) 
	{
		if(pageCount == 0)
		{
			return;
		}
		
		if(selectedPage < 0 || selectedPage >= pageCount)
		{
			throw new IllegalArgumentException(positionError);
		}
		
		if(this.selectedPage != selectedPage)
		{
			this.selectedPage = selectedPage;
			scrollOffset = (selectedPage * getPageWidth());
			invalidate();
			
			startFade();
		}
	}

	/**
	 * Integer share of the width per page, so 400 px over 3 pages gives 133; pageCount must be
	 * above 0.
	 */
	public int getPageWidth() {
		return (getWidth() / pageCount);
	}
	
	/**
	 * Only a changed offset redraws and restarts the fade, so repeating the same value costs
	 * nothing.
	 */
	public void setScrollOffset(int scrollOffset) 
	{
		if(this.scrollOffset != scrollOffset)
		{
			this.scrollOffset = scrollOffset;
			invalidate();
			
			startFade();
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The width keeps View's default measurement; only the height is replaced.
		setMeasuredDimension(getMeasuredWidth(), measureHeight(heightMeasureSpec));
	}

	/**
	 * wmode and widthSize hold the mode and size of the height spec. EXACTLY returns that size.
	 * Otherwise style 0 asks for minHeight plus padding and style 1 for the drawable's height plus
	 * padding, capped by the spec under AT_MOST. For example, 8 px plus 6 px of padding on each
	 * side asks for 20, and AT_MOST 15 returns 15.
	 */
	private int measureHeight(int heightMeasureSpec) 
	{
		int wmode = View.MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(heightMeasureSpec);
		
		if(wmode == View.MeasureSpec.EXACTLY)
		{
			return widthSize;
		}
		
		int measure = widthSize;
		
		if(style == 0)
		{
			measure = minHeight + getPaddingTop() + getPaddingBottom();
		}
		else if(style == 1)
		{
			if(dotDrawables == null)
			{
				// Without a drawable the result is defaultHeight alone, returned before padding or
				// the AT_MOST cap apply.
				return defaultHeight;
			}
			else
			{
				int height = dotDrawables.getIntrinsicHeight();
				height = height < 0 ? defaultHeight : height;
				measure = height + getPaddingTop() + getPaddingBottom();
			}
		}
		
		if(wmode == View.MeasureSpec.AT_MOST)
		{
			return Math.min(measure, widthSize);
		}
	
		return measure;
	}

	@Override
	protected void onDraw(Canvas canvas) 
	{
		// No pages means nothing is drawn, which also keeps the divisions by pageCount below from
		// running on zero.
		if(pageCount == 0)
		{
			return;
		}
		
		switch(style)
		{
		case 0:
			drawColorDots(canvas);
			break;

		case 1:
			drawDrawableDots(canvas);
			break;
			
		}
	}

	/**
	 * Paints the whole view in fillPaint and then a single page-wide slice from scrollOffset in
	 * selectedPaint. With width 300, 3 pages and offset 100, the highlight covers x 100 to 200.
	 */
	private void drawColorDots(Canvas canvas) 
	{
		RectF rect = PageIndicator.rect;

		int width = getWidth();
		int height = getHeight();
		int offset = scrollOffset;

		rect.set(0, 0, width, height);
		canvas.drawRect(rect, fillPaint);

		rect.set(offset, 0, offset + (width / pageCount), height);
		canvas.drawRect(rect, selectedPaint);
	}

	private void drawDrawableDots(Canvas canvas) 
	{
		if(dotDrawables == null)
		{
			drawCircleDots(canvas);        
			return;
		}
	
		int width = getWidth();
		int height = getHeight();
		
		int count = pageCount;
		boolean odd = count % 2 != 0;
		
		int dotWidth = dotDrawables.getIntrinsicWidth();
		int dotHeight = dotDrawables.getIntrinsicHeight();
		int dotHalfW = dotWidth / 2;
		int dotHalfH = dotHeight / 2;
		int centerX = width / 2;
		int centerY = height / 2;
		int increment = dotWidth + dotSpacing;
		// Centres the row on the middle of the view. For 4 dots 10 px wide with spacing 6 in a 200
		// px view, increment is 16 and firstX is 100 - 3*16/2 = 76, giving centres at 76, 92, 108
		// and 124. For 3 dots the centres are 84, 100 and 116.
		int firstX = odd ? (centerX - (pageCount / 2) * increment) : (centerX - (pageCount - 1) * increment / 2);
		Drawable standardDrawable = dotDrawables.getDrawable(0);
		Drawable selectedDrawable = dotDrawables.getDrawable(1);
		int pageWidth = width / pageCount;
		// The clamped offset is compared against each page's left edge, i * pageWidth.
		int page = MathUtils.clampInt(scrollOffset, 0, width);
		
		int halfWidth = pageWidth / 2;
		for(int i = 0; i < count; i++)
		{
			int dotX = firstX + i * increment;
			// A dot is selected while the offset lies within half a page of its page's start. With
			// pageWidth 100, offset 149 selects page 1 and 151 selects page 2.
			Drawable current = Math.abs(page - i * pageWidth) < halfWidth ? selectedDrawable : standardDrawable;
			// The shared layer drawable gets new bounds for each dot before it is drawn.
			current.setBounds(dotX - dotHalfW, centerY - dotHalfH, dotX - dotHalfW + dotWidth, centerY - dotHalfH + dotHeight);
			current.draw(canvas);
		}
	}
	
	/**
	 * Circle fallback: the diameter is the height inside the padding, spacing works as for
	 * drawable dots, and float arithmetic centres even counts exactly.
	 */
	private void drawCircleDots(Canvas canvas) 
	{
		int width = getWidth();
		int height = getHeight();
		
		int centerX = width / 2;
		int centerY = height / 2;
		
		int count = pageCount;
		// Height 20 with padding 4 on each side gives radius 6, and with spacing 4 an increment of
		// 16.
		float radius = (height - getPaddingTop() - getPaddingBottom()) / 2.0f;
		float radusSmall = radius / 1.0f;
		boolean odd = count % 2 != 0;
		
		float increment = radius * 2.0f + dotSpacing;
		float firstX = odd ? (centerX - (pageCount / 2) * increment) : (centerX - (pageCount - 1) / 2.0f * increment);
		
		int pageWidth = width / pageCount;
		int page = MathUtils.clampInt(scrollOffset, 0, width);
		
		float halfWidth = pageWidth / 2.0f;
		for(int i = 0; i < count; i++)
		{
			float dotX = firstX + i * increment;
			// Uses the same half-page rule as drawDrawableDots to pick the highlighted circle.
			boolean selected = Math.abs(page - i * pageWidth) < halfWidth;
			canvas.drawCircle(dotX, centerY, selected ? radius : radusSmall, selected ? selectedPaint : fillPaint);
		}
	}
}
