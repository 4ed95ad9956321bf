package com.jgoodies.lookandfeel.selection;

import java.util.Comparator;

import javax.swing.LookAndFeel;

/**
 * Compares Look&Feel instances by their names.
 */
class LookAndFeelNameComparator implements Comparator {

    /**
     * Compares the names of two Look&Feel instances. The comparison is
     * case insensitive.
     *
     * @param lookAndFeel1  the first Look&Feel to be compared
     * @param lookAndFeel2  the second Look&Feel to be compared
     * @throws NullPointerException if either lookAndFeel1 or lookAndFeel2
     *     is null
     * @throws ClassCastException if any of the arguments does not
     *     represent a Look&Feel
     * @return a negative integer, zero, or a positive integer as the first
     *     argument is less than, equal to, or greater than the second.
     */
    public int compare(Object lookAndFeel1, Object lookAndFeel2) {
        LookAndFeel laf1 = (LookAndFeel) lookAndFeel1;
        LookAndFeel laf2 = (LookAndFeel) lookAndFeel2;
        String name1 = laf1.getName().toUpperCase();
        String name2 = laf2.getName().toUpperCase();
        return name1.compareTo(name2);
    }

}
