/*
 * Runnable that makes an order selection fragment's presenter refresh its data, but only while
 * that fragment is still attached.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.feedback.OrderSelectionFragment;

public final class AdapterRefresher implements Runnable {
    public final OrderSelectionFragment fragment;

    public AdapterRefresher(OrderSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        OrderSelectionFragment fragment = this.fragment;
        // getActivity() is null once the fragment is detached, so the refresh is skipped then; a
        // null presenter is skipped too.
        if (fragment.getActivity() != null && fragment.presenter != null) {
            fragment.presenter.notifyDataSetChanged();
        }
    }
}
