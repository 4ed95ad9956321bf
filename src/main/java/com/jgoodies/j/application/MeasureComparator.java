/*
 * Orders nodes by their value for one measure, largest first. compare returns 1 when the first
 * value is smaller, so for values 3 and 5 the node with 5 sorts first.
 */
package com.jgoodies.j.application;

import com.jgoodies.diskusage.model.Formatter;
import com.jgoodies.diskusage.model.Node;

import java.util.Comparator;

	/**
	 * Compares two nodes via the given measure, larger values first.
	 */
	class MeasureComparator implements Comparator {

		private final Formatter measure;

		MeasureComparator(Formatter measure) {
			this.measure = measure;
		}

		public int compare(Object b1, Object b2) {
			float f1 = ((Node) b1).getValue(measure);
			float f2 = ((Node) b2).getValue(measure);
			return f1 < f2 ? 1 : (f1 == f2 ? 0 : -1);
		}

	}
