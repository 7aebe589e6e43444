package com.bralavo.widget.wheel;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.bralavo.pro.WheelSpinnerStateCreator;

/**
 * __WheelSpinner_SavedState
 * Class to persist the state of WheelSpinner objects
 */
public class __WheelSpinner_SavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<__WheelSpinner_SavedState> CREATOR =
            new WheelSpinnerStateCreator();
    
    /**
     * -1 stays as the value when a state is built from a superState and no position is set.
     */
    public int position = -1;
    public int faceColor = 0;
    public int frameColor = 0;

    public __WheelSpinner_SavedState(Parcel in, WheelSpinnerStateCreator self) {
        this(in);
    }
    
    /**
     * Fields are read as position, frameColor, faceColor, the same order writeToParcel uses.
     * Reordering either side would swap the two colours.
     */
    private __WheelSpinner_SavedState(Parcel source) {
        super(source);
        position = source.readInt();
        frameColor = source.readInt();
        faceColor = source.readInt();
    }

    public __WheelSpinner_SavedState(Parcelable superState) {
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
