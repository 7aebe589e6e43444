package com.bralavo.widget.dashboard;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.bralavo.pro.WorkspaceStateCreator;

/**
 * Class to persist the state of Workspace objects
 */
public class WorkspaceSavedState extends View.BaseSavedState {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<WorkspaceSavedState> CREATOR = new WorkspaceStateCreator();

    /**
     * The page shown; -1 means no page was saved.
     */
    public int currentScreen = -1;

    public WorkspaceSavedState(Parcel source) {
        super(source);
        // Read right after the base state, matching the single writeInt in writeToParcel.
        currentScreen = source.readInt();
    }

    public WorkspaceSavedState(Parcelable superState) {
        // currentScreen stays -1 until the caller sets it.
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(currentScreen);
    }
}
