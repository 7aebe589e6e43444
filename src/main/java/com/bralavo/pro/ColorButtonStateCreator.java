package com.bralavo.pro;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralavo.widget.ColorButtonSavedState;

/**
 * Parcelable creator that rebuilds a saved ColorButton state; createFromParcel and newArray
 * delegate to the typed methods.
 */
public final class ColorButtonStateCreator implements Parcelable.Creator {

	/**
	 * Creates a new instance of parcelable saved state using specified parcel.
	 *
	 * @param in parcel used to create the saved state
	 * @return saved state
	 */
	public ColorButtonSavedState readSavedState(Parcel in) {
		// The second constructor argument is always null here.
		return new ColorButtonSavedState(in);
	}

	/**
	 * Creates an array of parcelable saved states.
	 *
	 * @param length size of the array
	 * @return array of saved states
	 */
	public ColorButtonSavedState[] newSavedStateArray(int length) {
		return new ColorButtonSavedState[length];
	}

	/**
	 * Creates a new instance of Object using specified parcel.
	 *
	 * @param in parcel used to create the saved state
	 * @return saved state
	 */
	@Override
	public Object createFromParcel(Parcel in) {
		return readSavedState(in);
	}

	/**
	 * Creates an array of Parcelable objects.
	 *
	 * @param length size of the array
	 * @return array of saved states
	 */
	@Override
	public Object[] newArray(int length) {
		return newSavedStateArray(length);
	}

}
