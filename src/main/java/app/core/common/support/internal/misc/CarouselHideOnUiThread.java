/*
 * Runs on the UI thread for a CarouselHideTask: it hides the card's read dot and, if the dot was
 * still showing and a parent fragment exists, first calls markMessageViewed for that position.
 */
package app.core.common.support.internal.misc;

import android.view.View;

public class CarouselHideOnUiThread implements Runnable {

    public final CarouselHideTask task;

    public CarouselHideOnUiThread(CarouselHideTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The visibility check makes markMessageViewed fire only for a dot that was still visible,
        // so a card already marked read is not reported again.
        if(task.holder.readCircle.getVisibility() == View.VISIBLE && task.parentHost != null){
            task.parentHost.markMessageViewed(null, task.position);
        }
        task.holder.readCircle.setVisibility(View.GONE);
    }

}
