package com.bralavo.pro;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralavo.widget.dashboard.__Workspace_SavedState;

/**
 * Parcelable creator that rebuilds saved Workspace state. The typed methods back the untyped
 * interface methods.
 */
public final class WorkspaceStateCreator implements Parcelable.Creator
{
	@Override
	public Object createFromParcel(Parcel source)
	{
		return fromParcel(source);
	}
	
	@Override
	public Object[] newArray(int size)
	{
		return newStateArray(size);
	}
	
	public __Workspace_SavedState fromParcel(Parcel parcel)
	{
		return new __Workspace_SavedState(parcel, null);
	}
	
	public __Workspace_SavedState[] newStateArray(int len)
	{
		return new __Workspace_SavedState[len];
	}
}
