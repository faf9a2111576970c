/*
 * Carries the home widget listener for the track-order card. TrackOrderClickListener casts its
 * handler to this type and reads the field to reach the home screen.
 */
package app.base.core.shared.common.util;

import com.sydevan.me.ui.home.viewholders.TrackOrderViewHolder;

import app.core.common.support.internal.misc.HomeWidgetAdapter;

/**
 * Track-order listener that the home widget adapter hands to its order card; it carries the
 * home screen that opens the order status.
 */
public final class HomeTrackOrderHandler implements TrackOrderViewHolder.TrackOrderClickHandler {
    public final HomeWidgetAdapter.WidgetListener fragment;

    public HomeTrackOrderHandler(HomeWidgetAdapter.WidgetListener fragment) {
        this.fragment = fragment;
    }
}
