package com.bralavo.pro;

import android.view.View;

import com.bralavo.interfaces.WheelInterfaces;
import com.bralavo.widget.wheel.TimePicker;

/**
 * Tells the time picker's listener when a wheel picks a new item.
 */
public class TimePickerItemListener implements WheelInterfaces.Listeners.OnWheelItemSelectedListener {
	private final TimePicker picker;

	public TimePickerItemListener(TimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onItemSelected(WheelInterfaces.Views.WheelViewInterface parent, View view, int position, long id) {
		// Position and id are not used; a change on any wheel leads to the same picker-wide
		// dispatch.
		TimePicker.dispatchTimeChanged(picker);
	}
}
