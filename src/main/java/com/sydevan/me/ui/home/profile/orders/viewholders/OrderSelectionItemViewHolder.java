/*
 * Holds the views of one selectable order row, including a radio button, together with the
 * OrderSelectionListener that a selection is reported to. The row container is the tap target, and
 * its click handler is handed only this holder, which carries the listener in a public field.
 */
package com.sydevan.me.ui.home.profile.orders.viewholders;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ph.egypt.R;

import app.core.common.support.internal.misc.OrderSelectionClickListener;

public class OrderSelectionItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_order_image)
    public AppCompatImageView ivOrderImage;
    @BindView(R.id.view_divider)
    public View viewDivider;
    @BindView(R.id.tv_order_date)
    public AppCompatTextView tvOrderDate;
    @BindView(R.id.tv_order_id)
    public AppCompatTextView tvOrderId;
    @BindView(R.id.tv_order_item_count)
    public AppCompatTextView tvOrderItemCount;
    @BindView(R.id.tv_order_item_desc)
    public AppCompatTextView tvOrderItemDesc;
    @BindView(R.id.tv_order_price)
    public TextView tvOrderPrice;
    @BindView(R.id.tv_order_status)
    public AppCompatTextView tvOrderStatus;
    @BindView(R.id.cl_order_container)
    public ConstraintLayout clOrderContainer;
    @BindView(R.id.rb_selection)
    public RadioButton rbSelection;
    /**
     * Stored before the click handler is attached, so it is already set when the first tap
     * arrives.
     */
    public OrderSelectionListener listener;

    public OrderSelectionItemViewHolder(View view, OrderSelectionListener listener) {
        super(view);
        ButterKnife.bind(this, view);
        this.listener = listener;
        clOrderContainer.setOnClickListener(new OrderSelectionClickListener(this));
    }

    public interface OrderSelectionListener {
        /**
         * Reports the row position together with that row's order id.
         */
        void onOrderSelected(int position, String orderId);
    }


}
