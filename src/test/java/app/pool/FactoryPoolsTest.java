/*
 * Tests FactoryPools under Robolectric. One pool is backed by a factory: it creates items when
 * empty and marks each item's recycled state on acquire and release. The other is a list pool that
 * clears every list released to it, even one it cannot keep.
 */
package app.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    /**
     * Test item whose verifier records every setRecycled flag in order, which makes the pool's
     * marking visible.
     */
    private static class Item implements FactoryPools.Poolable {
        final List<Boolean> marks = new ArrayList<>();
        final StateVerifier verifier = new StateVerifier() {
            @Override
            public void setRecycled(boolean recycled) {
                marks.add(recycled);
            }
        };

        @Override
        public StateVerifier getStateVerifier() {
            return verifier;
        }
    }

    @Test
    public void poolCreatesWhenEmptyAndHandsBackWhatWasReleased() {
        List<Item> created = new ArrayList<>();
        // Capacity 1. The factory logs every item it makes, so created shows each time the pool
        // fell back on it.
        Pools.Pool<Item> pool = FactoryPools.createPool(1, () -> {
            Item item = new Item();
            created.add(item);
            return item;
        });

        Item item = pool.acquire();
        assertEquals(Arrays.asList(item), created);
        assertTrue(pool.release(item));
        // Acquire marked the new item not recycled, and release then marked it recycled.
        assertEquals(Arrays.asList(false, true), item.marks);
        assertSame(item, pool.acquire());
        assertEquals(Arrays.asList(false, true, false), item.marks);
        // The second acquire emptied the pool again, so the factory makes a second item.
        assertNotSame(item, pool.acquire());
        assertEquals(2, created.size());
    }

    @Test
    public void listPoolClearsWhatIsReleasedEvenWhenFull() {
        Pools.Pool<List<String>> pool = FactoryPools.createListPool(1);
        List<String> kept = pool.acquire();
        List<String> extra = pool.acquire();
        kept.add("a");
        extra.add("b");

        assertTrue(pool.release(kept));
        // kept already fills the single slot, so release returns false, yet extra is still
        // cleared.
        assertFalse(pool.release(extra));

        assertTrue(extra.isEmpty());
        List<String> again = pool.acquire();
        assertSame(kept, again);
        assertTrue(again.isEmpty());
    }
}
