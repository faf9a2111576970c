/*
 * Scroll helper that passes the list view to its base class and keeps its own typed ListView
 * reference.
 */
package app.core.common.support.internal.misc;

import android.widget.ListView;

public class ListViewWrapper extends ScrollHelperBase {
    public final ListView listView;

    public ListViewWrapper(ListView listView) {
        super(listView);
        this.listView = listView;
    }
}
