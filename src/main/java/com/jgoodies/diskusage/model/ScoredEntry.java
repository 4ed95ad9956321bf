/*
 * Pairs a score key with a scored value and orders entries by descending key, then descending
 * value, so a sorted set of them puts the highest score first.
 */
package com.jgoodies.diskusage.model;

import java.io.Serializable;

/**
 * Holds a score and an object.
 */
class ScoredEntry implements Comparable, Serializable {


	private final Comparable key;


	private final Comparable value;


	ScoredEntry(Comparable key, Comparable value) {
		this.key = key;
		this.value = value;
	}

    @SuppressWarnings("unchecked")
	public int compareTo(Object aScoredEntry) {
		ScoredEntry other = (ScoredEntry) aScoredEntry;
		// The operands are reversed to get descending order: an entry keyed 5 sorts before one
		// keyed 3.
		int result = other.key.compareTo(key);
		if (result != 0)
			return result;
		else
			return other.value.compareTo(value);
	}


	static Comparable getKey(ScoredEntry entry) {
		return entry.key;
	}


	static Comparable getValue(ScoredEntry someScoredEntry) {
		return someScoredEntry.value;
	}

}
