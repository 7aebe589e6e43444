/*
 * Hosts an arbitrary caller-supplied view in a callout popup, centered inside a FrameLayout that
 * createContentView supplies as the container. setContentView replaces the single hosted child,
 * and getContentView reads it back as child 0. prepareContent adds nothing because the content is
 * set directly.
 */
package com.bralavo.widget.action;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bralavo.pro.CalloutPopupWindow;

public class QuickPopover extends CalloutPopupWindow {

	/**
	 * One shared params object gives every popover's content wrap-content size, centered in the
	 * frame.
	 */
	private static final FrameLayout.LayoutParams
		contentLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

	public QuickPopover(Context context) {
		// Passing null leaves the container empty, so getContentView returns null until a view is
		// set.
		this(context, null);
	}
	
	public QuickPopover(Context context, View contentView) {
		super(context);
		setContentView(contentView);
	}
	
	protected ViewGroup createContentView() {
		return new FrameLayout(inflater.getContext());
	}

	protected void prepareContent() { /* no-op */ }

	public void setContentView(View contentView) {
		ViewGroup root = getContentContainer();
		if (root.getChildCount() > 0)
			root.removeAllViews();
		if (contentView != null) {
			// A view can have only one parent, and addView throws if it already has one, so the
			// view is first detached from wherever it was.
			ViewParent oldParent = contentView.getParent();
			if (oldParent != null && oldParent instanceof ViewGroup)
				((ViewGroup) oldParent).removeView(contentView);
			// Index -1 appends; because the container was just cleared, the view becomes child 0.
			root.addView(contentView, -1, contentLayoutParams);
		}
	}

	public View getContentView() {
		// This returns null when no content view has been set.
		return getContentContainer().getChildAt(0);
	}
	
}
