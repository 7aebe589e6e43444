/*
 * Holds a position and two colors on top of the base View saved state; writeToParcel appends them
 * after the superclass data and the Parcel constructor reads them back in that order.
 */
package com.bralavo.widget.wheel;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.bralavo.pro.WheelSpinnerStateCreator;

/**
 * Class to persist the state of WheelSpinner objects
 */
public class WheelSpinnerSavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<WheelSpinnerSavedState> CREATOR =
            new WheelSpinnerStateCreator();
    
    /**
     * A state built from a superState keeps -1 here until the caller assigns a position.
     */
    public int position = -1;
    public int faceColor = 0;
    public int frameColor = 0;

    public WheelSpinnerSavedState(Parcel source) {
        super(source);
        position = source.readInt();
        // Frame is read before face, as written; both are ints, so changing one order alone would
        // swap the colors without any error.
        frameColor = source.readInt();
        faceColor = source.readInt();
    }

    public WheelSpinnerSavedState(Parcelable superState) {
        super(superState);
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(position);
        dest.writeInt(frameColor);
        dest.writeInt(faceColor);
    }
}
