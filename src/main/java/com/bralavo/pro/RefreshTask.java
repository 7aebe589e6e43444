/*
 * Runs a refresh listener's three steps: onBeforeRefresh on the UI thread, refreshInBackground on
 * a worker thread, then onAfterRefresh back on the UI thread. When done, the task removes itself
 * from the shared array that tracks pending tasks.
 */
package com.bralavo.pro;

import android.os.AsyncTask;
import android.util.SparseArray;

import com.bralavo.interfaces.OnRefreshListener;

public class RefreshTask  extends AsyncTask<Void, Void, Void> {
	private OnRefreshListener listener;
	private final SparseArray<RefreshTask> tasks;

	public RefreshTask(OnRefreshListener listener, SparseArray<RefreshTask> tasks) {
		this.listener = listener;
		this.tasks = tasks;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		if(listener != null)
			listener.onBeforeRefresh();
	}

	@Override
	protected Void doInBackground(Void ... params) {
		if(listener!=null)
			listener.refreshInBackground();
		return null;
	}

	@Override
	protected void onPostExecute(Void result)
	{
		if(listener!=null)
			listener.onAfterRefresh();
		// drop this finished task from the pending ones
		int index = tasks.indexOfValue(this);
		int key = tasks.keyAt(index);
		tasks.remove(key);
		super.onPostExecute(result);
	}
}
