package com.bralavo.pro;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralavo.widget.wheel.__WheelSpinner_SavedState;

/**
 * Parcelable creator that rebuilds saved WheelSpinner state.
 */
public final class WheelSpinnerStateCreator implements Parcelable.Creator<__WheelSpinner_SavedState> {

	@Override
	public __WheelSpinner_SavedState createFromParcel(Parcel source) {
		return createState(source);
	}

	@Override
	public __WheelSpinner_SavedState[] newArray(int size) {
		return createStateArray(size);
	}

	public __WheelSpinner_SavedState createState(Parcel source) {
		return new __WheelSpinner_SavedState(source, null);
	}

	public __WheelSpinner_SavedState[] createStateArray(int size) {
		return new __WheelSpinner_SavedState[size];
	}
}
