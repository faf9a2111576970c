/*
 * Holds one reference, the home screen's widget listener, and adds no methods of its own to the
 * four row interfaces it implements. Code that handles a row tap reaches the screen by casting the
 * row's listener back to this class and reading fragment, as the what's-new end button does.
 */
package lib.app.core.shared.common.util;

import com.sydevan.me.ui.home.viewholders.ExploreMenuViewHolder;
import com.sydevan.me.ui.home.viewholders.HomeExclusiveOfferAdapter;
import com.sydevan.me.ui.home.viewholders.ReOrderViewHolder;
import com.sydevan.me.ui.home.viewholders.WhatsNewViewHolder;

import app.core.common.support.internal.misc.HomeWidgetAdapter;

/**
 * Listener that the home widget adapter hands to its explore-menu, what's-new, reorder and offer
 * rows; it carries the home screen that their taps reach.
 */
public final class HomeFragmentCallbacks implements ExploreMenuViewHolder.HomeCallback, WhatsNewViewHolder.ActionListener, ReOrderViewHolder.ReOrderClickHandler, HomeExclusiveOfferAdapter.OfferListener {
    public final HomeWidgetAdapter.WidgetListener fragment;

    public HomeFragmentCallbacks(HomeWidgetAdapter.WidgetListener fragment) {
        this.fragment = fragment;
    }
}
