/*
 * Stacks a Workspace pager and, unless the indicator mode is 0, a PageIndicator in a vertical
 * LinearLayout, with the indicator before the pager for placement 0 and after it for placement 1.
 * Children added to this layout are sent into the pager instead. Each addition updates the
 * indicator's page count and hides the indicator until there are at least two pages. A page
 * listener on the pager scales its scroll position into indicator pixels and forwards selected
 * pages.
 */
package com.bralavo.pro;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class PagerLayout extends LinearLayout
{
	/**
	 * Receives every child added through addView.
	 */
	Workspace workspace;
	/**
	 * Null when the mode hides the indicator.
	 */
	PageIndicator indicator;

	/**
	 * Fixed pixel height given to the indicator's layout params.
	 */
	private int indicatorHeight;
	/**
	 * 0 hides the indicator and 2 turns on auto fade; other values show it without fading.
	 */
	private int indicatorMode;
	/**
	 * 0 puts the indicator above the pager and 1 below it; any other value adds neither child.
	 */
	private int indicatorPlacement;
	private boolean showIndicator;
	
	public PagerLayout(Context context)
	{
		this(context, (AttributeSet)null);
	}
	
	/**
	 * Attributes must be read before buildChildren, which depends on showIndicator, the placement
	 * and the height.
	 */
	public PagerLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		initOrientation();
		
		readAttributes(context, attrs);
		
		buildChildren(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs)
	{
		PagerAttributes attributes = AttributeCache.getInstance(PagerAttributes.class);
		
		TypedArray array = context.obtainStyledAttributes(attrs, attributes.getSortedIds());
		
		setIndicatorMode(attributes.getIndicatorMode(array));

		indicatorPlacement = attributes.getIndicatorPlacement(array);
		indicatorHeight = attributes.getIndicatorHeight(array);
		
		array.recycle();
	}

	private void initOrientation()
	{
		setOrientation(VERTICAL);
	}
	
	private void setIndicatorMode(int mode)
	{
		showIndicator = true;
		
		switch(mode)
		{
		case 0:
			showIndicator = false;
			break;

		}
	
		indicatorMode = mode;
	}

	private void buildChildren(Context context, AttributeSet attrs)
	{
		// The same AttributeSet goes to the pager and the indicator, so each reads its own
		// attributes from this layout's XML.
		Workspace pager = new Workspace(context, attrs);
		pager.setId(ScreenUtils.getId(AppIdentity.UrlKeys.pager));
		workspace = pager;
		
		PageIndicator indicator = null;
		if(showIndicator)
		{
			indicator = new PageIndicator(context, attrs);
			indicator.setAutoFade(indicatorMode == 2);
			indicator.setId(ScreenUtils.getId(AppIdentity.UrlKeys.pageIndicator));
			this.indicator = indicator;
			
			pager.addPageListener(new Workspace.PageListener()
			{
				@Override
				public void onPageSelected(int position)
				{
					PagerLayout.this.indicator.setSelectedPage(position);
				}
				
				@Override
				public void onPageScrolled(int position)
				{
					Workspace p = workspace;
					PageIndicator d = PagerLayout.this.indicator;
					
					// Scales pager pixels to indicator pixels. Take 5 pages of 300 px, a range of
					// 1500, and a 150 px indicator: factor is 10, so position 600 becomes offset
					// 60, the start of the third 30 px slice.
					int pageWidth = p.getPageWidth();
					int range = p.getChildCount() * pageWidth;
					float factor = range / (float)d.getWidth();
					
					int scrollOffset = (int)(position / factor);
					d.setScrollOffset(scrollOffset);
				}

				@Override
				public void onPageSettled(int position)
				{
					//empty
				}
			});
		}
		
		
		switch(indicatorPlacement)
		{
		case 0:
			
			// super.addView avoids the override below, which would put these children inside the
			// pager. Width -1 fills the parent, and the pager's weight of 1 takes the height the
			// fixed-height indicator leaves.
			if(indicator != null)
				super.addView(indicator, -1, new LinearLayout.LayoutParams(-1, indicatorHeight, 0.0f));
			
			super.addView(pager, -1, new LinearLayout.LayoutParams(-1, -1, 1.0f));
			break;
			
		case 1:
			
			super.addView(pager, -1, new LinearLayout.LayoutParams(-1, -1, 1.0f));
			
			if(indicator != null)
				super.addView(indicator, -1, new LinearLayout.LayoutParams(-1, indicatorHeight, 0.0f));
			break;
		}
	}

	/**
	 * Every child, whether from XML or code, becomes a pager page. Visibility is recomputed on
	 * each add, so the indicator stays gone until a second page arrives.
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params)
	{
		Workspace pager = workspace;
		pager.addView(child, index, params);
		
		if(indicator != null)
		{
			int count = pager.getChildCount();
			indicator.setPageCount(count);
			
			int showMode = showIndicator && count > 1 ? View.VISIBLE : View.GONE;
			indicator.setVisibility(showMode);
		}
	}
	
	/**
	 * Indexes the pager's children, not this layout's.
	 */
	View getPageAt(int i)
	{
		return workspace.getChildAt(i);
	}
	
	int getPageCount()
	{
		return workspace.getChildCount();
	}
}
