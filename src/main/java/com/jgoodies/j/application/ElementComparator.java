package com.jgoodies.j.application;

import com.jgoodies.diskusage.model.Node;

import java.util.Comparator;

	/**
	 * Compares two nodes by their natural order.
	 */
	class ElementComparator implements Comparator {

		public int compare(Object b1, Object b2) {
			return ((Node) b1).compareTo(b2);
		}

	}
