package com.bralavo.pro;

import android.view.View;
import android.view.ViewGroup;

/**
 * <p>Simple utility methods for swapping views within a root view group.</p>
 */
public class ViewSwapper {

	/**
	 * <p>Performs the necessary swapping operations for changed view state without specifying new view's LayoutParams.</p>
	 * 
	 * @param root <p>the base view group containing the old and new views</p>
	 * @param oldView <p>the old view</p>
	 * @param newView <p>the new view</p>
	 */
	public static void swapView(final ViewGroup root, final View oldView, final View newView) {
		// Nothing happens without a parent, or when both views are the same object, including both
		// null. That avoids removing a view and adding it straight back.
		if(root == null || oldView == newView) {
			return;
		}

		// Either view may be null. A null old view means add only, and a null new view means
		// remove only.
		if(oldView != null) {
			root.removeView(oldView);
		}
		if(newView != null) {
			root.addView(newView);
		}
	}
	
	/**
	 * <p>Performs the necessary swapping operations for changed view state by specifying new view's LayoutParams.</p>
	 * 
	 * @param root <p>the base view group containing the old and new views</p>
	 * @param oldView <p>the old view</p>
	 * @param newView <p>the new view</p>
	 * @param layoutParams the LayoutParams to apply to <code>newView</code>
	 */
	public static void swapViewWithParams(final ViewGroup root, final View oldView, final View newView, final ViewGroup.LayoutParams layoutParams) {
		// Same guard as swapView. A null layoutParams falls back to the plain addView, which lets
		// the root supply its own defaults.
		if(root == null || oldView == newView) {
			return;
		}

		if(oldView != null) {
			root.removeView(oldView);
		}
		if(newView != null) {
			if(layoutParams != null) {
				root.addView(newView, layoutParams);
			} else {
				root.addView(newView);
			}
		}
	}
}
