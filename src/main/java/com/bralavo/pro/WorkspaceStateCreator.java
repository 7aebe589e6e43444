/*
 * Rebuilds WorkspaceSavedState from a Parcel and allocates typed arrays of it, with the untyped
 * Parcelable.Creator methods delegating to the typed ones.
 */
package com.bralavo.pro;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralavo.widget.dashboard.WorkspaceSavedState;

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
	
	public WorkspaceSavedState fromParcel(Parcel parcel)
	{
		return new WorkspaceSavedState(parcel);
	}
	
	public WorkspaceSavedState[] newStateArray(int len)
	{
		return new WorkspaceSavedState[len];
	}
}
