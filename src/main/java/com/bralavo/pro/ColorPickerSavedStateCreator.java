package com.bralavo.pro;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralavo.widget.color.ColorPickerPanelSavedState;

/**
 * Creator of the color picker panel's saved state.
 */
public final class ColorPickerSavedStateCreator implements Parcelable.Creator<ColorPickerPanelSavedState> {

	@Override
	public ColorPickerPanelSavedState createFromParcel(
			Parcel source) {
		return createState(source);
	}

	@Override
	public ColorPickerPanelSavedState[] newArray(int size) {
		return createStateArray(size);
	}
	
	/**
	 * Reads a saved state from the parcel.
	 * 
	 * @param source
	 * @return
	 */
	public ColorPickerPanelSavedState createState(Parcel source) {
		// Restores with a null class loader.
		return new ColorPickerPanelSavedState(source, null);
	}
	
	/**
	 * Creates an empty array of saved states.
	 * 
	 * @param size
	 * @return
	 */
	public ColorPickerPanelSavedState[] createStateArray(int size) {
		return new ColorPickerPanelSavedState[size];
	}

}
