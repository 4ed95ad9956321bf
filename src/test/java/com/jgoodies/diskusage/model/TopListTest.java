package com.jgoodies.diskusage.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/**
 * The top list the top 100 files rest on: offers beyond the
 * capacity keep the best keys, equal keys keep both items, and merging a
 * sub-folder's list interleaves both in order up to the capacity, also
 * when one of them runs out first.
 */
public class TopListTest {

    @Test
    public void offersKeepTheBestKeysInDescendingOrder() {
        // Capacity 3 from keys 5, 1, 7, 3, 7, 2: both 7s stay, the later h ahead of g, then 5.
        TopList list = list(3, 5, "e", 1, "a", 7, "g", 3, "c", 7, "h", 2, "b");
        assertEquals(List.of("h", "g", "e"), items(list));
        // An equal key 5 displaces e: the later offer goes first, and the capacity drops the last
        // item.
        list.offer(5L, "f");
        assertEquals(List.of("h", "g", "f"), items(list));
    }

    @Test
    public void mergingInterleavesBothListsUpToTheCapacity() {
        TopList parent = list(4, 9, "i", 4, "d", 2, "b");
        // Keys 9, 4, 2 merged with 8, 6, 5, 1 at capacity 4 give 9, 8, 6, 5.
        parent.mergeFrom(list(4, 8, "h", 6, "f", 5, "e", 1, "a"));
        assertEquals(List.of("i", "h", "f", "e"), items(parent));

        TopList small = list(4, 3, "c");
        // Three items fit under capacity 4, so the fourth offer below still lands.
        small.mergeFrom(list(4, 9, "i", 1, "a"));
        assertEquals(List.of("i", "c", "a"), items(small));
        small.offer(0L, "z");
        assertEquals(List.of("i", "c", "a", "z"), items(small));
    }

    private static TopList list(int capacity, Object... keysAndItems) {
        TopList list = new TopList(capacity);
        for (int i = 0; i < keysAndItems.length; i += 2) {
            list.offer(Long.valueOf((Integer) keysAndItems[i]), (String) keysAndItems[i + 1]);
        }
        return list;
    }

    private static List<Object> items(TopList list) {
        List<Object> items = new ArrayList<>();
        for (Iterator it = list.iterator(); it.hasNext();) {
            items.add(it.next());
        }
        return items;
    }

}
