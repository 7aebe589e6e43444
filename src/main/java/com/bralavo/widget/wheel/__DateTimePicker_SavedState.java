package com.bralavo.widget.wheel;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.bralavo.pro.DateTimePickerStateCreator;

/**
 * __DateTimePicker_SavedState
 * Class to persist the state of DateTimePicker objects
 */
public class __DateTimePicker_SavedState extends View.BaseSavedState {

    /**
     * Parcel reconstruction goes through this creator, which reaches the private Parcel
     * constructor through the public overload below.
     */
    public static final Parcelable.Creator<__DateTimePicker_SavedState> CREATOR =
            new DateTimePickerStateCreator();

    public long currentTimeInMillis = 0;

    /**
     * The creator argument is not used. It only gives this overload a signature separate from the
     * private one.
     */
    public __DateTimePicker_SavedState(Parcel in, DateTimePickerStateCreator self) {
        this(in);
    }
    
    private __DateTimePicker_SavedState(Parcel source) {
        super(source);
        // This read must follow the super state and match the single writeLong in writeToParcel.
        currentTimeInMillis = source.readLong();
    }

    public __DateTimePicker_SavedState(Parcelable superState) {
        super(superState);
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(currentTimeInMillis);
    }
}
