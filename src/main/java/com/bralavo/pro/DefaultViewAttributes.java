/*
 * Adds no attributes of its own, so it reads exactly its parent's view attributes.
 */
package com.bralavo.pro;

import java.util.HashMap;

@SuppressWarnings("unused")
public class DefaultViewAttributes extends ViewAttributes {
	@Override
	void collectMappings(HashMap<Integer, String> mappings) {
		super.collectMappings(mappings);
	}
}
