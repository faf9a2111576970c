/*
 * Click handler on an ordered item's label that opens the same detail popup as the icon listener,
 * using the holder, position, price and details captured at bind time.
 */
package app.shared.common.core.support.helpers;

import android.view.View;

import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.ui.adapter.OrderDetailAdapter;

import java.util.List;

/**
 * Opens the detail popup of the ordered item bound at creation.
 */
public final class OrderDetailLabelClickListener implements View.OnClickListener {
    public final OrderDetailAdapter adapter;
    public final OrderDetailAdapter.OrderedItemViewHolder holder;
    public final int position;
    public final float price;
    public final List<CustomizationDetailData> details;

    public OrderDetailLabelClickListener(OrderDetailAdapter adapter, OrderDetailAdapter.OrderedItemViewHolder holder, int position,
            float price, List<CustomizationDetailData> details) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.price = price;
        this.details = details;
    }

    @Override
    public final void onClick(View view) {
        // All the values are fixed at construction, so a row bound to another item needs a new
        // listener for the popup to show that item.
        adapter.showItemDetails(holder, position, price, details);
    }
}
