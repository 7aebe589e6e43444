package com.bralavo.pro;

import android.database.DataSetObserver;
import android.widget.Adapter;

import com.bralavo.widget.wheel.DatePicker;
import com.bralavo.widget.wheel.WheelSpinner;

import java.util.Calendar;

/**
 * Keeps the day wheel's range on the days of the picker's month and year.
 */
public class DatePickerDayObserver extends DataSetObserver {
	private final DatePicker picker;

	public DatePickerDayObserver(DatePicker picker) {
		this.picker = picker;
	}

	/**
	 * Reads the calendar as it stands, so the new month must be set on it first.
	 * DatePickerItemListener does this before notifying. For example, February 2024 gives 1 to 29.
	 */
	@Override
	public void onChanged() {
		Calendar cal = DatePicker.calendarOf(picker);
		WheelSpinner dayWheel = DatePicker.dayWheelOf(picker);
		Adapter adapter = dayWheel.getAdapter();
		if (adapter instanceof DatePicker.DateWheelAdapter) {
			((DatePicker.DateWheelAdapter) adapter).setRange(cal.getActualMinimum(Calendar.DAY_OF_MONTH),
					cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		}
		// Runs even when the adapter is of another type.
		dayWheel.requestLayout();
	}
}
