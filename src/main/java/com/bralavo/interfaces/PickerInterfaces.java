package com.bralavo.interfaces;

import java.util.Date;

/**
 * Provide interfaces to the date and time pickers
 */
public class PickerInterfaces {
	/**
	 * Private constructor; this class only groups the nested Views and Listeners types and is
	 * never instantiated.
	 */
	private PickerInterfaces() {

	}

	/**
	 * Groups the picker view types and is never instantiated.
	 */
	public static class Views {
		private Views() {

		}

		/**
		 * Holds the date as separate year, month and day fields, and its listener reports the same
		 * three.
		 */
		public static interface DatePickerInterface {
			public void updateDate(int year, int monthOfYear, int dayOfMonth);

			public int getYear();

			public int getMonth();

			public int getDayOfMonth();

			public void setOnDateChangedListener(Listeners.OnDateChangedListener listener);

			public Listeners.OnDateChangedListener getOnDateChangedListener();
		}

		public static interface TimePickerInterface {
			public void updateTime(int hourOfDay, int minute);

			public void updateTime(int hourOfDay, int minute, boolean animate);

			public int getHour();

			public int getMinute();

			public boolean is24HourMode();

			public void setOnTimeChangedListener(Listeners.OnTimeChangedListener listener);

			public Listeners.OnTimeChangedListener getOnTimeChangedListener();
		}

		/**
		 * Takes and gives a whole Date, while its listener gets the fields one by one.
		 */
		public static interface DateTimePickerInterface {
			public void setSelectedDate(Date date);

			public void setSelectedDate(Date date, boolean animate);

			public Date getSelectedDate();

			public void setOnDateTimeChangedListener(Listeners.OnDateTimeChangedListener listener);

			public Listeners.OnDateTimeChangedListener getOnDateTimeChangedListener();
		}
	}

	public static class Listeners {
		private Listeners() {

		}

		public static interface OnDateChangedListener {
			/**
			 * The picker comes first, so a listener shared by several pickers can tell which one
			 * changed.
			 */
			public void onDateChanged(Views.DatePickerInterface picker, int year, int monthOfYear, int dayOfMonth);
		}

		public static interface OnTimeChangedListener {
			public void onTimeChanged(Views.TimePickerInterface picker, int hourOfDay, int minute);
		}

		public static interface OnDateTimeChangedListener {
			public void onDateTimeChanged(Views.DateTimePickerInterface picker, int year, int monthOfYear,
					int dayOfMonth, int hourOfDay, int minute);
		}
	}
}
