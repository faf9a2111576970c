/*
 * Observer that replaces the fragment's widget list and feeds the adapter, together with the
 * fragment's cached order data.
 */
package app.common;

import android.view.View;

import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;

/**
 * Shows the widgets kept from the last home load, until fresh ones arrive; an empty list leaves
 * the screen as it is.
 */
public final class WidgetsObserver implements Observer {
    public final HomeFragment fragment;

    public WidgetsObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment fragment = this.fragment;
        List<HomeWidgets> widgets = (List<HomeWidgets>) obj;
        // The count rises on every value, null and empty ones included, so widgetLoadCount tracks
        // deliveries rather than lists shown.
        fragment.widgetLoadCount++;
        if (widgets != null && !widgets.isEmpty()) {
            // The list is stored first; the list view is then made visible and the adapter gets a
            // fresh ArrayList copy, so the adapter never holds the same object as homeWidgetList.
            fragment.homeWidgetList = widgets;
            fragment.rvHome.setVisibility(View.VISIBLE);
            fragment.widgetAdapter.attachOrderData(new ArrayList<>(widgets), fragment.orderHistoryCache, fragment.orderStatusHistory);
        }
    }
}
