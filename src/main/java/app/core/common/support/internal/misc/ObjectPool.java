/*
 * Keeps a shared list of PoolEntry objects behind one static lock: acquire takes the oldest entry
 * or null, and release appends one.
 */
package app.core.common.support.internal.misc;

import java.util.ArrayList;

public class ObjectPool {

  public static final Object LOCK = new Object();

  public ArrayList<PoolEntry> items = new ArrayList<>();

  public PoolEntry acquire() {
    PoolEntry item = null;

    // LOCK is static, so all instances share one monitor; a failure here leaves item null.
    synchronized (LOCK) {
      try {
        if (! items.isEmpty()) {
          item = items.remove(0);
        }
      } catch (Exception e) {}
    }

    return item;
  }

  public void release(PoolEntry item) {
    synchronized (LOCK) {
      try {
        int size = items.size();
        // Past 50 entries, the ten oldest are dropped before adding.
        if (size > 50) {
          // With 51 entries, indices 10 to 50 are copied and the new entry appended, leaving 42.
          ArrayList<PoolEntry> newItems = new ArrayList<>();
          for (int i = 10; i < size; ++i) {
            newItems.add(items.get(i));
          }
          newItems.add(item);
          items = newItems;
        } else {
          items.add(item);
        }
      } catch (Exception e) {}
    }
  }
}
