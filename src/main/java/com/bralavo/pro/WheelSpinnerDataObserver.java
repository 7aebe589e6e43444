package com.bralavo.pro;

import android.database.DataSetObserver;

import com.bralavo.widget.wheel.WheelSpinner;

/**
 * Rebuilds a wheel's rows when its adapter's data changes, and keeps it on its item where the
 * wheel selects for itself.
 */
public class WheelSpinnerDataObserver extends DataSetObserver {
	private final WheelSpinner spinner;

	public WheelSpinnerDataObserver(WheelSpinner spinner) {
		this.spinner = spinner;
	}

	@Override
	public void onChanged() {
		refresh();
	}

	@Override
	public void onInvalidated() {
		refresh();
	}

	private void refresh() {
		// The selection is replayed only when selection is enabled and the adapter has a row; with
		// an empty or missing adapter only layout and redraw run.
		if (WheelSpinner.isSelectionEnabled(spinner) && spinner.getSelection() >= 0
				&& spinner.getAdapter() != null && spinner.getAdapter().getCount() > 0) {
			// Setting the same index again re-applies it against the changed data.
			spinner.setSelection(spinner.getSelection());
		}
		spinner.requestLayout();
		spinner.invalidate();
	}
}
