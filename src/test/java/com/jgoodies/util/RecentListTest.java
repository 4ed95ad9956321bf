package com.jgoodies.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * The recent list that the recent folders rest on: an added
 * item goes to the front, a known item moves there instead of doubling,
 * the capacity drops the oldest, and a list added at once keeps the
 * last one first.
 */
public class RecentListTest {

    @Test
    public void addMovesToTheFrontAndDropsTheOldest() {
        RecentList list = new RecentList(3);
        // add gives false for a new item and true for one it only moves to the front.
        assertFalse(list.add("a"));
        list.add("b");
        list.add("c");
        assertTrue(list.add("a"));
        assertEquals(Arrays.asList("a", "c", "b"), list.copy());
        list.add("d");
        // Capacity 3: "b", the oldest, is dropped.
        assertEquals(Arrays.asList("d", "a", "c"), list.copy());
        list.addAll(Arrays.asList("c", "e"));
        // Items are added in order, so "e" ends up first; "c" moves instead of doubling, and "a"
        // is dropped.
        assertEquals(Arrays.asList("e", "c", "d"), list.copy());
        assertTrue(list.remove("c"));
        assertEquals(Arrays.asList("e", "d"), list.copy());
    }

}
