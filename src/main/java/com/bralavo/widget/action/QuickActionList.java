/*
 * Fills an action window with one TextView per action, each showing its icon before its title.
 * prepareContent empties the container and rebuilds every item from getActions(), so calling it
 * again does not duplicate entries. With dismiss-on-click enabled, each item's click first calls
 * applyCalloutBackground and then the action's own listener. Otherwise the action's listener, or
 * none, is attached as it is.
 */
package com.bralavo.widget.action;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralavo.interfaces.ActionInterfaces;
import com.bralavo.pro.AppIdentity.PrefKeys;
import com.bralavo.pro.AppIdentity.UrlKeys;
import com.bralavo.pro.ScreenUtils;
import com.bralavo.pro.AbstractActionWindow;

import java.util.List;

public class QuickActionList extends AbstractActionWindow {

	private static final int listLayoutId = ScreenUtils.getLayoutId(PrefKeys.quickActionList);
	private static final int itemLayoutId = ScreenUtils.getLayoutId(PrefKeys.quickActionListItem);
	private static final int containerId = ScreenUtils.getId(UrlKeys.actionContainer);
	
			/**
			 * This is found through getContentContainer(), not getContentView(); the lookup runs
			 * once after the superclass constructor returns, so that container must exist by then.
			 */
			private ViewGroup listContainer = (ViewGroup) getContentContainer().findViewById(containerId);
			
	public QuickActionList(Context context) {
		super(context);
		this.setTitle(null);
	}
	
	protected int getLayoutResId() {
		return listLayoutId;
	}
	
	protected void prepareContent() {
		listContainer.removeAllViews();	// clear items added by an earlier call
		final List<ActionInterfaces.Item.ActionItem> items = getActions();
		for (int i = 0; i < items.size(); i++) {
			String title = items.get(i).getTitle();
			Drawable icon = items.get(i).getIcon();
			final View.OnClickListener wrappedListener = items.get(i).getWrappedListener();
			
			// When there is no listener or dismiss-on-click is disabled, the action's listener is
			// used unchanged and may be null.
			View.OnClickListener listener = (wrappedListener == null || !isDismissOnClick()) ?  wrappedListener :  new View.OnClickListener(){
				public void onClick(View v) {
					// applyCalloutBackground is called here where the other action popups call
					// dismissDelayed, before the click is forwarded.
					applyCalloutBackground();
					wrappedListener.onClick(v);
				}
			};
			
			View actionView = createItemView(title, icon, listener);
			actionView.setFocusable(true);
			actionView.setClickable(true);
			listContainer.addView(actionView);
		}
	}
	
	private View createItemView(String title, Drawable icon, View.OnClickListener listener) {
		// With a null parent, the layout params on the item layout's root are ignored until
		// addView gives the view the container's defaults.
		TextView actionTextView = (TextView) inflater.inflate(itemLayoutId, null);
		actionTextView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		actionTextView.setText(title);
		// Items without a listener get no click handler but are still clickable and focusable.
		if (listener != null)
			actionTextView.setOnClickListener(listener);
		return actionTextView;
	}

}
