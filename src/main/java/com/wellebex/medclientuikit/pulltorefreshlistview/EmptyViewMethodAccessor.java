package com.wellebex.medclientuikit.pulltorefreshlistview;

import android.view.View;

/**
 * Sometimes it is necessary or at least easier to define a different Empty
 * View for <strong>just</strong> this ListView. This interface defines the
 * methods used to set the Empty View for this ListView.
 * 
 * @hide
 */
public interface EmptyViewMethodAccessor{

	public abstract void setEmptyView(View emptyView);

	/**
	 * A second entry point for setting the same empty view; the interface leaves the difference
	 * from setEmptyView to each implementing class.
	 */
	public abstract void setEmptyViewInternal(View emptyView);
}
