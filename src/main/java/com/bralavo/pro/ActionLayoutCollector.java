/*
 * Collects action items into a list through a chainable addAction, then hands itself to the
 * listener given at construction when endLayout is called, so the listener can read the gathered
 * items through getActions.
 */
package com.bralavo.pro;

import com.bralavo.interfaces.ActionInterfaces;
import com.bralavo.interfaces.ActionInterfaces.Item.ActionItem;
import com.bralavo.interfaces.ActionInterfaces.Layout.ActionLayoutInterface;

import java.util.ArrayList;
import java.util.List;

public final class ActionLayoutCollector implements ActionInterfaces.Layout.ActionLayoutInterface {
	private ArrayList<ActionItem> actions;
	private final LayoutListener listener;
	public ActionLayoutCollector(LayoutListener listener){
		this.listener = listener;
		actions = new ArrayList<ActionItem>();
	}
	@Override
	public ActionLayoutInterface addAction(ActionItem menuItem) {
		actions.add(menuItem);
		return this;
	}
	@Override
	public void endLayout() {
		listener.onEndLayout(this);
	}
	@Override
	public List<ActionItem> getActions(){
		// Returns the live list held by this collector, not a copy.
		return actions;
	}
}
