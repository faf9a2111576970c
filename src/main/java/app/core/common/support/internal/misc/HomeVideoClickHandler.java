/*
 * Only stores the widget listener given at construction and declares no methods itself, so video
 * rows reach the home screen through this field.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.viewholders.VideoViewHolder;

/**
 * Video listener that the home widget adapter hands to its video rows; it carries the home
 * screen that plays the video.
 */
public final class HomeVideoClickHandler implements VideoViewHolder.VideoClickHandler {
    public final HomeWidgetAdapter.WidgetListener fragment;

    public HomeVideoClickHandler(HomeWidgetAdapter.WidgetListener fragment) {
        this.fragment = fragment;
    }
}
