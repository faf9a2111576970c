/*
 * Passes every focus change of the order number field to updateCardStroke, with true on gain and
 * false on loss; the error observer makes the same call with true.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;

/**
 * Outlines the order number's card while the field has focus.
 */
public final class OrderIdFocusListener implements View.OnFocusChangeListener {
    public final TrackOrderFragment fragment;

    public OrderIdFocusListener(TrackOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        fragment.updateCardStroke(fragment.tvOrderIdError, fragment.neuOrderId, hasFocus);
    }
}
