/*
 * Checks the pool factory. List pools empty each list on release, and pools of Poolable items mark
 * each item's StateVerifier as released until the item is acquired again, reusing instances
 * instead of building new ones.
 */
package app.pool;

import static org.junit.Assert.*;

import androidx.core.util.Pools;

import com.prileza.mit.psu.AppTestBase;

import java.util.List;

import org.junit.Test;

public class PoolFactoryReuseTest extends AppTestBase {

    /**
     * A minimal Poolable; the pool reaches the verifier through getStateVerifier.
     */
    static class Item implements PoolFactory.Poolable {
        final StateVerifier verifier = StateVerifier.create();

        @Override
        public StateVerifier getStateVerifier() {
            return verifier;
        }
    }

    @Test
    public void listPoolHandsBackClearedListsAndResetsEvenWhenFull() {
        // Capacity is 1, and acquiring from the empty pool builds new lists, so first and second
        // differ.
        Pools.Pool<List<String>> pool = PoolFactory.createListPool(1);
        List<String> first = pool.acquire();
        List<String> second = pool.acquire();
        assertNotSame(first, second);
        first.add("a");
        second.add("b");
        assertTrue(pool.release(first));
        // The pool is already full, so release returns false, yet the list is still emptied.
        assertFalse(pool.release(second));
        assertTrue(second.isEmpty());
        List<String> again = pool.acquire();
        assertSame(first, again);
        assertTrue(again.isEmpty());
    }

    @Test
    public void poolableObjectsAreFlaggedReleasedUntilAcquiredAgain() {
        // A one-element array lets the lambda count factory calls.
        int[] created = {0};
        Pools.Pool<Item> pool = PoolFactory.createSynchronizedPool(2, () -> {
            created[0]++;
            return new Item();
        });
        Item item = pool.acquire();
        item.verifier.throwIfReleased();
        pool.release(item);
        try {
            item.verifier.throwIfReleased();
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("Already released", expected.getMessage());
        }
        assertSame(item, pool.acquire());
        item.verifier.throwIfReleased();
        // The factory ran once, because the second acquire handed back the released item.
        assertEquals(1, created[0]);
    }
}
