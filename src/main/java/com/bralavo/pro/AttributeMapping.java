package com.bralavo.pro;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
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
		HashMap<Integer,String> strings = stringMappings;
		HashMap<Integer, Integer> indexes = indexMappings;
		HashMap<Integer,Integer> ids = idMappings;
		// as aliases sortedIds, so sorting it in place sorts the array returned to callers.
		int as[] = sortedIds;
		HashMap<Integer,Integer> temp = new HashMap<Integer, Integer>();
		int j = 0;
		for(Map.Entry<Integer, String> mapping : strings.entrySet()){
			int i = ((Integer)mapping.getKey());
			int k = ScreenUtils.getIntegerId((String)mapping.getValue());
			temp.put(i, k);
			as[j++] = k;
		}
		Map.Entry<Integer, Integer> map;
		// The loop update stores the id after each put, so j keeps counting from where the string
		// loop ended.
		for(Iterator<Map.Entry<Integer, Integer>> iterator = ids.entrySet().iterator(); iterator.hasNext(); as[j++] = (map.getValue()).intValue())
		{
			map = iterator.next();
			temp.put(map.getKey(), (Integer)map.getValue());
		}

		// obtainStyledAttributes expects its attribute array in ascending order, which is why the
		// ids are sorted before index positions are taken.
		Arrays.sort(as);
		int k1 = 0;
		for (Map.Entry<Integer,Integer> entry : temp.entrySet()) {
			int i1 = (Integer)entry.getKey();
			// If two keys resolve to the same id, binarySearch returns one of the equal slots, so
			// both keys share that index.
			k1 = Arrays.binarySearch(as, (Integer)entry.getValue());
			indexes.put(i1, k1);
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
