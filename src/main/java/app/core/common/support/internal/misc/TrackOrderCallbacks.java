/*
 * Implements both dialog actions as empty methods; the fragment passed to the constructor is not
 * stored.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;

public class TrackOrderCallbacks implements DialogFactory.DialogActionListener {

    public TrackOrderCallbacks(TrackOrderFragment trackOrderFragment) {
    }

    @Override
    public void onPositive() {
    }

    @Override
    public void onNegative() {
    }



}
