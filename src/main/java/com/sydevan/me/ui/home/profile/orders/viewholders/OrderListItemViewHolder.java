/*
 * Holds the views of one row in the order history list and reports taps on the row, on its reorder
 * action and on its track action to an OrderItemActionListener. The constructor binds the views
 * and attaches the three click handlers once. updateActions is then called for each order shown to
 * pick which action, if any, the row displays.
 */
package com.sydevan.me.ui.home.profile.orders.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.ph.egypt.R;

import app.core.common.shared.support.util.ReorderClickListener;
import app.core.common.shared.support.util.OrderContainerClickListener;
import app.core.common.shared.support.util.TrackOrderClickListener;
import app.core.common.support.internal.misc.ThemeColors;

public class OrderListItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_order_list_status_header)
    public AppCompatTextView tvOrderListStatusHeader;
    @BindView(R.id.tv_order_date)
    public AppCompatTextView tvOrderDate;
    @BindView(R.id.tv_order_id)
    public AppCompatTextView tvOrderId;
    @BindView(R.id.tv_divider)
    public AppCompatTextView tvDivider;
    @BindView(R.id.tv_order_item_count)
    public AppCompatTextView tvOrderItemCount;
    @BindView(R.id.tv_order_item_desc)
    public AppCompatTextView tvOrderItemDesc;
    @BindView(R.id.tv_order_price)
    public TextView tvOrderPrice;
    @BindView(R.id.tv_order_status)
    public TextView tvOrderStatus;
    @BindView(R.id.cl_order_container)
    public ConstraintLayout clOrderContainer;
    @BindView(R.id.tv_future_date)
    public AppCompatTextView tvFutureDate;
    @BindView(R.id.tv_future_date_order_mode)
    public AppCompatTextView tvFutureDateOrderMode;
    @BindView(R.id.tv_future_date_main)
    public LinearLayout tvFutureDateMain;
    @BindView(R.id.tv_reorder)
    public AppCompatTextView tvReorder;
    @BindView(R.id.tv_track_order)
    public AppCompatTextView tvTrackOrder;
    @BindView(R.id.view_status_divider)
    public View viewStatusDivider;

    /**
     * Listeners are attached once here, not each time the row is filled; each wraps this holder
     * together with the shared listener.
     */
    public OrderListItemViewHolder(View view, OrderItemActionListener listener) {
        super(view);
        ButterKnife.bind(this, view);
        clOrderContainer.setOnClickListener(new OrderContainerClickListener(this, listener));
        tvReorder.setOnClickListener(new ReorderClickListener(this, listener));
        tvTrackOrder.setOnClickListener(new TrackOrderClickListener(this, listener));
    }

    public final void updateActions(OrderHistoryList order, boolean isReorder) {
        // Both actions are hidden first because holders are recycled; without this, a row could
        // keep an action shown for a previous order.
        tvReorder.setVisibility(View.GONE);
        tvTrackOrder.setVisibility(View.GONE);
        // In reorder mode only the reorder action appears, with its label and a leading icon, and
        // the order status is not checked.
        if (isReorder) {
            tvReorder.setVisibility(View.VISIBLE);
            tvReorder.setText(ThemeColors.Companion.getInstance(App.appContext).getString(R.string.reorder));
            tvReorder.setCompoundDrawablesWithIntrinsicBounds(ThemeColors.Companion.getInstance(App.appContext).getDrawable(R.drawable.ic_reorder), null, null, null);
        } else {
            // Tracking is shown only when the status is none of these four. For example, a
            // DELIVERED order with isReorder false shows neither action, while any other status
            // outside this set shows only the track action.
            if (order.getStatus() != OrderHistoryList.OrderStatus.DELIVERED &&
                    order.getStatus() != OrderHistoryList.OrderStatus.CANCELED &&
                    order.getStatus() != OrderHistoryList.OrderStatus.FAILURE &&
                    order.getStatus() != OrderHistoryList.OrderStatus.PENDING) {
                tvTrackOrder.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each callback receives the position of the row whose view was tapped.
     */
    public interface OrderItemActionListener {
        void onOrderClick(int position);

        void onReorderClick(int position);

        void onTrackClick(int position);
    }

}
