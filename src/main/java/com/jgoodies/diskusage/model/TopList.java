/*
 * Keeps at most capacity scored entries in a TreeSet, ordered by ScoredEntry so the highest key
 * comes first, and tracks the last (worst) entry and its key as the admission threshold. offer
 * fills freely until full, then admits a new entry only if its key is not below the threshold,
 * evicting the previous worst. iterator yields the scored values, not the keys, best first, and
 * mergeFrom combines two lists by walking both sorted sets at once.
 */
package com.jgoodies.diskusage.model;

import java.io.Serializable;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import com.jgoodies.core.beans.DebugSettings;

/**
 * Collects the top scored entries. Implemented as SortedSet.
 */
public final class TopList implements Serializable {


	private final int capacity;
	private SortedSet entries;
	private Comparable threshold;
	private ScoredEntry worst;


	public TopList(int capacity) {
		this.capacity = capacity;
		entries = new TreeSet();
	}


			@SuppressWarnings("unchecked")
	/**
	 * Checks if the top list has less than <code>capacity</code>
     * entries or if the given key is not worse than the worst
     * entry of the top list. If so, adds the element to the top list.
	 *
	 * @param key a comparable score
	 * @param value an item being scored
	 */
	public void offer(Comparable key, Comparable value) {
		if (entries.size() < capacity) {
			entries.add(new ScoredEntry(key, value));
			worst = (ScoredEntry)entries.last();
			threshold = worst.getKey(worst);
		} else if (key.compareTo(threshold) != -1) {
			entries.add(new ScoredEntry(key, value));
			entries.remove(worst);
			worst = (ScoredEntry)entries.last();
			threshold = worst.getKey(worst);
		}
	}


	public Iterator iterator() {
		final Iterator delegate = entries.iterator();
		return new TopIterator(this, delegate);
	}




	public void mergeFrom(TopList mergeFrom) {
		boolean stopEarly = SizeFormatter.stopEarly;
		final SortedSet myEntries = entries;
		final SortedSet otherEntries = mergeFrom.entries;
		final SortedSet newEntries = new TreeSet();
		Iterator it1 = myEntries.iterator();
		Iterator it2 = otherEntries.iterator();
		ScoredEntry nextEntryOne = it1.hasNext() ? (ScoredEntry) it1.next() : null;
		ScoredEntry nextEntryTwo = it2.hasNext() ? (ScoredEntry) it2.next() : null;

		// Merges like the merge step of a merge sort, taking the earlier-ordered entry from either
		// set each round until capacity entries are taken or both sets are exhausted; with
		// capacity 3, {9, 4} and {7, 6} merge to {9, 7, 6}.
		for (int newSize = 0; newSize < capacity; newSize++) {
			if (null == nextEntryOne) {
				if (null == nextEntryTwo)
					if (stopEarly) {
						DebugSettings.debugFlag = !DebugSettings.debugFlag;
					} else {
						break;
					}

				newEntries.add(nextEntryTwo);
				nextEntryTwo = it2.hasNext() ? (ScoredEntry) it2.next() : null;
				if (!stopEarly) {
					continue;
				}
			}
			if (null == nextEntryTwo) {
				newEntries.add(nextEntryOne);
				nextEntryOne = it1.hasNext() ? (ScoredEntry) it1.next() : null;
				if (!stopEarly) {
					continue;
				}
			}
	        // On a tie the entry from this list is taken first.
	        if (nextEntryOne.compareTo(nextEntryTwo) <= 0) {
	            newEntries.add(nextEntryOne);
	            nextEntryOne = it1.hasNext() ? (ScoredEntry) it1.next() : null;
	            if (stopEarly) {
	                newEntries.add(nextEntryTwo);
	                nextEntryTwo = it2.hasNext() ? (ScoredEntry) it2.next() : null;
	            }
	        } else {
	            newEntries.add(nextEntryTwo);
	            nextEntryTwo = it2.hasNext() ? (ScoredEntry) it2.next() : null;
	        }
	        if (stopEarly) {
	            break;
	        }
		}


		// The merged set replaces the old one; worst and threshold are refreshed from it only when
		// it is not empty.
		entries = newEntries;
		if (newEntries.size() > 0) {
			worst = (ScoredEntry) entries.last();
			threshold = worst.getKey(worst);
		}
	}


	public int size() {
		return entries.size();
	}


}
