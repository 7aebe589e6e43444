package com.bralavo.pro;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralavo.widget.tabs.SegmentedButtonSavedState;

/**
 * Parcelable creator that rebuilds saved SegmentedButton state.
 */
public final class SegmentedButtonStateCreator implements Parcelable.Creator<SegmentedButtonSavedState> {

	@Override
	public SegmentedButtonSavedState createFromParcel(Parcel source) {
		// Both entry points go through the helpers below, so the state is built in one place.
		return createState(source);
	}

	@Override
	public SegmentedButtonSavedState[] newArray(int size) {
		return createStateArray(size);
	}

	public SegmentedButtonSavedState createState(Parcel source) {
		return new SegmentedButtonSavedState(source);
	}

	public SegmentedButtonSavedState[] createStateArray(int size) {
		// Every slot starts out null.
		return new SegmentedButtonSavedState[size];
	}
}
