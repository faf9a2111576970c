/*
 * Holds a Context and a list of Intents that callers can iterate over; the nested interface lets a
 * component supply the Intent of its parent activity.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;

public final class IntentStack implements Iterable<Intent> {
    /**
     * Starts empty; iterator() walks this list live, so changing the list during iteration makes
     * the iterator throw.
     */
    public final ArrayList<Intent> intents = new ArrayList<>();
    public final Context context;

    public IntentStack(Context context) {
        this.context = context;
    }

    @Override
    @Deprecated
    public Iterator<Intent> iterator() {
        return this.intents.iterator();
    }

        public interface ParentIntentProvider {
        Intent getSupportParentActivityIntent();
    }
}
