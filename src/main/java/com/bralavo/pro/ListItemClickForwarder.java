package com.bralavo.pro;

import android.view.View;
import android.widget.AdapterView;

import com.bralavo.app.DuxListActivity;
import com.bralavo.widget.list.DuxListView;

/**
 * <p>A simple listener that forwards item click events from the list view to the activity.</p>
 */
public class ListItemClickForwarder implements AdapterView.OnItemClickListener {
	/**
	 * The activity that receives every click. It is held for the lifetime of this listener.
	 */
	final DuxListActivity activity;
	
	public ListItemClickForwarder(final DuxListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> l, final View v, final int position, final long id) {
		// The cast requires this listener to be attached only to a DuxListView. Any other
		// AdapterView throws ClassCastException here.
		activity.onListItemClick((DuxListView) l, v, position, id);
	}
}
