package com.bralavo.widget.color;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.bralavo.pro.ColorPickerSavedStateCreator;

/**
 * __ColorPickerPanel_SavedState
 * Class to persist the colour picked on a colour picker panel
 */
public class __ColorPickerPanel_SavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<__ColorPickerPanel_SavedState> CREATOR =
            new ColorPickerSavedStateCreator();

    public int color;

    public __ColorPickerPanel_SavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        color = source.readInt();
    }

    public __ColorPickerPanel_SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(color);
    }
}
