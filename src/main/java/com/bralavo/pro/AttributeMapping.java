package com.bralavo.pro;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"UnusedDeclaration"})
public abstract class AttributeMapping
{
	private final HashMap<Integer, String> stringMappings;
	private final HashMap<Integer, Integer> idMappings;
	private final HashMap<Integer, Integer> indexMappings;
	private int[] sortedIds;

	AttributeMapping(){
		HashMap<Integer, String> sm = new HashMap<Integer, String>();
		HashMap<Integer, Integer> im = new HashMap<Integer, Integer>();
		// The collect methods are virtual calls made from the constructor, so subclass fields are
		// not yet set when they run; overrides must not use instance state.
		collectMappings(sm);
		collectIdMappings(im);
		// At least one mapping is required, so an empty subclass fails at construction rather than
		// at the first lookup.
		if(sm.size() == 0 && im.size() == 0){
			throw new IllegalStateException("Attributes mappings may not be empty!!!");
		}
		stringMappings = sm;
		idMappings = im;
		indexMappings = new HashMap<Integer, Integer>();
		sortedIds = new int[stringMappings.size() + idMappings.size()];
		buildIndex();
	}

	void collectMappings(HashMap<Integer,String> mappings){
		//no mappings on default implementation
	}
	void collectIdMappings(HashMap<Integer, Integer> mappings){
		//no mappings on default implementation
	}
	// resolves every attribute id, sorts them and maps each key to its position in the sorted array
	private void buildIndex()
	{
		HashMap<Integer,Integer> resolved = new HashMap<Integer, Integer>();
		int j = 0;
		for(Map.Entry<Integer, String> mapping : stringMappings.entrySet()){
			int id = ScreenUtils.getAttrId(mapping.getValue());
			resolved.put(mapping.getKey(), id);
			sortedIds[j++] = id;
		}
		// j keeps counting from where the string loop ended.
		for(Map.Entry<Integer, Integer> mapping : idMappings.entrySet())
		{
			resolved.put(mapping.getKey(), mapping.getValue());
			sortedIds[j++] = mapping.getValue();
		}

		// obtainStyledAttributes expects its attribute array in ascending order, which is why the
		// ids are sorted before index positions are taken. Sorting in place sorts the array
		// returned to callers.
		Arrays.sort(sortedIds);
		for (Map.Entry<Integer,Integer> entry : resolved.entrySet()) {
			// If two keys resolve to the same id, binarySearch returns one of the equal slots, so
			// both keys share that index.
			indexMappings.put(entry.getKey(), Arrays.binarySearch(sortedIds, entry.getValue()));
		}
	}

	public int indexOf(int id)
	{
		// Throws NullPointerException for a key that no collect method registered.
		return indexMappings.get(id).intValue();
	}
	public int[] getSortedIds(){
		// Returns the internal array; a caller that changes it breaks every index.
		return sortedIds;
	}
}
