/*
 * Binds the fragment's views by id and clears them again. The constructor finds each required view
 * in source, checks its type and stores it in a field of target. A missing id or wrong type
 * throws, and the message carries the description string. The back button gets a debouncing click
 * listener that calls target.host.onBackClicked(), so onAttach must have set host before any
 * click. unbind nulls target first, then every view field, then removes the back listener. A
 * second unbind therefore throws "Bindings already cleared.".
 */
package com.sydevan.me.ui.home.profile.orders.orderdetails;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class OrderDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; the null check at the start of unbind uses this to detect a repeated
     * call.
     */
    public OrderDetailsFragment target;

    /**
     * Kept only so unbind can detach its click listener.
     */
    public View viewNibBack;

    @UiThread
    public OrderDetailsFragment_ViewBinding(final OrderDetailsFragment target, View source) {
        this.target = target;

        View view;
        // The description names the field and method and appears in the exception raised when the
        // id is not in the layout.
        view = Utils.findRequiredView(source, R.id.nib_back, "field 'ivBack' and method 'onViewClicked'");
        // Type is still checked, though the button is not kept in a field
        Utils.castView(view, R.id.nib_back, "field 'ivBack'", soup.neumorphism.NeumorphImageButton.class);
        viewNibBack = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double
        // tap gives one back event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Uses the constructor parameter captured by the listener, not the field, so this
                // call still reaches the fragment after unbind has cleared the field; unbind
                // removes the listener as well.
                target.host.onBackClicked();
            }
        });
        // Each findRequiredViewAsType looks up the id and casts the view to the given class,
        // throwing if the id is missing or the class does not match.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", androidx.appcompat.widget.AppCompatTextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", androidx.appcompat.widget.AppCompatTextView.class);
        target.llOrderIdContainer = Utils.findRequiredViewAsType(source, R.id.ll_order_id_container, "field 'llOrderIdContainer'", android.widget.RelativeLayout.class);
        // Required in the layout, but not kept in a field
        Utils.findRequiredViewAsType(source, R.id.cl_order_price_container, "field 'clOrderPriceContainer'", androidx.constraintlayout.widget.ConstraintLayout.class);
        target.ivTagImage = Utils.findRequiredViewAsType(source, R.id.iv_tag_image, "field 'ivTagImage'", androidx.appcompat.widget.AppCompatImageView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", androidx.appcompat.widget.AppCompatImageView.class);
        target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'tvTagName'", androidx.appcompat.widget.AppCompatTextView.class);
        target.tvTotalItems = Utils.findRequiredViewAsType(source, R.id.tv_total_items, "field 'tvTotalItems'", androidx.appcompat.widget.AppCompatTextView.class);
        target.tvCompleteAddress = Utils.findRequiredViewAsType(source, R.id.tv_complete_address, "field 'tvCompleteAddress'", androidx.appcompat.widget.AppCompatTextView.class);
        // Required in the layout, but not kept in a field
        Utils.findRequiredViewAsType(source, R.id.cl_address_container, "field 'clAddressContainer'", androidx.constraintlayout.widget.ConstraintLayout.class);
        target.rvOrderDetail = Utils.findRequiredViewAsType(source, R.id.rv_order_detail, "field 'rvOrderDetail'", androidx.recyclerview.widget.RecyclerView.class);
        target.llOrderPriceContainer = Utils.findRequiredViewAsType(source, R.id.ll_order_price_cont, "field 'llOrderPriceContainer'", android.widget.LinearLayout.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", androidx.appcompat.widget.AppCompatTextView.class);
        target.btnHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'btnHome'", soup.neumorphism.NeumorphButton.class);
        target.tvBlockNoHeading = Utils.findRequiredViewAsType(source, R.id.tv_block_no_heading, "field 'tvBlockNoHeading'", androidx.appcompat.widget.AppCompatTextView.class);
        target.tvBlockNoDes = Utils.findRequiredViewAsType(source, R.id.tv_block_no_des, "field 'tvBlockNoDes'", androidx.appcompat.widget.AppCompatTextView.class);
        target.tvStatusFuture = Utils.findRequiredViewAsType(source, R.id.tv_status_future, "field 'tvStatusFuture'", androidx.appcompat.widget.AppCompatTextView.class);
        target.tvDesFuture = Utils.findRequiredViewAsType(source, R.id.tv_des_future, "field 'tvDesFuture'", androidx.appcompat.widget.AppCompatTextView.class);
        target.tvDateFuture = Utils.findRequiredViewAsType(source, R.id.tv_date_future, "field 'tvDateFuture'", androidx.appcompat.widget.AppCompatTextView.class);
        target.ncFutureOrder = Utils.findRequiredViewAsType(source, R.id.nc_future_order, "field 'ncFutureOrder'", soup.neumorphism.NeumorphCardView.class);
        // The field name and the id differ: ncOrderPriceContainer holds the view with id
        // nc_address_container, which the fragment colors in onViewCreated.
        target.ncOrderPriceContainer = Utils.findRequiredViewAsType(source, R.id.nc_address_container, "field 'ncOrderPriceContainer'", soup.neumorphism.NeumorphCardView.class);
        target.ivOrderImageFuture = Utils.findRequiredViewAsType(source, R.id.iv_order_image_future, "field 'ivOrderImageFuture'", androidx.appcompat.widget.AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the field be cleared first while the views of the same fragment are
        // still reachable for nulling.
        OrderDetailsFragment target = this.target;
        // Reached on any call after the first, since the line below leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarTitle = null;
        target.tvOrderDate = null;
        target.llOrderIdContainer = null;
        target.ivTagImage = null;
        target.ivMore = null;
        target.tvTagName = null;
        target.tvTotalItems = null;
        target.tvCompleteAddress = null;
        target.rvOrderDetail = null;
        target.llOrderPriceContainer = null;
        target.tvOrderId = null;
        target.btnHome = null;
        target.tvBlockNoHeading = null;
        target.tvBlockNoDes = null;
        target.tvStatusFuture = null;
        target.tvDesFuture = null;
        target.tvDateFuture = null;
        target.ncFutureOrder = null;
        target.ncOrderPriceContainer = null;
        target.ivOrderImageFuture = null;

        // viewNibBack is still set here because it is nulled only on the next line; removing the
        // listener drops the anonymous listener's hold on the fragment.
        viewNibBack.setOnClickListener(null);
        viewNibBack = null;
    }
}
