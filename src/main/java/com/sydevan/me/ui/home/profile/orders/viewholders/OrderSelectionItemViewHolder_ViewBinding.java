/*
 * Binds OrderSelectionItemViewHolder's annotated fields to one inflated selection row and releases
 * them on unbind. Each id is required, so a missing view fails binding straight away.
 */
package com.sydevan.me.ui.home.profile.orders.viewholders;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class OrderSelectionItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; used to detect a repeated unbind.
     */
    public OrderSelectionItemViewHolder target;

    @UiThread
    public OrderSelectionItemViewHolder_ViewBinding(OrderSelectionItemViewHolder target, View source) {
        this.target = target;

        target.ivOrderImage = Utils.findRequiredViewAsType(source, R.id.iv_order_image, "field 'ivOrderImage'", AppCompatImageView.class);
        // Fetched as a plain View, so the divider may be any view type.
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", AppCompatTextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
        target.tvOrderItemCount = Utils.findRequiredViewAsType(source, R.id.tv_order_item_count, "field 'tvOrderItemCount'", AppCompatTextView.class);
        target.tvOrderItemDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_item_desc, "field 'tvOrderItemDesc'", AppCompatTextView.class);
        // Required to exist but not stored in any field.
        Utils.findRequiredView(source, R.id.v_order_bottom_line, "field 'vOrderBottomLine'");
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", AppCompatTextView.class);
        target.clOrderContainer = Utils.findRequiredViewAsType(source, R.id.cl_order_container, "field 'clOrderContainer'", ConstraintLayout.class);
        // The view must be a RadioButton, or binding fails with this field name in the message.
        target.rbSelection = Utils.findRequiredViewAsType(source, R.id.rb_selection, "field 'rbSelection'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderSelectionItemViewHolder target = this.target;
        // Unbinding twice throws rather than passing silently.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        // Nulls all ten view fields set in the constructor; the holder's listener field is left as
        // it is.
        target.ivOrderImage = null;
        target.viewDivider = null;
        target.tvOrderDate = null;
        target.tvOrderId = null;
        target.tvOrderItemCount = null;
        target.tvOrderItemDesc = null;
        target.tvOrderPrice = null;
        target.tvOrderStatus = null;
        target.clOrderContainer = null;
        target.rbSelection = null;
    }
}
