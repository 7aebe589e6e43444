package com.bralavo.widget.dashboard;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.bralavo.pro.WorkspaceStateCreator;

/**
 * __Workspace_SavedState
 * Class to persist the state of Workspace objects
 */
public class __Workspace_SavedState extends View.BaseSavedState {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<__Workspace_SavedState> CREATOR = new WorkspaceStateCreator();

    /**
     * The page shown; -1 means no page was saved.
     */
    public int currentScreen = -1;

    /**
     * The creator argument is not used. It only gives this overload a signature separate from the
     * private one.
     */
    public __Workspace_SavedState(Parcel in, WorkspaceStateCreator self) {
        this(in);
    }

    private __Workspace_SavedState(Parcel source) {
        super(source);
        currentScreen = source.readInt();
    }

    public __Workspace_SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(currentScreen);
    }
}
