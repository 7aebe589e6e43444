package com.bralavo.pro;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralavo.widget.color.__ColorPickerPanel_SavedState;

/**
 * Creator of the color picker panel's saved state.
 */
public final class ColorPickerSavedStateCreator implements Parcelable.Creator<__ColorPickerPanel_SavedState> {

	@Override
	public __ColorPickerPanel_SavedState createFromParcel(
			Parcel source) {
		return createState(source);
	}

	@Override
	public __ColorPickerPanel_SavedState[] newArray(int size) {
		return createStateArray(size);
	}
	
	/**
	 * Reads a saved state from the parcel.
	 * 
	 * @param source
	 * @return
	 */
	public __ColorPickerPanel_SavedState createState(Parcel source) {
		// Restores with a null class loader.
		return new __ColorPickerPanel_SavedState(source, null);
	}
	
	/**
	 * Creates an empty array of saved states.
	 * 
	 * @param size
	 * @return
	 */
	public __ColorPickerPanel_SavedState[] createStateArray(int size) {
		return new __ColorPickerPanel_SavedState[size];
	}

}
