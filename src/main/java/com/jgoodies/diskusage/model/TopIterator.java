package com.jgoodies.diskusage.model;

import java.util.Iterator;

/**
 * Returns the plain values of the scored entries, i.e. not the keys.
 */
class TopIterator implements Iterator {

	private final Iterator delegate;
	private final TopList owner;

	TopIterator(TopList owner, Iterator delegate) {
		this.owner = owner;
		this.delegate = delegate;
	}

	public boolean hasNext() {
		return delegate.hasNext();
	}


	public Object next() {
		return ScoredEntry.getValue((ScoredEntry)delegate.next());
	}
	
	public void remove() {
		
	}
	
}
