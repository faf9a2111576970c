/*
 * Runnable that, whenever it is run, gives the adapter the widget list captured at construction.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.HomeWidgets;

import java.util.List;

/**
 * Hands the home widget list, with its order data, to the adapter.
 */
public final class DelayedRunnable implements Runnable {
    public final HomeWidgetAdapter adapter;
    public final List<HomeWidgets> widgets;

    public DelayedRunnable(HomeWidgetAdapter adapter, List<HomeWidgets> widgets) {
        this.adapter = adapter;
        this.widgets = widgets;
    }

    @Override
    public void run() {
        // The list is passed as the same reference given to the constructor.
        adapter.submitList(widgets);
    }
}
