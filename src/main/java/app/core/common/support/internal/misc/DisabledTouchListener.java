/*
 * Touch listener for the pickup screen that consumes every touch, so the order-mode view it guards
 * cannot be chosen.
 */
package app.core.common.support.internal.misc;

import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

/**
 * Swallows taps on an order mode that is switched off, so it cannot be chosen.
 */
public final class DisabledTouchListener implements View.OnTouchListener {
    public final DeliveryPickupFragment fragment;

    public DisabledTouchListener(DeliveryPickupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true swallows all events, including the one that would trigger a click.
        return true;
    }
}
