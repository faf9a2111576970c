/*
 * Binds OrderListItemViewHolder's annotated fields to the views of one inflated row and clears
 * them again on unbind. Every lookup is required, so a row layout missing any of these ids fails
 * as soon as a holder is bound. No click handling is set up here; the holder attaches its own
 * listeners after binding.
 */
package com.sydevan.me.ui.home.profile.orders.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class OrderListItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; null means the binding has already been released.
     */
    public OrderListItemViewHolder target;

    @UiThread
    public OrderListItemViewHolder_ViewBinding(OrderListItemViewHolder target, View source) {
        this.target = target;

        // Each lookup checks both presence and type, and puts the field name in the failure
        // message.
        target.tvOrderListStatusHeader = Utils.findRequiredViewAsType(source, R.id.tv_order_list_status_header, "field 'tvOrderListStatusHeader'", AppCompatTextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", AppCompatTextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
        target.tvDivider = Utils.findRequiredViewAsType(source, R.id.tv_divider, "field 'tvDivider'", AppCompatTextView.class);
        target.tvOrderItemCount = Utils.findRequiredViewAsType(source, R.id.tv_order_item_count, "field 'tvOrderItemCount'", AppCompatTextView.class);
        target.tvOrderItemDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_item_desc, "field 'tvOrderItemDesc'", AppCompatTextView.class);
        // The bottom line is only required to exist; no field receives it.
        Utils.findRequiredView(source, R.id.v_order_bottom_line, "field 'vOrderBottomLine'");
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.clOrderContainer = Utils.findRequiredViewAsType(source, R.id.cl_order_container, "field 'clOrderContainer'", ConstraintLayout.class);
        target.tvFutureDate = Utils.findRequiredViewAsType(source, R.id.tv_future_date, "field 'tvFutureDate'", AppCompatTextView.class);
        target.tvFutureDateOrderMode = Utils.findRequiredViewAsType(source, R.id.tv_future_date_order_mode, "field 'tvFutureDateOrderMode'", AppCompatTextView.class);
        target.tvFutureDateMain = Utils.findRequiredViewAsType(source, R.id.tv_future_date_main, "field 'tvFutureDateMain'", LinearLayout.class);
        target.tvReorder = Utils.findRequiredViewAsType(source, R.id.tv_reorder, "field 'tvReorder'", AppCompatTextView.class);
        target.tvTrackOrder = Utils.findRequiredViewAsType(source, R.id.tv_track_order, "field 'tvTrackOrder'", AppCompatTextView.class);
        // Looked up as a plain View, so the divider may be any view type.
        target.viewStatusDivider = Utils.findRequiredView(source, R.id.view_status_divider, "field 'viewStatusDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListItemViewHolder target = this.target;
        // Guards against a second unbind, which throws instead of clearing twice.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        // Clears all fifteen view fields set in the constructor, so the holder keeps no view
        // references afterwards.
        target.tvOrderListStatusHeader = null;
        target.tvOrderDate = null;
        target.tvOrderId = null;
        target.tvDivider = null;
        target.tvOrderItemCount = null;
        target.tvOrderItemDesc = null;
        target.tvOrderPrice = null;
        target.tvOrderStatus = null;
        target.clOrderContainer = null;
        target.tvFutureDate = null;
        target.tvFutureDateOrderMode = null;
        target.tvFutureDateMain = null;
        target.tvReorder = null;
        target.tvTrackOrder = null;
        target.viewStatusDivider = null;
    }
}
