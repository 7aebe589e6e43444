package com.bralavo.pro;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralavo.widget.tabs.__SegmentedButton_SavedState;

/**
 * Parcelable creator that rebuilds saved SegmentedButton state.
 */
public final class SegmentedButtonStateCreator implements Parcelable.Creator<__SegmentedButton_SavedState> {

	@Override
	public __SegmentedButton_SavedState createFromParcel(Parcel source) {
		return createState(source);
	}

	@Override
	public __SegmentedButton_SavedState[] newArray(int size) {
		return createStateArray(size);
	}

	public __SegmentedButton_SavedState createState(Parcel source) {
		return new __SegmentedButton_SavedState(source, null);
	}

	public __SegmentedButton_SavedState[] createStateArray(int size) {
		return new __SegmentedButton_SavedState[size];
	}
}
