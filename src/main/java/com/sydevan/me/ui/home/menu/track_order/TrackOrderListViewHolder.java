/*
 * Shows one order in a list row and routes row and track-button clicks to a listener. The
 * constructor finds the row's text views once and hides three parts of the shared layout that this
 * holder never shows. bind then fills those views from an OrderHistoryList, reading the country
 * code, currency and localized labels from app-wide singletons.
 */
package com.sydevan.me.ui.home.menu.track_order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ph.egypt.R;
import com.sydevan.me.data.model.order.OrderHistoryList;

import java.util.Locale;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.TrackOrderClickListener;
import app.core.common.support.internal.misc.TrackOrderButtonClickListener;
import app.base.core.shared.common.util.DateUtils;

/**
 * One active order on the tracking screen (the order row layout): number, date, items, price
 * and status; the row and its track action open the order's tracking.
 */
public class TrackOrderListViewHolder extends RecyclerView.ViewHolder {

    public final TextView tvOrderId;
    public final TextView tvOrderDate;
    public final TextView tvOrderItemCount;
    public final TextView tvOrderItemDesc;
    public final TextView tvOrderPrice;
    public final TextView tvOrderStatus;
    public final TextView tvTrackOrder;

    /**
     * Both click listeners get this holder and the list's listener. They are set once here, so
     * they survive rebinding to other orders.
     */
    public TrackOrderListViewHolder(View itemView, ItemActionListener listener) {
        super(itemView);
        tvOrderId = itemView.findViewById(R.id.tv_order_id);
        tvOrderDate = itemView.findViewById(R.id.tv_order_date);
        tvOrderItemCount = itemView.findViewById(R.id.tv_order_item_count);
        tvOrderItemDesc = itemView.findViewById(R.id.tv_order_item_desc);
        tvOrderPrice = itemView.findViewById(R.id.tv_order_price);
        tvOrderStatus = itemView.findViewById(R.id.tv_order_status);
        tvTrackOrder = itemView.findViewById(R.id.tv_track_order);
        // These lookups are not null-checked, so the inflated layout must contain all three ids or
        // construction throws.
        itemView.findViewById(R.id.tv_order_list_status_header).setVisibility(View.GONE);
        itemView.findViewById(R.id.tv_reorder).setVisibility(View.GONE);
        itemView.findViewById(R.id.tv_future_date_main).setVisibility(View.GONE);
        itemView.setOnClickListener(new TrackOrderClickListener(this, listener));
        tvTrackOrder.setOnClickListener(new TrackOrderButtonClickListener(this, listener));
    }

    public void bind(OrderHistoryList order) {
        // Builds "<order_id label> <COUNTRY>-<ref>". With the label "Order ID", country code "eg"
        // and ref "1234", the result is "Order ID EG-1234". toUpperCase uses the default locale.
        tvOrderId.setText(String.format(Locale.ENGLISH, "%s %s-%s", tvOrderId.getContext().getString(R.string.order_id),
                AppPreferences.getInstance().getCountryCode().toUpperCase(), order.getuOrderRef()));
        tvOrderDate.setText(DateUtils.formatDate(order.getCreatedAt(), "dd MMM yyyy"));
        // Locale.ENGLISH keeps the count in Western digits whatever the device locale. A quantity
        // of 2 gives "2 <items>", while 1 and 0 both take the singular "item" string.
        tvOrderItemCount.setText(String.format(Locale.ENGLISH, "%d %s", order.getQuantity(),
                tvOrderItemCount.getContext().getString(order.getQuantity() > 1 ? R.string.items : R.string.item)));
        tvOrderItemDesc.setText(order.getName());
        // The price template takes the formatted price and then the currency, in that order. This
        // format uses the device locale, not ENGLISH.
        tvOrderPrice.setText(String.format(tvOrderPrice.getContext().getString(R.string.txt_product_price),
                StringUtils.formatPrice(order.getProductPrice()), AppComponent.getInstance().currency.getValue()));
        // A missing status shows as empty text rather than throwing.
        tvOrderStatus.setText(order.getStatus() == null ? "" : order.getStatus().getSt());
        // Set on every bind because recycled holders may carry state from an earlier row.
        tvTrackOrder.setVisibility(View.VISIBLE);
    }

    /** The list that the row's clicks are told to. */
    public interface ItemActionListener {
    }
}
