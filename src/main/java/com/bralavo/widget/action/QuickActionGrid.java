/*
 * Presents actions as cells of a GridView inside a quick-action popup. prepareLayout installs a
 * BaseAdapter over the getActions() list, and getView binds each cell's icon above its title and
 * attaches the action's listener, wrapped so that dismissal is requested first when
 * dismiss-on-click is enabled. Cells are made non-clickable so touches reach the GridView, and the
 * item-click listener set in the constructor forwards each tap back to the cell with performClick.
 */
package com.bralavo.widget.action;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.bralavo.interfaces.ActionInterfaces;
import com.bralavo.pro.AppIdentity.PrefKeys;
import com.bralavo.pro.ScreenUtils;
import com.bralavo.pro.QuickActionStubPopup;

import java.util.List;

/**
 * A window view, which displays actions in a grid.
 */
public class QuickActionGrid extends QuickActionStubPopup {
	
	private static final int gridLayoutId = ScreenUtils.getLayoutId(PrefKeys.quickActionGrid);
	private static final int itemLayoutId = ScreenUtils.getLayoutId(PrefKeys.quickActionGridItem);
	
	/**
	 * contentViewId is an inherited id; this lookup runs after the superclass constructor, and the
	 * constructor body depends on gridView being set here.
	 */
	private GridView gridView = (GridView) getContentView().findViewById(contentViewId);

	public QuickActionGrid(Context context) {
		super(context);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// performClick runs the OnClickListener that getView attached to the cell, so a
				// cell whose action has no listener does nothing.
				view.performClick();
			}
		});
	}
	
	protected int getLayoutResId() {
		return gridLayoutId;
	}

	protected void prepareLayout() {
		// The list is final so the anonymous adapter can capture it; getCount and getView read
		// this same list object.
		final List<ActionInterfaces.Item.ActionItem> items = getActions();
		
		gridView.setAdapter(new BaseAdapter() {
			public int getCount() {
				return items.size();
			}

			public Object getItem(int position) {
				// No backing object is exposed, so getItem returns null and getItemId simply
				// returns the position.
				return null;
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				TextView textView;

				// Reusing a recycled convertView avoids a new inflation, and inflating against
				// gridView without attaching gives the cell the grid's layout params.
				if (convertView == null)
					textView = (TextView) inflater.inflate(itemLayoutId, gridView, false);
				else
					textView = (TextView) convertView;

				ActionInterfaces.Item.ActionItem item = items.get(position);
				Drawable icon = item.getIcon();
				String title = item.getTitle();
				final View.OnClickListener wrappedListener = item.getWrappedListener();
				// A recycled view loses its old listener when the new item has none.
				if (wrappedListener != null) {
					textView.setOnClickListener(isDismissOnClick() ? new View.OnClickListener(){
						public void onClick(View v) {
							dismissDelayed();
							wrappedListener.onClick(v);
						}
					} : wrappedListener);
				} else {
					textView.setOnClickListener(null);
				}
				textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
				textView.setText(title);
				// This must follow setOnClickListener, which makes the view clickable again; a
				// clickable cell would consume the touch and the GridView's onItemClick would
				// never fire.
				textView.setClickable(false);
				return textView;
			}
		});
	}
}
