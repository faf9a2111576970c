/*
 * Clears a flag in the stored cart items. Any item array that holds 1 at index 2 gets 0 there, and
 * the list is written back only if at least one item changed.
 */
package app.core.common.support.internal.misc;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

public class ResetFlagsTask implements Runnable {
    public final Context context;

    public ResetFlagsTask(TaskRunner runner, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        CartStorage cartStorage = new CartStorage(context);
        synchronized (cartStorage) {
            try {
                JSONArray items = cartStorage.readItems();
                boolean changed = false;
                for (int i=0; i<items.length(); ++i) {
                    // getJSONArray throws JSONException if an entry is not an array; the catch
                    // below then ends the pass with no write, not even for items already reset.
                    JSONArray item = items.getJSONArray(i);
                    // optInt gives -1 when index 2 is missing or not numeric, so such items are
                    // left unchanged.
                    if (item.optInt(2, -1) == 1) {
                        item.put(2, 0);
                        changed = true;
                    }
                }
                // An unchanged list is not rewritten.
                if (changed) {
                    cartStorage.writeItems(items);
                }
            } catch (JSONException ignored) {
            }
        }
    }
}
