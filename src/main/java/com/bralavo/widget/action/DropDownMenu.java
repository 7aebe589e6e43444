/*
 * Builds a drop-down popup with one TextView per action from getActions(), each showing its icon
 * before its title. getLayoutResId supplies the popup layout, and prepareLayout turns each action
 * into an item view and appends it to the container found by containerId. When dismiss-on-click is
 * enabled, a click requests dismissal first and then reaches the action's own listener.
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
import com.bralavo.pro.MenuStubPopup;

import java.util.List;

public class DropDownMenu extends MenuStubPopup {
	
	private static final int menuLayoutId = ScreenUtils.getLayoutId(PrefKeys.dropDownMenu);
	private static final int itemLayoutId = ScreenUtils.getLayoutId(PrefKeys.dropDownMenuItem);
	private static final int containerId = ScreenUtils.getId(UrlKeys.actionContainer);
	
			/**
			 * This runs as an instance initializer, after the superclass constructor returns, so
			 * getContentView() must already hold the inflated layout; prepareLayout appends every
			 * item here.
			 */
			ViewGroup menuContainer = (ViewGroup) getContentView().findViewById(containerId);
	
	public DropDownMenu(Context context) {
		super(context);
		setTitle(null);
	}

	protected int getLayoutResId() {
		return menuLayoutId;
	}

	protected void prepareLayout() {
		List<ActionInterfaces.Item.ActionItem> items = getActions();
		
		// Items are appended in list order, so the first action becomes the first child of the
		// container.
		for (int i = 0; i < items.size(); i++) {
			String title = items.get(i).getTitle();
			Drawable icon = items.get(i).getIcon();
			// This is the listener the action item supplies; when dismiss-on-click is disabled it
			// is attached unchanged, and it may be null.
			final View.OnClickListener wrappedListener = items.get(i).getWrappedListener();
			
			// with dismiss-on-click set, the menu is dismissed before the click is forwarded
			View.OnClickListener listener = (wrappedListener == null || !isDismissOnClick()) ?  wrappedListener :  new View.OnClickListener(){
				public void onClick(View v) {
					dismissDelayed();
					wrappedListener.onClick(v);
				}
			};
			
			View actionView = createItemView(title, icon, listener);
			actionView.setFocusable(true);
			// Each item is made focusable and clickable even when it has no listener.
			actionView.setClickable(true);
			menuContainer.addView(actionView);
		}
	}
	
	
	private View createItemView(String title, Drawable icon, View.OnClickListener listener) {
		// With a null parent, the layout params on the item layout's root are ignored until
		// addView gives the view the container's defaults.
		TextView actionTextView = (TextView) inflater.inflate(itemLayoutId, null);
		actionTextView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		actionTextView.setText(title);
		// A null listener leaves the view without a click handler rather than clearing one, which
		// is enough here because each view is freshly inflated.
		if (listener != null)
			actionTextView.setOnClickListener(listener);
		return actionTextView;
	}

}
