/*
 * Only stores the widget listener given at construction and declares no methods itself; rows reach
 * the home screen through this shared listener instance.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.viewholders.BestSellerViewHolder;

/**
 * Best-seller listener that the home widget adapter hands to its product rows; it carries the
 * home screen that opens a tapped product.
 */
public final class HomeBestSellerCallback implements BestSellerViewHolder.BestSellerListener {
    public final HomeWidgetAdapter.WidgetListener fragment;

    public HomeBestSellerCallback(HomeWidgetAdapter.WidgetListener fragment) {
        this.fragment = fragment;
    }
}
