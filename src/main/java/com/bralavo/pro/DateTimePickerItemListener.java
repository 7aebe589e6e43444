package com.bralavo.pro;

import android.view.View;

import com.bralavo.interfaces.WheelInterfaces;
import com.bralavo.widget.wheel.DateTimePicker;

/**
 * Tells the date and time picker's listener when a wheel picks a new item.
 */
public class DateTimePickerItemListener implements WheelInterfaces.Listeners.OnWheelItemSelectedListener {
	private final DateTimePicker picker;

	public DateTimePickerItemListener(DateTimePicker picker) {
		this.picker = picker;
	}

	/**
	 * Ignores which wheel and item changed. Every selection is forwarded, even one that changes
	 * nothing.
	 */
	@Override
	public void onItemSelected(WheelInterfaces.Views.WheelViewInterface parent, View view, int position, long id) {
		DateTimePicker.dispatchDateTimeChanged(picker);
	}
}
