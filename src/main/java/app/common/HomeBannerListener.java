/*
 * Banner listener holding the widget listener that banner taps are routed to.
 */
package app.common;

import com.sydevan.me.ui.home.viewholders.BannerViewHolder;

import app.core.common.support.internal.misc.HomeWidgetAdapter;

/**
 * Banner listener that the home widget adapter hands to its banner rows; it carries the home
 * screen that a banner tap reaches.
 */
public final class HomeBannerListener implements BannerViewHolder.BannerListener {
    /**
     * Set once in the constructor and never replaced.
     */
    public final HomeWidgetAdapter.WidgetListener fragment;

    public HomeBannerListener(HomeWidgetAdapter.WidgetListener fragment) {
        this.fragment = fragment;
    }
}
