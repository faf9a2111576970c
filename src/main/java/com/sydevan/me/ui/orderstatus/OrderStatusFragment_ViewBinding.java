/*
 * Connects an OrderStatusFragment to the views of its inflated layout. The constructor finds each
 * id under the root view, casts it to the type of the matching fragment field and stores it there.
 * Clickable views also get a debouncing listener that forwards to the fragment's single
 * onViewClicked handler. The binding keeps the fragment and every clickable view in its own fields
 * so unbind can later null each fragment field and detach each listener. Bind once per inflated
 * view on the UI thread, and unbind at most once after that.
 */
package com.sydevan.me.ui.orderstatus;

import android.view.View;

import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.sydevan.me.util.CustomSpinner;
import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ph.egypt.R;

/**
 * Binds layout views and click handlers to OrderStatusFragment; every lookup is required, so a missing id
 * throws during binding.
 */
public class OrderStatusFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind reads it and then sets it to null, and that null is what
     * makes a second unbind throw instead of clearing a detached fragment again.
     */
    public OrderStatusFragment target;

    /**
     * Untyped references to every view that received a click listener, kept because unbind needs
     * them to detach each listener. They are the only handle to the five click views that have no
     * matching field in the fragment.
     */
    public View tvTrackOrderView;
    public View tvSupportEmailView;
    public View btnSendView;
    public View btnSendFailedView;
    public View ivBillingDropdownView;
    public View tvSelectReasonFailedView;
    public View tvSelectReasonView;
    public View ivCallStorePickupView;
    public View tvGtLabelView;
    public View clFeedbackHeaderViewView;
    public View clFeedbackHeaderViewFailedView;
    /**
     * ivCallStoreView, ivHomeView and nibBackView, like the two feedback header fields above, hold
     * views bound only for clicks. If one of these ids is removed from the layout, binding still
     * fails even though the fragment never reads the view.
     */
    public View ivCallStoreView;
    public View ivHomeView;
    public View nibBackView;

    /**
     * Binds in one pass over source, the root of the inflated layout, and must run on the main
     * thread because it touches views. Plain fields are found and cast in one call, while
     * clickable ones are found untyped, then cast, remembered and given a listener. The
     * description string in each lookup names the field or method it serves and appears in the
     * exception message, so a failure points at the exact binding. Fields are assigned as they are
     * found, so a failure midway leaves earlier fields set and later ones null.
     */
    @UiThread
    public OrderStatusFragment_ViewBinding(final OrderStatusFragment target, View source) {
        // Stored before any lookup so unbind can later reach the fragment. The anonymous listeners
        // capture the final parameter rather than this field, so nulling the field alone would not
        // stop them from calling the fragment; that is why unbind also removes every listener.
        this.target = target;

        // Reused for each clickable lookup; it holds only the view currently being wired, and its
        // last value is not read after the constructor returns.
        View view;
        // findRequiredViewAsType looks up the id under source and casts it to the given class in
        // one step. It throws IllegalStateException rather than returning null, so every fragment
        // field is non-null after a successful bind.
        target.feedbackBottomView = Utils.findRequiredViewAsType(source, R.id.feedback_bottom_view, "field 'feedbackBottomView'", ConstraintLayout.class);
        target.feedbackBottomViewFailed = Utils.findRequiredViewAsType(source, R.id.feedback_bottom_view_failed, "field 'feedbackBottomViewFailed'", ConstraintLayout.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", AppCompatTextView.class);
        target.tvStatusFuture = Utils.findRequiredViewAsType(source, R.id.tv_status_future, "field 'tvStatusFuture'", AppCompatTextView.class);
        target.tvDesFuture = Utils.findRequiredViewAsType(source, R.id.tv_des_future, "field 'tvDesFuture'", AppCompatTextView.class);
        target.tvDateFuture = Utils.findRequiredViewAsType(source, R.id.tv_date_future, "field 'tvDateFuture'", AppCompatTextView.class);
        target.ivOrderImageFuture = Utils.findRequiredViewAsType(source, R.id.iv_order_image_future, "field 'ivOrderImageFuture'", AppCompatImageView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", AppCompatTextView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", AppCompatTextView.class);
        // The shimmer placeholders are bound like any other view. The binding sets no visibility
        // or animation state, so the fragment first sees whatever the layout declares.
        target.shimmerDeliveryMock = Utils.findRequiredViewAsType(source, R.id.shimmer_delivery_mock, "field 'shimmerDeliveryMock'", ShimmerFrameLayout.class);
        target.shimmerPaymentMock = Utils.findRequiredViewAsType(source, R.id.shimmer_payment_mock, "field 'shimmerPaymentMock'", ShimmerFrameLayout.class);
        target.shimmerStoreInfoMock = Utils.findRequiredViewAsType(source, R.id.shimmer_storeinfo_mock, "field 'shimmerStoreInfoMock'", ShimmerFrameLayout.class);
        target.rlDeliveryMain = Utils.findRequiredViewAsType(source, R.id.delivery_main, "field 'rlDeliveryMain'", RelativeLayout.class);
        target.rlPaymentInfoMain = Utils.findRequiredViewAsType(source, R.id.payment_info_main, "field 'rlPaymentInfoMain'", RelativeLayout.class);
        target.shimmeritemListMock = Utils.findRequiredViewAsType(source, R.id.shimmer_itemlist_mock, "field 'shimmeritemListMock'", ShimmerFrameLayout.class);
        target.llItemsContainer = Utils.findRequiredViewAsType(source, R.id.ll_items_container, "field 'llItemsContainer'", LinearLayout.class);
        // Clickable views are looked up without a type first, because the untyped view is what
        // gets the listener and is kept for unbind. The description names both the field and the
        // method, so a missing id reports both broken bindings.
        view = Utils.findRequiredView(source, R.id.tv_track_order, "field 'tvTrackOrder' and method 'onViewClicked'");
        // castView checks the view already found against AppCompatTextView and throws with the
        // field description if the layout declares another class at this id.
        target.tvTrackOrder = Utils.castView(view, R.id.tv_track_order, "field 'tvTrackOrder'", AppCompatTextView.class);
        // Kept apart from target.tvTrackOrder because unbind nulls the fragment field first and
        // still needs this reference afterwards to detach the listener.
        tvTrackOrderView = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread has handled
        // the previous one, so a fast double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view funnels into the same fragment method with the clicked view
                // as p0. onViewClicked can tell the sources apart only by that view's id.
                target.onViewClicked(p0);
            }
        });
        // NeumorphCardView comes from the soup.neumorphism library. The lookup checks the exact
        // class hierarchy, so a layout element of another card type at this id makes binding
        // throw.
        target.ncOrderSummaryCont = Utils.findRequiredViewAsType(source, R.id.nc_order_summary_cont, "field 'ncOrderSummaryCont'", NeumorphCardView.class);
        target.ncOrderErrorContainer = Utils.findRequiredViewAsType(source, R.id.nc_order_error_container, "field 'ncOrderErrorContainer'", NeumorphCardView.class);
        target.clOrderStatusContainer = Utils.findRequiredViewAsType(source, R.id.cl_order_status_container, "field 'clOrderStatusContainer'", ConstraintLayout.class);
        target.clOrderStatusContainerFuture = Utils.findRequiredViewAsType(source, R.id.cl_order_status_container_future, "field 'clOrderStatusContainerFuture'", ConstraintLayout.class);
        target.ncSupportContainer = Utils.findRequiredViewAsType(source, R.id.nc_support_container, "field 'ncSupportContainer'", NeumorphCardView.class);
        target.tvOrderSummaryLabel = Utils.findRequiredViewAsType(source, R.id.tv_order_summary_label, "field 'tvOrderSummaryLabel'", AppCompatTextView.class);
        target.tvItemLabel = Utils.findRequiredViewAsType(source, R.id.tv_item_label, "field 'tvItemLabel'", AppCompatTextView.class);
        target.llBillingContainer = Utils.findRequiredViewAsType(source, R.id.ll_billing_container, "field 'llBillingContainer'", LinearLayout.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        target.clPaymentRefund = Utils.findRequiredViewAsType(source, R.id.cl_payment_refund, "field 'clPaymentRefund'", ConstraintLayout.class);
        target.clRatingContainer = Utils.findRequiredViewAsType(source, R.id.cl_rating_container, "field 'clRatingContainer'", ConstraintLayout.class);
        // Both reason dropdowns are cast to CustomSpinner, so the layout at these ids must declare
        // that class or a subclass of it.
        target.dropdownReason = Utils.findRequiredViewAsType(source, R.id.dropdown_reason, "field 'dropdownReason'", CustomSpinner.class);
        target.dropdownReasonFailed = Utils.findRequiredViewAsType(source, R.id.dropdown_reason_failed, "field 'dropdownReasonFailed'", CustomSpinner.class);
        target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", AppCompatEditText.class);
        target.etDescriptionFailed = Utils.findRequiredViewAsType(source, R.id.et_description_failed, "field 'etDescriptionFailed'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_support_email, "field 'tvSupportEmail' and method 'onViewClicked'");
        target.tvSupportEmail = Utils.castView(view, R.id.tv_support_email, "field 'tvSupportEmail'", AppCompatTextView.class);
        tvSupportEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ncStoreContainer = Utils.findRequiredViewAsType(source, R.id.nc_store_container, "field 'ncStoreContainer'", NeumorphCardView.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", AppCompatTextView.class);
        target.tvHeaderFailed = Utils.findRequiredViewAsType(source, R.id.tv_header_failed, "field 'tvHeaderFailed'", AppCompatTextView.class);
        target.tvSubHeader = Utils.findRequiredViewAsType(source, R.id.tv_sub_header, "field 'tvSubHeader'", AppCompatTextView.class);
        target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tvEmptyDes'", AppCompatTextView.class);
        target.tvEmptyDesFailed = Utils.findRequiredViewAsType(source, R.id.tv_empty_des_failed, "field 'tvEmptyDesFailed'", AppCompatTextView.class);
        target.tvSubHeaderFailed = Utils.findRequiredViewAsType(source, R.id.tv_sub_header_failed, "field 'tvSubHeaderFailed'", AppCompatTextView.class);
        target.llopeninghours = Utils.findRequiredViewAsType(source, R.id.ll_openinghours, "field 'llopeninghours'", LinearLayout.class);
        // btnSend and btnSendFailed are wired the same way but to different ids. The fragment
        // receives separate views for the normal and failed feedback forms and can tell them apart
        // only by id.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", NeumorphButton.class);
        btnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send_failed, "field 'btnSendFailed' and method 'onViewClicked'");
        target.btnSendFailed = Utils.castView(view, R.id.btn_send_failed, "field 'btnSendFailed'", NeumorphButton.class);
        btnSendFailedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field name tvReyclerHeader is spelled differently from the id tv_recycler_header.
        // This line is what ties them, so renaming either side needs a matching change here and in
        // unbind.
        target.tvReyclerHeader = Utils.findRequiredViewAsType(source, R.id.tv_recycler_header, "field 'tvReyclerHeader'", AppCompatTextView.class);
        target.rvOrderTypes = Utils.findRequiredViewAsType(source, R.id.rv_order_types, "field 'rvOrderTypes'", RecyclerView.class);
        target.ivDropdown = Utils.findRequiredViewAsType(source, R.id.iv_dropdown, "field 'ivDropdown'", AppCompatImageView.class);
        target.ivDropdownFailed = Utils.findRequiredViewAsType(source, R.id.iv_dropdown_failed, "field 'ivDropdownFailed'", AppCompatImageView.class);
        target.ivLoader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'ivLoader'", AppCompatImageView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", AppCompatTextView.class);
        target.tvErrorStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_error_status_desc, "field 'tvErrorStatusDesc'", AppCompatTextView.class);
        target.tvErrorStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_error_status_title, "field 'tvErrorStatusTitle'", AppCompatTextView.class);
        target.clStoreContainer = Utils.findRequiredViewAsType(source, R.id.cl_store_container, "field 'clStoreContainer'", ConstraintLayout.class);
        // The billing dropdown icon is both a field and a click source, so
        // target.ivBillingDropDown and ivBillingDropdownView end up holding the same view object.
        view = Utils.findRequiredView(source, R.id.iv_billing_dropdown, "field 'ivBillingDropDown' and method 'onViewClicked'");
        target.ivBillingDropDown = Utils.castView(view, R.id.iv_billing_dropdown, "field 'ivBillingDropDown'", AppCompatImageView.class);
        ivBillingDropdownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The failed-form reason selector is bound before the normal one. The lookups are
        // independent, so this order affects only which missing id is reported first.
        view = Utils.findRequiredView(source, R.id.tv_select_reason_failed, "field 'tvSelectReasonFailed' and method 'onViewClicked'");
        target.tvSelectReasonFailed = Utils.castView(view, R.id.tv_select_reason_failed, "field 'tvSelectReasonFailed'", AppCompatTextView.class);
        tvSelectReasonFailedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_reason, "field 'tvSelectReason' and method 'onViewClicked'");
        target.tvSelectReason = Utils.castView(view, R.id.tv_select_reason, "field 'tvSelectReason'", AppCompatTextView.class);
        tvSelectReasonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPaymentMethodName = Utils.findRequiredViewAsType(source, R.id.tv_payment_method_name, "field 'tvPaymentMethodName'", AppCompatTextView.class);
        target.tvPaymentInfoDesc = Utils.findRequiredViewAsType(source, R.id.tv_payment_info_desc, "field 'tvPaymentInfoDesc'", AppCompatTextView.class);
        target.tvGrandTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_grand_total_price, "field 'tvGrandTotalPrice'", AppCompatTextView.class);
        target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", AppCompatTextView.class);
        // The pickup call icon gets its own field and listener, separate from iv_call_store, which
        // is bound further down without a field.
        view = Utils.findRequiredView(source, R.id.iv_call_store_pickup, "field 'ivCallStorePickup' and method 'onViewClicked'");
        target.ivCallStorePickup = Utils.castView(view, R.id.iv_call_store_pickup, "field 'ivCallStorePickup'", AppCompatImageView.class);
        ivCallStorePickupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ncFeedbackView = Utils.findRequiredViewAsType(source, R.id.nc_feedback_view, "field 'ncFeedbackView'", NeumorphCardView.class);
        target.ncFeedbackViewFailed = Utils.findRequiredViewAsType(source, R.id.nc_feedback_view_failed, "field 'ncFeedbackViewFailed'", NeumorphCardView.class);
        // ivdownloadSummary is typed as AppCompatImageButton but gets no click binding here, so
        // any click handling for it must be set up elsewhere.
        target.ivdownloadSummary = Utils.findRequiredViewAsType(source, R.id.iv_download_summary, "field 'ivdownloadSummary'", AppCompatImageButton.class);
        target.tvDeliveryAddressLabel = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address_label, "field 'tvDeliveryAddressLabel'", AppCompatTextView.class);
        target.tvCompleteAddress = Utils.findRequiredViewAsType(source, R.id.tv_complete_address, "field 'tvCompleteAddress'", AppCompatTextView.class);
        target.tvBlockNoHeading = Utils.findRequiredViewAsType(source, R.id.tv_block_no_heading, "field 'tvBlockNoHeading'", AppCompatTextView.class);
        target.tvBlockNoDes = Utils.findRequiredViewAsType(source, R.id.tv_block_no_des, "field 'tvBlockNoDes'", AppCompatTextView.class);
        // The field openingHoursPickup maps to id tv_openinghours_pickup. Names do not follow the
        // ids mechanically, so the description string is the reliable link when searching.
        target.openingHoursPickup = Utils.findRequiredViewAsType(source, R.id.tv_openinghours_pickup, "field 'openingHoursPickup'", AppCompatTextView.class);
        target.tvMainLocation = Utils.findRequiredViewAsType(source, R.id.tv_main_location, "field 'tvMainLocation'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_gt_label, "field 'tvGtLabel' and method 'onViewClicked'");
        target.tvGtLabel = Utils.castView(view, R.id.tv_gt_label, "field 'tvGtLabel'", AppCompatTextView.class);
        tvGtLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOrderErrorTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_error_title, "field 'tvOrderErrorTitle'", AppCompatTextView.class);
        target.tvOrderErrorDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_error_desc, "field 'tvOrderErrorDesc'", AppCompatTextView.class);
        // From here on, views are bound for clicks only. findRequiredView receives just the method
        // description, no fragment field is set, and the reference kept in this class is the only
        // handle to the listener.
        view = Utils.findRequiredView(source, R.id.cl_feedback_header_view, "method 'onViewClicked'");
        clFeedbackHeaderViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_feedback_header_view_failed, "method 'onViewClicked'");
        clFeedbackHeaderViewFailedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_call_store, "method 'onViewClicked'");
        ivCallStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_home, "method 'onViewClicked'");
        ivHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last binding. Since every earlier lookup throws on a missing id, reaching this point
        // means all fields and listeners are in place.
        view = Utils.findRequiredView(source, R.id.nib_back, "method 'onViewClicked'");
        nibBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fragment's fields can still be cleared after this.target is
        // nulled. Nulling it first makes any repeated call fail at the check instead of clearing
        // twice.
        OrderStatusFragment target = this.target;
        // Calling unbind a second time lands here and throws IllegalStateException; callers that
        // may unbind more than once must track that themselves.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        // Every view field set in the constructor is nulled so the fragment stops referencing the
        // old view hierarchy. A field added to the constructor needs a matching line here, or the
        // fragment keeps holding that view.
        target.feedbackBottomView = null;
        target.feedbackBottomViewFailed = null;
        target.tvDate = null;
        target.tvStatusFuture = null;
        target.tvDesFuture = null;
        target.tvDateFuture = null;
        target.ivOrderImageFuture = null;
        target.tvOrderId = null;
        target.tvTime = null;
        target.tvStoreName = null;
        target.tvToolbarTitle = null;
        target.tvStatus = null;
        target.shimmerDeliveryMock = null;
        target.shimmerPaymentMock = null;
        target.shimmerStoreInfoMock = null;
        target.rlDeliveryMain = null;
        target.rlPaymentInfoMain = null;
        target.shimmeritemListMock = null;
        target.llItemsContainer = null;
        // tvTrackOrder and the other click-bound fields are nulled like plain fields. Their
        // listeners are still attached at this point and are removed below through the separately
        // kept views.
        target.tvTrackOrder = null;
        target.ncOrderSummaryCont = null;
        target.ncOrderErrorContainer = null;
        target.clOrderStatusContainer = null;
        target.clOrderStatusContainerFuture = null;
        target.ncSupportContainer = null;
        target.tvOrderSummaryLabel = null;
        target.tvItemLabel = null;
        target.llBillingContainer = null;
        target.ratingBar = null;
        target.clPaymentRefund = null;
        target.clRatingContainer = null;
        target.dropdownReason = null;
        target.dropdownReasonFailed = null;
        target.etDescription = null;
        target.etDescriptionFailed = null;
        target.tvSupportEmail = null;
        target.ncStoreContainer = null;
        target.tvHeader = null;
        target.tvHeaderFailed = null;
        target.tvSubHeader = null;
        target.tvEmptyDes = null;
        target.tvEmptyDesFailed = null;
        target.tvSubHeaderFailed = null;
        target.llopeninghours = null;
        target.btnSend = null;
        target.btnSendFailed = null;
        target.tvReyclerHeader = null;
        target.rvOrderTypes = null;
        target.ivDropdown = null;
        target.ivDropdownFailed = null;
        target.ivLoader = null;
        target.tvDes = null;
        target.tvErrorStatusDesc = null;
        target.tvErrorStatusTitle = null;
        target.clStoreContainer = null;
        target.ivBillingDropDown = null;
        target.tvSelectReasonFailed = null;
        target.tvSelectReason = null;
        target.tvPaymentMethodName = null;
        target.tvPaymentInfoDesc = null;
        target.tvGrandTotalPrice = null;
        target.tvStoreAddress = null;
        target.ivCallStorePickup = null;
        target.ncFeedbackView = null;
        target.ncFeedbackViewFailed = null;
        target.ivdownloadSummary = null;
        target.tvDeliveryAddressLabel = null;
        target.tvCompleteAddress = null;
        target.tvBlockNoHeading = null;
        target.tvBlockNoDes = null;
        target.openingHoursPickup = null;
        target.tvMainLocation = null;
        target.tvGtLabel = null;
        target.tvOrderErrorTitle = null;
        target.tvOrderErrorDesc = null;

        // Each listener is detached before its reference is dropped. The anonymous listeners
        // capture the fragment, so a view that outlives this binding would otherwise keep calling
        // into it and holding it.
        tvTrackOrderView.setOnClickListener(null);
        tvTrackOrderView = null;
        tvSupportEmailView.setOnClickListener(null);
        tvSupportEmailView = null;
        btnSendView.setOnClickListener(null);
        btnSendView = null;
        btnSendFailedView.setOnClickListener(null);
        btnSendFailedView = null;
        ivBillingDropdownView.setOnClickListener(null);
        ivBillingDropdownView = null;
        tvSelectReasonFailedView.setOnClickListener(null);
        tvSelectReasonFailedView = null;
        tvSelectReasonView.setOnClickListener(null);
        tvSelectReasonView = null;
        ivCallStorePickupView.setOnClickListener(null);
        ivCallStorePickupView = null;
        tvGtLabelView.setOnClickListener(null);
        tvGtLabelView = null;
        clFeedbackHeaderViewView.setOnClickListener(null);
        clFeedbackHeaderViewView = null;
        clFeedbackHeaderViewFailedView.setOnClickListener(null);
        clFeedbackHeaderViewFailedView = null;
        ivCallStoreView.setOnClickListener(null);
        ivCallStoreView = null;
        ivHomeView.setOnClickListener(null);
        ivHomeView = null;
        // The last listener removal. After this the binding holds no references, and any further
        // unbind throws at the null check above.
        nibBackView.setOnClickListener(null);
        nibBackView = null;
    }
}

