/*
 * Delayed task posted by CarouselMessageViewHolder after binding a carousel card. It moves the
 * hide work onto the UI thread through the host fragment's activity and passes itself along so
 * CarouselHideOnUiThread can read the holder, parent and position.
 */
package app.core.common.support.internal.misc;

import android.app.Activity;

public class CarouselHideTask implements Runnable {

    public final CarouselMessageViewHolder holder;
    public final InboxListFragment host;
    public final InboxListFragment parentHost;
    public final int position;

    public CarouselHideTask(CarouselMessageViewHolder holder, InboxListFragment host, InboxListFragment parentHost, int position) {
        this.holder = holder;
        this.host = host;
        this.parentHost = parentHost;
        this.position = position;
    }

    @Override
    public void run() {

        final Activity activity = this.host.getActivity();
        // When the host fragment is detached, getActivity returns null and the hide is skipped, so
        // no view or mark-viewed call happens.
        if(activity == null){
            return;
        }

        activity.runOnUiThread(new CarouselHideOnUiThread(this));
    }

}
