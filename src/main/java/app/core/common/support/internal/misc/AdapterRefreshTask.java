/*
 * Runnable that, when run, sets the wrapped adapter's g field to false and then calls its n
 * method, always in that order.
 */
package app.core.common.support.internal.misc;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public class AdapterRefreshTask implements Runnable {
    public final FragmentStateAdapter adapter;

    public AdapterRefreshTask(FragmentStateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.g = false;
        adapter.n();
    }
}
