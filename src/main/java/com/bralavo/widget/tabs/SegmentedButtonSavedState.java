/*
 * Holds a segmented button's checked flag through state saving: writeToParcel writes the flag
 * after the base view state, and the Parcel constructor reads it back in the same order.
 */
package com.bralavo.widget.tabs;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.bralavo.pro.SegmentedButtonStateCreator;

public class SegmentedButtonSavedState extends View.BaseSavedState {
	boolean checked;

	public static final Parcelable.Creator<SegmentedButtonSavedState> CREATOR = new SegmentedButtonStateCreator();

	public SegmentedButtonSavedState(Parcel in) {
		super(in);
		// readValue returns a Boolean here because writeToParcel stored the flag with writeValue.
		checked = (Boolean) in.readValue(null);
	}

	SegmentedButtonSavedState(Parcelable superState) {
		super(superState);
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeValue(checked);
	}

	@Override
	public String toString() {
		return "SegmentedButton.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " checked="
				+ checked + "}";
	}
}
