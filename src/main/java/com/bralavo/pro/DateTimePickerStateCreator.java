package com.bralavo.pro;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralavo.widget.wheel.__DateTimePicker_SavedState;

/**
 * Parcelable creator that rebuilds saved DateTimePicker state.
 */
public final class DateTimePickerStateCreator implements Parcelable.Creator<__DateTimePicker_SavedState> {

	@Override
	public __DateTimePicker_SavedState createFromParcel(Parcel source) {
		return createState(source);
	}

	@Override
	public __DateTimePicker_SavedState[] newArray(int size) {
		return createStateArray(size);
	}

	public __DateTimePicker_SavedState createState(Parcel source) {
		return new __DateTimePicker_SavedState(source, null);
	}

	public __DateTimePicker_SavedState[] createStateArray(int size) {
		return new __DateTimePicker_SavedState[size];
	}
}
