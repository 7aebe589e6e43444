/*
 * Holds a time in milliseconds on top of the base View saved state; writeToParcel appends it after
 * the superclass data and the Parcel constructor reads it back from there.
 */
package com.bralavo.widget.wheel;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.bralavo.pro.DateTimePickerStateCreator;

/**
 * Class to persist the state of DateTimePicker objects
 */
public class DateTimePickerSavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<DateTimePickerSavedState> CREATOR =
            new DateTimePickerStateCreator();

    public long currentTimeInMillis = 0;

    public DateTimePickerSavedState(Parcel source) {
        super(source);
        // Read only after super(source) has consumed the base state, matching the write order.
        currentTimeInMillis = source.readLong();
    }

    public DateTimePickerSavedState(Parcelable superState) {
        super(superState);
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(currentTimeInMillis);
    }
}
