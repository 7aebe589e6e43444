package com.bralavo.widget;

import android.content.res.ColorStateList;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.bralavo.pro.ColorButtonStateCreator;

/** Saved state of a color button, holding its color state list */
public class ColorButtonSavedState extends View.BaseSavedState {
	
	/**
	 * Stays null when the state is built from a super state and nothing sets it.
	 */
	ColorStateList colorStateList = null;

	/**
	 * @param source the parcelable representing the state of the superclass
	 */
    public ColorButtonSavedState(Parcelable source) {
    	//delegate to base class
        super(source);
    }

    /**
     * Internal constructor used by the creator
     */
	public ColorButtonSavedState(Parcel source) {
		// The framework class loader below is enough to rebuild a ColorStateList.
		super(source);
		// Read order must match writeToParcel: base state first, then the color list.
		colorStateList = source.readParcelable(ColorStateList.class.getClassLoader());
	}

	/**
	 * Writes the value of the custom instance state variables to the parcel
	 * @param out The Parcel to which the object is written.
     * @param flags Additional flags about how the object should be written.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The base state goes first so the Parcel constructor can read it before the colour list.
		super.writeToParcel(out, flags);
		// The color list may be null; writeParcelable and readParcelable carry the null through.
		out.writeParcelable(colorStateList, flags);
	}
	
	/**
	 * Android looks up this field by name when restoring the state.
	 */
	public static final Parcelable.Creator<ColorButtonSavedState> CREATOR = new ColorButtonStateCreator();
}
