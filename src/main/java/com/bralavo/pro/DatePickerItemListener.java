package com.bralavo.pro;

import android.view.View;
import android.widget.BaseAdapter;

import com.bralavo.interfaces.WheelInterfaces;
import com.bralavo.widget.wheel.DatePicker;
import com.bralavo.widget.wheel.WheelSpinner;

import java.util.Calendar;

/**
 * Sets the picked day, month or year on the picker's calendar, keeps the day inside the new month,
 * and tells the picker's listener.
 */
public class DatePickerItemListener implements WheelInterfaces.Listeners.OnWheelItemSelectedListener {
	private final DatePicker picker;

	public DatePickerItemListener(DatePicker picker) {
		this.picker = picker;
	}

	/**
	 * The id is the item's value: the year, the 0-based month or the day.
	 */
	@Override
	public void onItemSelected(WheelInterfaces.Views.WheelViewInterface parent, View view, int position, long id) {
		Calendar cal = DatePicker.calendarOf(picker);
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		if (parent == DatePicker.yearWheelOf(picker)) {
			year = (int) id;
		} else if (parent == DatePicker.monthWheelOf(picker)) {
			month = (int) id;
		} else if (parent == DatePicker.dayWheelOf(picker)) {
			day = (int) id;
		}
		// Compared against the calendar before it is changed below.
		boolean monthChanged = year != cal.get(Calendar.YEAR) || month != cal.get(Calendar.MONTH);

		// The day goes to 1 first so that setting a shorter month does not roll over.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		// Example: Jan 31 with February 2023 picked becomes day 1, then February, then min(31, 28)
		// = 28. Without the first step, a lenient calendar lands on March 3.
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));

		if (monthChanged) {
			WheelSpinner dayWheel = DatePicker.dayWheelOf(picker);
			BaseAdapter days = (BaseAdapter) dayWheel.getAdapter();
			if (days != null) {
				// Done before setSelection, so the day wheel's range already fits the new month.
				days.notifyDataSetChanged();
			}
			// The position is the day's offset from the first day, so the 28th is position 27.
			dayWheel.setSelection(cal.get(Calendar.DAY_OF_MONTH) - cal.getActualMinimum(Calendar.DAY_OF_MONTH));
		}
		// Sent on every selection, even when the date is unchanged.
		DatePicker.notifyDateChanged(picker);
	}
}
