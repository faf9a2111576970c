/*
 * Contactless listener holding the widget listener that contactless card actions are routed to.
 */
package app.common;

import com.sydevan.me.ui.home.viewholders.ContactLessViewHolder;

import app.core.common.support.internal.misc.HomeWidgetAdapter;

/**
 * Contactless listener that the home widget adapter hands to its contactless rows; it carries
 * the home screen that opens a card's link.
 */
public final class HomeWidgetCallbacks implements ContactLessViewHolder.ContactLessListener {
    /**
     * Set once in the constructor and never replaced.
     */
    public final HomeWidgetAdapter.WidgetListener host;

    public HomeWidgetCallbacks(HomeWidgetAdapter.WidgetListener host) {
        this.host = host;
    }
}
