package utils;

import java.util.Collection;
import java.util.LinkedList;
import java.util.TreeMap;

import plugin.round1main.feature.sequence.Pair;

public class TextFields {
    private final TreeMap<String, Collection<HighLight>> fields = new TreeMap<String, Collection<HighLight>>();
    /**
     * Running totals over all updates; never reset.
     */
    private int appends = 0;
    private int deletes = 0;
    
    public void update(Pair<String, Collection<HighLight>> highlights) {
    	// Updates without a field id are ignored.
    	if (highlights.key == null) return;
    	// compare with existing content of related text field
        Collection<HighLight> old = fields.get(highlights.key);
        Collection<HighLight> result = new LinkedList<HighLight>();
        result.addAll(highlights.value);
        
        // The first content for a field counts every highlight as an append.
        if (old == null) {
    	  appends += result.size();
        } else {
        	// Indexed in result order, matching newId.
        	boolean[] newIsFound = new boolean[result.size()];
        	// An old 0–10 containing new 2–5 and 6–8 counts two deletes.
        	for (HighLight hOld : old) {
        		boolean oldIsFound = false;
        		int newId = 0;
        		for (HighLight hNew : result) {
        			// Equality is tested first, so identical pairs count nothing; the same range
        			// with other text counts a delete.
        			if (hOld.equals(hNew)) {
        				oldIsFound = true;
        				newIsFound[newId] = true;
        			} else if (hOld.contains(hNew)) {
        				// new lies inside old: counted as one delete
        				oldIsFound = true;
        				newIsFound[newId] = true;
        				deletes++;
        			} else if (hNew.contains(hOld)) {
        				// old lies inside new: counted as one append
        				oldIsFound = true;
        				newIsFound[newId] = true;
        				appends++;
        			}
        			newId++;
        		}
        		if (!oldIsFound) {
        			// old has no counterpart in the new content
        			deletes++;
        		}
        	}
        	int numNewFound = 0;
        	for (int i = 0; i < newIsFound.length; i++) {
        		numNewFound += newIsFound[i] ? 1 : 0;
        	}
        	appends += (result.size() - numNewFound);
        	// new ones without any counterpart count as appends
        }
        // set new content
        fields.put(highlights.key, result);
    }
    
    public int numAppends() {
    	return appends;
    }
    
    public int numDeletes() {
    	return deletes;
    }
}
