package com.bralavo.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.bralavo.pro.AppIdentity;
import com.bralavo.pro.FocusableViewRunnable;
import com.bralavo.pro.ScreenUtils;
import com.bralavo.pro.ListItemClickForwarder;
import com.bralavo.widget.list.DuxListView;

/**
 * An activity that displays a {@link DuxListView} plus pretty basic property getters/setters.
 * Also allows us to react to list item clicks with {@link #onListItemClick(DuxListView, View, int, long)}, which does nothing by default.
 */
public class DuxListActivity extends Activity {
    private Handler handler = new Handler();
    private DuxListView listView;
    private ListAdapter adapter;
    private boolean contentReady = false;
    private Runnable postRunnable = new FocusableViewRunnable(this);
    private AdapterView.OnItemClickListener itemClickListener = new ListItemClickForwarder(this);

    public static DuxListView getListViewOf(DuxListActivity activity) {
        return activity.listView;
    }

    // Called when a list item is clicked; does nothing by default.
    public void onListItemClick(DuxListView l, View v, int position, long id) {}

    /* Activity Lifecycle */

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Content must exist before the superclass restores view state into the list.
        ensureContent();
        super.onRestoreInstanceState(savedInstanceState);
    }
    
    @Override
    protected void onDestroy() {
        // Removes the posted runnable so it cannot run after the activity is destroyed.
        handler.removeCallbacks(postRunnable);
        super.onDestroy();
    }
    
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View emptyView = findViewById(android.R.id.empty);
        listView = (DuxListView) findViewById(android.R.id.list);
        if (listView == null) {
            // The layout is only accepted if it has a DuxListView with id android.R.id.list;
            // otherwise this fails fast.
            throw new RuntimeException("Your content must have a DuxListView whose id attribute is 'android.R.id.list'");
        }
        if (emptyView != null) {
            listView.setEmptyView(emptyView);
        }
        listView.setOnItemClickListener(itemClickListener);
        // On the first content change there is no adapter to apply yet; only later changes reapply
        // the stored one.
        if (contentReady) {
            setListAdapter(adapter);
        }
        handler.post(postRunnable);
        // later content changes reapply the current adapter
        contentReady = true;
    }

    /* End Activity Lifecycle */
   
    public void setListAdapter(ListAdapter adapter) {
        synchronized (this) {
            // ensureContent may call setContentView, which runs onContentChanged; it must run
            // before listView is used, or listView could be null.
            ensureContent();
            this.adapter = adapter;
            listView.setAdapter(adapter);
        }
    }

    /**
     * Set the currently selected list item to the specified
     * position with the adapter's data
     *
     * @param position
     */
    public void setSelection(int position) {
        // These selection methods do not call ensureContent, so they need content set first or
        // listView is null.
        listView.setSelection(position);
    }

    /**
     * Get the position of the currently selected list item.
     *
     * @return The position of the currently selected list item.
     */
    public int getSelectedItemPosition() {
        return listView.getSelectedItemPosition();
    }

    /**
     * Get the row id of the currently selected list item.
     *
     * @return The row id of the currently selected list item.
     */
    public long getSelectedItemId() {
        return listView.getSelectedItemId();
    }

    public DuxListView getListView() {
        ensureContent();
        return listView;
    }

    public ListAdapter getListAdapter() {
        return adapter;
    }

    private void ensureContent() {
        if (listView == null) {
            setContentView(ScreenUtils.getLayoutId(AppIdentity.PrefKeys.listActivityContent));
        }
    }
}
