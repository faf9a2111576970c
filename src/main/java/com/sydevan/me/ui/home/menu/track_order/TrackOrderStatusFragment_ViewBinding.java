/*
 * Looks up views inside a root view and binds them onto fields of a TrackOrderStatusFragment,
 * using ButterKnife's helper calls. Clickable views get a listener that forwards every click to
 * the fragment's single onViewClicked method. The instance keeps the target and each clickable
 * view in its own fields, because unbind needs them later. The constructor runs once per root
 * view. unbind clears the fragment's view fields and detaches every listener, and it can be called
 * only once per instance.
 */
package com.sydevan.me.ui.home.menu.track_order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.util.CustomSpinner;
import com.ph.egypt.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

/**
 * Holds the bindings of one fragment to one view tree. Callers keep it as an Unbinder and call
 * unbind when that tree goes away, so the fragment stops pointing at dead views.
 */
public class TrackOrderStatusFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set to null by unbind. A null value is how a second unbind call
     * finds out the bindings are already cleared.
     */
    public TrackOrderStatusFragment target;

    /**
     * This and the other view fields below keep the raw clickable views, even those the fragment
     * has no field for, such as the dropdown, hide-detail and back views. unbind can then remove
     * their listeners without looking them up again.
     */
    public View viewStoreDirection;

    public View viewDeliveryAddressContainer;

    public View viewOrderDetailBtn;

    public View viewRefresh;

    public View viewDropdown;

    public View viewFeedbackHeader;

    public View viewSelectReason;

    public View viewSend;

    public View viewNavigateToStore;

    public View viewHideDetail;

    public View viewBack;

    /**
     * Every lookup is a required one. In ButterKnife, a missing id or a view of the wrong class
     * throws IllegalStateException, and the quoted field description is used in that message. So a
     * layout without any of these ids fails right here, not later when the fragment touches a null
     * field.
     */
    public TrackOrderStatusFragment_ViewBinding(final TrackOrderStatusFragment target, View source) {
        this.target = target;

        View view;
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
        // The result is not stored, but the call still requires that the toolbar id is present and
        // is a Toolbar. The same holds for the other lookups below whose results are dropped.
        Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        Utils.findRequiredViewAsType(source, R.id.fl_map_container, "field 'flMapContainer'", FrameLayout.class);
        Utils.findRequiredViewAsType(source, R.id.iv_pickup_store, "field 'ivPickupStore'", AppCompatImageView.class);
        // The lookup and the cast are done as separate steps here. The raw View is needed for two
        // things, the typed fragment field and the click listener, and castView checks the type
        // under the same id and description.
        view = Utils.findRequiredView(source, R.id.iv_store_direction, "field 'ivStoreDirection' and method 'onViewClicked'");
        target.ivStoreDirection = Utils.castView(view, R.id.iv_store_direction, "field 'ivStoreDirection'", AppCompatImageView.class);
        // Kept so unbind can clear this listener. The fragment's ivStoreDirection field is set to
        // null on its own in unbind.
        viewStoreDirection = view;
        // ButterKnife's debouncing listener drops clicks that arrive before the first one has been
        // dispatched. A fast double tap therefore calls onViewClicked once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor forwards to this one method and passes the
                // clicked view. That method tells the sources apart, for example by view id, so
                // adding a clickable id here also needs a case there.
                target.onViewClicked(v);
            }
        });
        target.ivCallStore = Utils.findRequiredViewAsType(source, R.id.iv_call_store, "field 'ivCallStore'", AppCompatImageView.class);
        target.tvPickupFromLabel = Utils.findRequiredViewAsType(source, R.id.tv_pickup_from_label, "field 'tvPickupFromLabel'", AppCompatTextView.class);
        target.tvDeliveryLabel = Utils.findRequiredViewAsType(source, R.id.tv_deliver_label, "field 'tvDeliveryLabel'", AppCompatTextView.class);
        target.clStoreAddressContainer = Utils.findRequiredViewAsType(source, R.id.cl_store_address_container, "field 'clStoreAddressContainer'", ConstraintLayout.class);
        // The delivery address container is both stored on the fragment and made clickable.
        // Tapping anywhere in the container reaches onViewClicked with this container as the view.
        view = Utils.findRequiredView(source, R.id.cl_delivery_address_container, "field 'clDeliveryAddressContainer' and method 'onViewClicked'");
        target.clDeliveryAddressContainer = Utils.castView(view, R.id.cl_delivery_address_container, "field 'clDeliveryAddressContainer'", ConstraintLayout.class);
        viewDeliveryAddressContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
        view = Utils.findRequiredView(source, R.id.tv_order_detail_btn, "field 'tvOrderDetailBtn' and method 'onViewClicked'");
        // The cast result is dropped, so the fragment gets no field for this button. The cast
        // still enforces that the view is a TextView, and the raw view is kept for its listener.
        Utils.castView(view, R.id.tv_order_detail_btn, "field 'tvOrderDetailBtn'", TextView.class);
        viewOrderDetailBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", AppCompatTextView.class);
        Utils.findRequiredViewAsType(source, R.id.cl_order_id_container, "field 'clOrderIdContainer'", ConstraintLayout.class);
        Utils.findRequiredViewAsType(source, R.id.tv_current_status_label, "field 'tvCurrentStatusLabel'", TextView.class);
        target.ivOrderPlaced = Utils.findRequiredViewAsType(source, R.id.iv_order_placed, "field 'ivOrderPlaced'", ImageView.class);
        target.tvOrderPlacedTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_placed_title, "field 'tvOrderPlacedTitle'", AppCompatTextView.class);
        target.tvOrderPlacedStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_placed_status_desc, "field 'tvOrderPlacedStatusDesc'", AppCompatTextView.class);
        target.tvOrderPlacedStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_placed_status, "field 'tvOrderPlacedStatus'", AppCompatTextView.class);
        target.ivDelivered = Utils.findRequiredViewAsType(source, R.id.iv_delivered, "field 'ivDelivered'", AppCompatImageView.class);
        // findRequiredView with no type argument accepts any View subclass, so vPlaceOrder has no
        // class check, only a presence check.
        target.vPlaceOrder = Utils.findRequiredView(source, R.id.v_place_order, "field 'vPlaceOrder'");
        target.ivFoodProcessing = Utils.findRequiredViewAsType(source, R.id.iv_food_processing, "field 'ivFoodProcessing'", ImageView.class);
        target.tvOrderPreparationTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_preparation_title, "field 'tvOrderPreparationTitle'", AppCompatTextView.class);
        target.tvPreparationStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_preparation_status_desc, "field 'tvPreparationStatusDesc'", AppCompatTextView.class);
        target.tvPreparationStatus = Utils.findRequiredViewAsType(source, R.id.tv_preparation_status, "field 'tvPreparationStatus'", AppCompatTextView.class);
        Utils.findRequiredView(source, R.id.v_order_preparation, "field 'vOrderPreparation'");
        target.ivRiderStatus = Utils.findRequiredViewAsType(source, R.id.iv_rider_status, "field 'ivRiderStatus'", ImageView.class);
        target.tvDeliveryTitle = Utils.findRequiredViewAsType(source, R.id.tv_delivery_title, "field 'tvDeliveryTitle'", AppCompatTextView.class);
        target.tvDeliveryStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_delivery_status_desc, "field 'tvDeliveryStatusDesc'", AppCompatTextView.class);
        target.tvDeliveryStatus = Utils.findRequiredViewAsType(source, R.id.tv_delivery_status, "field 'tvDeliveryStatus'", AppCompatTextView.class);
        Utils.findRequiredViewAsType(source, R.id.iv_order_completed, "field 'ivOrderCompleted'", AppCompatImageView.class);
        Utils.findRequiredViewAsType(source, R.id.iv_order_logo, "field 'ivOrderLogo'", AppCompatImageView.class);
        Utils.findRequiredViewAsType(source, R.id.tv_order_complete_label, "field 'tvOrderCompleteLabel'", AppCompatTextView.class);
        target.tvDeliveryDesc = Utils.findRequiredViewAsType(source, R.id.tv_delivery_desc, "field 'tvDeliveryDesc'", AppCompatTextView.class);
        Utils.findRequiredView(source, R.id.v_order_completed, "field 'vOrderCompleted'");
        Utils.findRequiredViewAsType(source, R.id.iv_rate_order, "field 'ivRateOrder'", AppCompatImageView.class);
        target.clOrderedDeliveredContainer = Utils.findRequiredViewAsType(source, R.id.cl_ordered_delivered_container, "field 'clOrderedDeliveredContainer'", ConstraintLayout.class);
        Utils.findRequiredViewAsType(source, R.id.cl_order_status_info_container, "field 'clOrderStatusInfoContainer'", ConstraintLayout.class);
        target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", AppCompatTextView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", AppCompatTextView.class);
        target.tvDeliveryStoreName = Utils.findRequiredViewAsType(source, R.id.tv_delivery_store_name, "field 'tvDeliveryStoreName'", AppCompatTextView.class);
        target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", AppCompatTextView.class);
        target.clOrderProcessContainer = Utils.findRequiredViewAsType(source, R.id.cl_order_process_container, "field 'clOrderProcessContainer'", ConstraintLayout.class);
        // The refresh button has to be a NeumorphButton. Any other widget under tv_refresh makes
        // castView throw.
        view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
        target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", NeumorphButton.class);
        viewRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.orderStatusDropdown = Utils.findRequiredViewAsType(source, R.id.order_status_dropdown, "field 'orderStatusDropdown'", AppCompatImageView.class);
        // This view is bound only for clicks and is never cast, so any View type is accepted. It
        // is stored only in this binding, not on the fragment.
        view = Utils.findRequiredView(source, R.id.view_dropdown, "field 'viewDropdown' and method 'onViewClicked'");
        viewDropdown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.clExpendOrderStatus = Utils.findRequiredViewAsType(source, R.id.cl_expend_order_status, "field 'clExpendOrderStatus'", ConstraintLayout.class);
        Utils.findRequiredViewAsType(source, R.id.feedback_view, "field 'feedbackView'", ConstraintLayout.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        // The feedback header is stored on the fragment as a ConstraintLayout and also made
        // clickable. The click comes in as this container view.
        view = Utils.findRequiredView(source, R.id.cl_feedback_header_view, "field 'clFeedbackHeaderView' and method 'onViewClicked'");
        target.clFeedbackHeaderView = Utils.castView(view, R.id.cl_feedback_header_view, "field 'clFeedbackHeaderView'", ConstraintLayout.class);
        viewFeedbackHeader = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivDropdown = Utils.findRequiredViewAsType(source, R.id.iv_dropdown, "field 'ivDropdown'", AppCompatImageView.class);
        target.feedbackBottomView = Utils.findRequiredViewAsType(source, R.id.feedback_bottom_view, "field 'feedbackBottomView'", ConstraintLayout.class);
        // The reason selector is a text view that takes clicks. The CustomSpinner looked up next
        // is bound separately and gets no listener here.
        view = Utils.findRequiredView(source, R.id.tv_select_reason, "field 'tvSelectReason' and method 'onViewClicked'");
        target.tvSelectReason = Utils.castView(view, R.id.tv_select_reason, "field 'tvSelectReason'", AppCompatTextView.class);
        viewSelectReason = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.dropdownReason = Utils.findRequiredViewAsType(source, R.id.dropdown_reason, "field 'dropdownReason'", CustomSpinner.class);
        // The send button follows the same pattern as refresh: it must be a NeumorphButton, it is
        // stored on the fragment, and its clicks go to onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", NeumorphButton.class);
        viewSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", AppCompatEditText.class);
        // The field name feedackDiv is used exactly as the fragment declares it. Its id is
        // div_rate, and it has no type check.
        target.feedackDiv = Utils.findRequiredView(source, R.id.div_rate, "field 'feedackDiv'");
        Utils.findRequiredView(source, R.id.v_being_prepared_gray, "field 'vBeingPrepared_gray'");
        // The fragment field tvBeingPreparedCircle is typed as an image view, and the
        // tv_being_prepared id must resolve to an AppCompatImageView.
        target.tvBeingPreparedCircle = Utils.findRequiredViewAsType(source, R.id.tv_being_prepared, "field 'tvBeingPreparedCircle'", AppCompatImageView.class);
        target.ivRiderStatusCircle = Utils.findRequiredViewAsType(source, R.id.iv_rider_status_circle, "field 'ivRiderStatusCircle'", AppCompatImageView.class);
        target.ivOrderPlacedStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_placed_status, "field 'ivOrderPlacedStatus'", AppCompatImageView.class);
        target.vOrderPlacedGray = Utils.findRequiredView(source, R.id.v_order_placed_gray, "field 'vOrderPlacedGray'");
        Utils.findRequiredViewAsType(source, R.id.neu_order_details, "field 'neumorphOrderDetails'", NeumorphCardView.class);

        //ORDER TYPE
        target.rvOrderTypes = Utils.findRequiredViewAsType(source, R.id.rv_order_types, "field 'rvOrderTypes'", RecyclerView.class);
        target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);

        //BLOCK NUMBER
        Utils.findRequiredViewAsType(source, R.id.tv_block_no_heading, "field 'tvBlockNoHeading'", AppCompatTextView.class);
        Utils.findRequiredViewAsType(source, R.id.tv_block_no_des, "field 'tvBlockNoDes'", AppCompatTextView.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", AppCompatTextView.class);
        target.tvSubHeader = Utils.findRequiredViewAsType(source, R.id.tv_sub_header, "field 'tvSubHeader'", AppCompatTextView.class);
        target.tvReyclerHeader = Utils.findRequiredViewAsType(source, R.id.tv_recycler_header, "field 'tvReyclerHeader'", AppCompatTextView.class);
        target.clRatingContainer = Utils.findRequiredViewAsType(source, R.id.cl_rating_container, "field 'clRatingContainer'", ConstraintLayout.class);
        // The navigate-to-store text is the last view that is stored on the fragment and also made
        // clickable. Its listener is removed in unbind through viewNavigateToStore.
        view = Utils.findRequiredView(source, R.id.tv_navigate_to_store, "field 'tvNavigateToStore' and method 'onViewClicked'");
        target.tvNavigateToStore = Utils.castView(view, R.id.tv_navigate_to_store, "field 'tvNavigateToStore'", AppCompatTextView.class);
        viewNavigateToStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
        // The description names only the method, because the fragment has no field for this view.
        // It is reachable only through viewHideDetail, which unbind uses to clear its listener.
        view = Utils.findRequiredView(source, R.id.hide_detail_view, "method 'onViewClicked'");
        viewHideDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back view is also bound only for its click. Its clicks reach onViewClicked the same
        // way as all the others.
        view = Utils.findRequiredView(source, R.id.nib_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local first so the null check and the field clearing work on
        // one consistent reference. The instance field is set to null before any clearing starts.
        TrackOrderStatusFragment target = this.target;
        // A second call finds target already set to null and throws. Each binding instance can
        // therefore be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every fragment field assigned in the constructor is set back to null here. Lookups whose
        // results were dropped left nothing on the fragment, so they have no line here.
        target.tvToolbarTitle = null;
        target.ivStoreDirection = null;
        target.ivCallStore = null;
        target.tvPickupFromLabel = null;
        target.tvDeliveryLabel = null;
        target.clStoreAddressContainer = null;
        target.clDeliveryAddressContainer = null;
        target.vDivider = null;
        target.tvOrderId = null;
        target.tvOrderPrice = null;
        target.ivOrderPlaced = null;
        target.tvOrderPlacedTitle = null;
        target.tvOrderPlacedStatusDesc = null;
        target.tvOrderPlacedStatus = null;
        target.ivDelivered = null;
        target.vPlaceOrder = null;
        target.ivFoodProcessing = null;
        target.tvOrderPreparationTitle = null;
        target.tvPreparationStatusDesc = null;
        target.tvPreparationStatus = null;
        target.ivRiderStatus = null;
        target.tvDeliveryTitle = null;
        target.tvDeliveryStatusDesc = null;
        target.tvDeliveryStatus = null;
        target.tvDeliveryDesc = null;
        target.clOrderedDeliveredContainer = null;
        target.tvStoreAddress = null;
        target.tvStoreName = null;
        target.tvDeliveryStoreName = null;
        target.tvDeliveryAddress = null;
        target.clOrderProcessContainer = null;
        target.tvRefresh = null;
        target.orderStatusDropdown = null;
        target.clExpendOrderStatus = null;
        target.ratingBar = null;
        target.clFeedbackHeaderView = null;
        target.ivDropdown = null;
        target.feedbackBottomView = null;
        target.tvSelectReason = null;
        target.dropdownReason = null;
        target.btnSend = null;
        target.etDescription = null;
        target.feedackDiv = null;
        target.tvBeingPreparedCircle = null;
        target.ivRiderStatusCircle = null;
        target.ivOrderPlacedStatus = null;
        target.vOrderPlacedGray = null;
        target.rvOrderTypes = null;
        target.clContainer = null;
        target.tvHeader = null;
        target.tvSubHeader = null;
        target.tvReyclerHeader = null;
        target.clRatingContainer = null;
        target.tvNavigateToStore = null;

        // Each listener captured the final target parameter, so a view still holding one would
        // keep the fragment reachable. Every clickable view stored in the constructor has its
        // listener set to null before its own field is cleared.
        viewStoreDirection.setOnClickListener(null);
        viewStoreDirection = null;
        viewDeliveryAddressContainer.setOnClickListener(null);
        viewDeliveryAddressContainer = null;
        viewOrderDetailBtn.setOnClickListener(null);
        viewOrderDetailBtn = null;
        viewRefresh.setOnClickListener(null);
        viewRefresh = null;
        viewDropdown.setOnClickListener(null);
        viewDropdown = null;
        viewFeedbackHeader.setOnClickListener(null);
        viewFeedbackHeader = null;
        viewSelectReason.setOnClickListener(null);
        viewSelectReason = null;
        viewSend.setOnClickListener(null);
        viewSend = null;
        viewNavigateToStore.setOnClickListener(null);
        viewNavigateToStore = null;
        viewHideDetail.setOnClickListener(null);
        viewHideDetail = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
