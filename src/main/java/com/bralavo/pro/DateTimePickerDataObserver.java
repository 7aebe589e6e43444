package com.bralavo.pro;

import android.database.DataSetObserver;

import com.bralavo.widget.wheel.DateTimePicker;
import com.bralavo.widget.wheel.WheelSpinner;

/**
 * Rebinds the date wheel's rows when its dates change with the year.
 */
public class DateTimePickerDataObserver extends DataSetObserver {
	private final DateTimePicker picker;

	public DateTimePickerDataObserver(DateTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onChanged() {
		WheelSpinner dateWheel = DateTimePicker.getDateWheel(picker);
		// requestLayout re-measures the wheel. invalidate redraws its rows even if its size stays
		// the same.
		dateWheel.requestLayout();
		dateWheel.invalidate();
	}
}
