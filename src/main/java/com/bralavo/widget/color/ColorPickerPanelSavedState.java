package com.bralavo.widget.color;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.bralavo.pro.ColorPickerSavedStateCreator;

/**
 * ColorPickerPanelSavedState
 * Class to persist the colour picked on a colour picker panel
 */
public class ColorPickerPanelSavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<ColorPickerPanelSavedState> CREATOR =
            new ColorPickerSavedStateCreator();

    /**
     * Stays 0 until set.
     */
    public int color;

    public ColorPickerPanelSavedState(Parcel source, ClassLoader loader) {
        // The loader is handed on so the base state's own parcelables can be rebuilt.
        super(source, loader);
        // Must follow the base read and match the single writeInt in writeToParcel.
        color = source.readInt();
    }

    public ColorPickerPanelSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(color);
    }
}
