package com.bralavo.pro;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralavo.widget.wheel.WheelSpinnerSavedState;

/**
 * Parcelable creator that rebuilds saved WheelSpinner state.
 */
public final class WheelSpinnerStateCreator implements Parcelable.Creator<WheelSpinnerSavedState> {

	@Override
	public WheelSpinnerSavedState createFromParcel(Parcel source) {
		// Both entry points go through the helpers below, so the state is built in one place.
		return createState(source);
	}

	@Override
	public WheelSpinnerSavedState[] newArray(int size) {
		return createStateArray(size);
	}

	public WheelSpinnerSavedState createState(Parcel source) {
		return new WheelSpinnerSavedState(source);
	}

	public WheelSpinnerSavedState[] createStateArray(int size) {
		// Every slot starts out null.
		return new WheelSpinnerSavedState[size];
	}
}
