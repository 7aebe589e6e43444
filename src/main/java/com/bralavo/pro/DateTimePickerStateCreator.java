package com.bralavo.pro;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralavo.widget.wheel.DateTimePickerSavedState;

/**
 * Parcelable creator that rebuilds saved DateTimePicker state.
 */
public final class DateTimePickerStateCreator implements Parcelable.Creator<DateTimePickerSavedState> {

	@Override
	public DateTimePickerSavedState createFromParcel(Parcel source) {
		return createState(source);
	}

	@Override
	public DateTimePickerSavedState[] newArray(int size) {
		return createStateArray(size);
	}

	public DateTimePickerSavedState createState(Parcel source) {
		return new DateTimePickerSavedState(source);
	}

	/**
	 * Elements start as null, as Parcelable.Creator expects.
	 */
	public DateTimePickerSavedState[] createStateArray(int size) {
		return new DateTimePickerSavedState[size];
	}
}
