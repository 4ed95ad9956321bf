/*
 * Unit tests that drive a History through add, undo, redo and the menu moves, then check the
 * current item, the back and forward iterators and the peeks after each step. Each test builds its
 * own History, so no state carries over between tests.
 */
package com.jgoodies.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/**
 * The history model that back and forward rest on: capacity,
 * adding an equal item, undo/redo at the ends, and the moves of the
 * back and forward menus.
 */
public class HistoryTest {

    @Test
    public void addSkipsAnEqualItemAndDropsTheForwardItems() {
        History history = new History(10);
        assertTrue(history.add("a"));
        // A new String equal to a is refused even though it is a different object, so adding
        // compares by equality against the current item.
        assertFalse(history.add(new String("a")));
        history.add("b");
        history.add("c");
        assertEquals("b", history.undo());
        // With b current and c ahead, adding d discards c, so nothing is left to redo.
        assertTrue(history.add("d"));
        assertFalse(history.canRedo());
        assertEquals("b", history.undo());
        assertEquals("a", history.undo());
        history.moveBack(1);
        assertTrue(history.add("e"));
        assertFalse(history.canRedo());
    }

    @Test
    public void capacityDropsTheOldestItem() {
        History history = new History(2);
        history.add("a");
        history.add("b");
        // The third add goes past a capacity of two and drops a, the oldest item.
        history.add("c");
        assertEquals("c", history.current());
        assertEquals("b", history.undo());
        // Null here because a was dropped; the failed undo leaves b current.
        assertNull(history.undo());
        assertEquals("b", history.current());
    }

    @Test
    public void undoAndRedoStopAtTheEnds() {
        History history = new History(10);
        assertNull(history.undo());
        assertNull(history.redo());
        assertNull(history.current());
        history.add("a");
        // A single item has nothing behind it, so undo gives null.
        assertNull(history.undo());
        history.add("b");
        assertNull(history.redo());
        assertEquals("a", history.undo());
        assertNull(history.undo());
        assertEquals("a", history.current());
        assertEquals("b", history.redo());
        assertNull(history.redo());
        assertEquals("b", history.current());
    }

    @Test
    public void menuMovesGoBackAndForwardBySteps() {
        History history = new History(10);
        history.add("a");
        history.add("b");
        history.add("c");
        // The back iterator starts at the item just before the current one and runs to the oldest.
        assertEquals(List.of("b", "a"), list(history.backIterator()));
        // Selecting two from c steps back two items, to a.
        history.select(2);
        assertEquals("a", history.current());
        assertEquals(List.of("b", "c"), list(history.forwardIterator()));
        // Going five steps from a passes the two items ahead, yet the current item ends at c, the
        // newest.
        history.goTo(5);
        assertEquals("c", history.current());
        assertEquals("b", history.peekBack());
        assertNull(history.peekForward());
        // This a equals an older item but not the current c, so it is added again.
        history.add("a");
        assertEquals(List.of("c", "b", "a"), list(history.backIterator()));
        history.select(3);
        assertEquals("a", history.current());
        assertEquals(List.of("b", "c", "a"), list(history.forwardIterator()));
    }

    /**
     * Drains the remaining items of an iterator into a list, so their order can be compared with
     * List.of.
     */
    private static List<Object> list(Iterator<?> it) {
        List<Object> result = new ArrayList<>();
        it.forEachRemaining(result::add);
        return result;
    }

}
