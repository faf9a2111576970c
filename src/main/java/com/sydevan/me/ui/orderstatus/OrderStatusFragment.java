/*
 * Shows one order's status and runs its feedback forms. onViewCreated builds two view models,
 * sends the order-info request and attaches observer objects that receive this fragment. When an
 * order arrives, bindOrderInfo fills the header, the item rows, the billing rows, the address or
 * store block and one panel chosen by status. Two parallel feedback forms, normal and failed, each
 * have a reason spinner, a description field and a send button. Their enabled state is recomputed
 * by static helpers that take the fragment as an argument. The host activity must implement
 * OrderStatusListener, which onAttach enforces, and every navigation and call-store action goes
 * through it.
 */
package com.sydevan.me.ui.orderstatus;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.JSONObjectDecryptHelper;
import com.sydevan.me.data.model.checkoutApi.Amount;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.lightningpaypopup.Action;
import com.sydevan.me.data.model.lightningpaypopup.LightningPopup;
import com.sydevan.me.util.CustomSpinner;
import com.sydevan.me.util.PopUpType;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.JsonObject;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

import app.core.lib.shared.common.support.OrderStatusEventObserver;
import app.core.common.support.internal.misc.EventBus;
import app.core.lib.shared.common.support.FeedbackSubmitObserver;
import app.base.core.shared.common.util.DateUtils;
import app.core.common.support.internal.misc.OrderFailureObserver;
import app.core.lib.shared.common.support.FeedbackReasonAdapter;
import app.core.lib.shared.common.support.OrderInfoObserver;
import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.lib.shared.common.support.OrderInfoMerger;
import app.core.common.support.internal.misc.ObserverNoOp;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.AppComponentHolder;
import app.core.common.support.internal.misc.TrackOrderTypesAdapter;
import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.ViewUtils;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.ColorCompat;
import app.core.common.support.internal.misc.AppComponent;
import androidx.lifecycle.MediatorLiveData;
import app.core.lib.shared.common.support.OrderStatusFailedTextWatcher;
import app.core.common.support.internal.misc.OrderStatusTextWatcher;
import app.core.common.support.internal.misc.MutableLiveData;
import app.core.common.support.internal.misc.DialogFactory;
import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.lib.shared.common.support.FeedbackState;
import app.core.lib.shared.common.support.ReasonSelectedListener;
import app.core.lib.shared.common.support.FailedReasonSelectedListener;
import app.core.common.support.internal.misc.AppBottomSheet;
import app.core.lib.shared.common.support.TaxInfoClickListener;
import app.core.lib.shared.common.support.ViewModelFactory;
import app.core.common.support.internal.misc.OrderInfoCallback;
import app.common.DialogDismissClickListener;
import app.core.lib.shared.common.support.OrderStatusRepository;
import app.core.lib.shared.common.support.OrderStatusViewModel;
import app.core.lib.shared.common.support.OrderStatusViewModelFactory;
import app.core.lib.shared.common.support.FeedbackViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.core.lib.shared.common.support.OrderInfoEventObserver;
import app.core.lib.shared.common.support.RatingChangeListener;

/**
 * Holds per-order state in public fields (orderInfo, orderId, orderStatus, storePhone,
 * feedbackState). Observer and listener objects built here receive this fragment, so these fields
 * and methods are how they reach it.
 */
public class OrderStatusFragment extends BaseFragment {
    public static final int defaultCode = 0;

    /**
     * Callbacks that the host activity must implement; onAttach throws for any other context, so
     * host is non-null from attach onward.
     */
    public interface OrderStatusListener extends BaseHost {
        /**
         * Receives the current orderId and the status stored by the last bindOrderInfo call; the
         * track-order click calls it after host.onBackPressed.
         */
        void navigateToOrderTracking(String orderId, OrderInfo.OrderStatus orderStatus);

        /**
         * Receives storePhone, which stays null until bindOrderInfo has set it from the order's
         * store.
         */
        void callStore(String phone);

        void onBackPressed();

        /**
         * navigateBack uses this instead of popping the fragment back stack when the
         * isClearBackStack argument was true.
         */
        void onClose();

        void onAmountUpdated(float amount, OrderInfo orderInfo);

    }

    //region Bound views
    @BindView(R.id.feedback_bottom_view)
    public ConstraintLayout feedbackBottomView;

    /**
     * Each view ending in Failed mirrors an unsuffixed view of the normal feedback form; the
     * failed form is made visible in the status branches that bindOrderInfo reaches through
     * ordinals 5 and 6.
     */
    @BindView(R.id.feedback_bottom_view_failed)
    public ConstraintLayout feedbackBottomViewFailed;

    @BindView(R.id.tv_date)
    public AppCompatTextView tvDate;

    /**
     * The views ending in Future belong to the scheduled-order header, which bindOrderInfo shows
     * instead of clOrderStatusContainer when the order's advance time is positive.
     */
    @BindView(R.id.tv_status_future)
    public AppCompatTextView tvStatusFuture;

    @BindView(R.id.tv_des_future)
    public AppCompatTextView tvDesFuture;

    @BindView(R.id.tv_date_future)
    public AppCompatTextView tvDateFuture;

    @BindView(R.id.iv_order_image_future)
    public AppCompatImageView ivOrderImageFuture;

    @BindView(R.id.tv_order_id)
    public AppCompatTextView tvOrderId;

    @BindView(R.id.tv_time)
    public AppCompatTextView tvTime;

    @BindView(R.id.tv_store_name)
    public AppCompatTextView tvStoreName;

    @BindView(R.id.tv_toolbar_title)
    public AppCompatTextView tvToolbarTitle;

    @BindView(R.id.tv_status)
    public AppCompatTextView tvStatus;

    /**
     * The shimmer layouts are loading placeholders; bindOrderInfo hides all four and shows the
     * real delivery, payment, item and store containers.
     */
    @BindView(R.id.shimmer_delivery_mock)
    public ShimmerFrameLayout shimmerDeliveryMock;

    @BindView(R.id.shimmer_payment_mock)
    public ShimmerFrameLayout shimmerPaymentMock;

    @BindView(R.id.shimmer_storeinfo_mock)
    public ShimmerFrameLayout shimmerStoreInfoMock;

    @BindView(R.id.delivery_main)
    public RelativeLayout rlDeliveryMain;

    @BindView(R.id.payment_info_main)
    public RelativeLayout rlPaymentInfoMain;

    @BindView(R.id.shimmer_itemlist_mock)
    public ShimmerFrameLayout shimmeritemListMock;


    @BindView(R.id.ll_items_container)
    public LinearLayout llItemsContainer;


    @BindView(R.id.tv_track_order)
    public AppCompatTextView tvTrackOrder;

    @BindView(R.id.nc_order_summary_cont)
    public NeumorphCardView ncOrderSummaryCont;

    @BindView(R.id.nc_order_error_container)
    public NeumorphCardView ncOrderErrorContainer;

    @BindView(R.id.cl_order_status_container)
    public ConstraintLayout clOrderStatusContainer;

    @BindView(R.id.cl_order_status_container_future)
    public ConstraintLayout clOrderStatusContainerFuture;


    @BindView(R.id.nc_support_container)
    public NeumorphCardView ncSupportContainer;


    @BindView(R.id.tv_order_summary_label)
    public AppCompatTextView tvOrderSummaryLabel;

    @BindView(R.id.tv_item_label)
    public AppCompatTextView tvItemLabel;


    /**
     * Rebuilt from scratch on each bind and toggled open or closed by taps on tv_gt_label or
     * iv_billing_dropdown.
     */
    @BindView(R.id.ll_billing_container)
    public LinearLayout llBillingContainer;


    @BindView(R.id.rating_bar)
    public RatingBar ratingBar;

    @BindView(R.id.cl_payment_refund)
    public ConstraintLayout clPaymentRefund;

    @BindView(R.id.cl_rating_container)
    public ConstraintLayout clRatingContainer;


    /**
     * The spinners are opened through taps on the tv_select_reason labels; a label whose text
     * still equals the select_reason string counts as no reason chosen.
     */
    @BindView(R.id.dropdown_reason)
    public CustomSpinner dropdownReason;

    @BindView(R.id.dropdown_reason_failed)
    public CustomSpinner dropdownReasonFailed;

    @BindView(R.id.et_description)
    public AppCompatEditText etDescription;

    @BindView(R.id.et_description_failed)
    public AppCompatEditText etDescriptionFailed;


    @BindView(R.id.tv_support_email)
    public AppCompatTextView tvSupportEmail;


    @BindView(R.id.nc_store_container)
    public NeumorphCardView ncStoreContainer;

    @BindView(R.id.tv_header)
    public AppCompatTextView tvHeader;

    @BindView(R.id.tv_header_failed)
    public AppCompatTextView tvHeaderFailed;

    @BindView(R.id.tv_sub_header)
    public AppCompatTextView tvSubHeader;

    @BindView(R.id.tv_empty_des)
    public AppCompatTextView tvEmptyDes;

    @BindView(R.id.tv_empty_des_failed)
    public AppCompatTextView tvEmptyDesFailed;


    @BindView(R.id.tv_sub_header_failed)
    public AppCompatTextView tvSubHeaderFailed;

    @BindView(R.id.ll_openinghours)
    public LinearLayout llopeninghours;

    @BindView(R.id.btn_send)
    public NeumorphButton btnSend;


    @BindView(R.id.btn_send_failed)
    public NeumorphButton btnSendFailed;


    @BindView(R.id.tv_recycler_header)
    public AppCompatTextView tvReyclerHeader;

    @BindView(R.id.rv_order_types)
    public RecyclerView rvOrderTypes;


    @BindView(R.id.iv_dropdown)
    public AppCompatImageView ivDropdown;

    @BindView(R.id.iv_dropdown_failed)
    public AppCompatImageView ivDropdownFailed;

    /**
     * While the order is pending, bindOrderInfo spins this image with an endless rotation; any
     * other status clears the animation and hides it.
     */
    @BindView(R.id.iv_loader)
    public AppCompatImageView ivLoader;


    @BindView(R.id.tv_des)
    public AppCompatTextView tvDes;

    @BindView(R.id.tv_error_status_desc)
    public AppCompatTextView tvErrorStatusDesc;

    @BindView(R.id.tv_error_status_title)
    public AppCompatTextView tvErrorStatusTitle;

    @BindView(R.id.cl_store_container)
    public ConstraintLayout clStoreContainer;


    @BindView(R.id.iv_billing_dropdown)
    public AppCompatImageView ivBillingDropDown;

    @BindView(R.id.tv_select_reason_failed)
    public AppCompatTextView tvSelectReasonFailed;

    @BindView(R.id.tv_select_reason)
    public AppCompatTextView tvSelectReason;


    @BindView(R.id.tv_payment_method_name)
    public AppCompatTextView tvPaymentMethodName;


    @BindView(R.id.tv_payment_info_desc)
    public AppCompatTextView tvPaymentInfoDesc;

    @BindView(R.id.tv_grand_total_price)
    public AppCompatTextView tvGrandTotalPrice;


    @BindView(R.id.tv_store_address)
    public AppCompatTextView tvStoreAddress;

    @BindView(R.id.iv_call_store_pickup)
    public AppCompatImageView ivCallStorePickup;


    @BindView(R.id.nc_feedback_view)
    public NeumorphCardView ncFeedbackView;


    @BindView(R.id.nc_feedback_view_failed)
    public NeumorphCardView ncFeedbackViewFailed;


    @BindView(R.id.iv_download_summary)
    public AppCompatImageButton ivdownloadSummary;

    @BindView(R.id.tv_delivery_address_label)
    public AppCompatTextView tvDeliveryAddressLabel;

    @BindView(R.id.tv_complete_address)
    public AppCompatTextView tvCompleteAddress;

    @BindView(R.id.tv_block_no_heading)
    public AppCompatTextView tvBlockNoHeading;

    @BindView(R.id.tv_block_no_des)
    public AppCompatTextView tvBlockNoDes;

    @BindView(R.id.tv_openinghours_pickup)
    public AppCompatTextView openingHoursPickup;

    @BindView(R.id.tv_main_location)
    public AppCompatTextView tvMainLocation;

    @BindView(R.id.tv_gt_label)
    public AppCompatTextView tvGtLabel;

    @BindView(R.id.tv_order_error_title)
    public AppCompatTextView tvOrderErrorTitle;

    @BindView(R.id.tv_order_error_desc)
    public AppCompatTextView tvOrderErrorDesc;

    //endregion

    public String paymentMethodName = "";
    /**
     * paymentMethodName holds the mapped payment name for the trackOrderStatus analytics calls and
     * stays empty when country constants are missing. successDialogShown limits the
     * payment-success sheet to one showing per fragment instance, because bindOrderInfo can run
     * many times.
     */
    public boolean successDialogShown = false;

    // Enables the send button once a reason is selected and a description is entered
    public static void updateSendButtonState(OrderStatusFragment fragment) {
        // A reason counts as chosen only when the label no longer shows the placeholder, and the
        // description must contain non-whitespace. For example, reason chosen with description "
        // " trims to length 0, so the else branch disables the button.
        if (!ViewUtils.getText(fragment.tvSelectReason).equals(fragment.getString(R.string.select_reason))
                && fragment.etDescription.getText().toString().trim().length() != 0) {
            fragment.btnSend.setEnabled(true);
            // These colours give the enabled look; disableSendButton sets the matching disabled
            // colours, so the two methods must be changed together.
            fragment.btnSend.setBackgroundColor(ThemeColors.Companion.getInstance(App.context).getColor(R.color.c_edit_cursor));
            fragment.btnSend.setShadowColorDark(ThemeColors.Companion.getInstance(App.context).getColor(R.color.c_red_shadow));
            fragment.btnSend.setTextColor(ThemeColors.Companion.getInstance(App.context).getColor(R.color.white));
        } else {
            fragment.disableSendButton();
        }
    }

    /**
     * Does the same as updateSendButtonState, but reads and styles only the failed form's label,
     * description and button.
     */
    public static void updateSendFailedButtonState(OrderStatusFragment fragment) {
        if (!ViewUtils.getText(fragment.tvSelectReasonFailed).equals(fragment.getString(R.string.select_reason))
                && fragment.etDescriptionFailed.getText().toString().trim().length() != 0) {
            fragment.btnSendFailed.setEnabled(true);
            fragment.btnSendFailed.setBackgroundColor(ThemeColors.Companion.getInstance(App.context).getColor(R.color.c_edit_cursor));
            fragment.btnSendFailed.setShadowColorDark(ThemeColors.Companion.getInstance(App.context).getColor(R.color.c_red_shadow));
            fragment.btnSendFailed.setTextColor(ThemeColors.Companion.getInstance(App.context).getColor(R.color.white));
        } else {
            fragment.disableSendFailedButton();
        }
    }

    /**
     * The three argument keys must match the keys read in onCreateView; a mismatched key falls
     * back to null or false.
     */
    public static OrderStatusFragment newInstance(String orderId,
                                                  boolean isClearBackStack,
                                                  boolean isBackVisible) {
        OrderStatusFragment orderStatusFragment = new OrderStatusFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putBoolean("isClearBackStack", isClearBackStack);
        args.putBoolean("is_back_visible", isBackVisible);
        orderStatusFragment.setArguments(args);
        return orderStatusFragment;
    }

    /**
     * Collapses both feedback forms and hides their arrows; the header click handlers act only
     * while an arrow is visible, so the forms cannot be reopened afterwards. The arrow rotation is
     * reset to 0 and both headers change to the thanks text, with the customer-care phone
     * formatted into the contact_shorty string. Finally the rating container is hidden.
     */
    public final void showThanksForFeedback() {
        ivDropdown.setVisibility(View.GONE);
        ivDropdownFailed.setVisibility(View.GONE);
        feedbackBottomView.setVisibility(View.GONE);
        feedbackBottomViewFailed.setVisibility(View.GONE);
        ivDropdown.animate().rotation(0);
        ivDropdownFailed.animate().rotation(0);
        tvHeader.setText(getString(R.string.thanks_feedback));
        tvHeaderFailed.setText(getString(R.string.thanks_feedback));
        tvSubHeader.setText(String.format(getString(R.string.contact_shorty), AppPreferences.getInstance().getCustomerCarePhone()));
        tvSubHeaderFailed.setText(String.format(getString(R.string.contact_shorty), AppPreferences.getInstance().getCustomerCarePhone()));
        hideRatingContainer();
    }

    /**
     * Gives the disabled look; onViewCreated calls it so the form starts disabled, and
     * updateSendButtonState calls it whenever validation fails.
     */
    public final void disableSendButton() {
        btnSend.setEnabled(false);
        btnSend.setTextColor(ThemeColors.Companion.getInstance(App.context).getColor(R.color.c_edit_cursor));
        btnSend.setBackgroundColor(ThemeColors.Companion.getInstance(App.context).getColor(R.color.c_back_button));
        btnSend.setShadowColorDark(ThemeColors.Companion.getInstance(App.context).getColor(R.color.c_send_otp_button_shadow));

    }

    /**
     * Disabled style for the failed form's button, with the same colours as disableSendButton.
     */
    public final void disableSendFailedButton() {
        btnSendFailed.setEnabled(false);
        btnSendFailed.setTextColor(ThemeColors.Companion.getInstance(App.context).getColor(R.color.c_edit_cursor));
        btnSendFailed.setBackgroundColor(ThemeColors.Companion.getInstance(App.context).getColor(R.color.c_back_button));
        btnSendFailed.setShadowColorDark(ThemeColors.Companion.getInstance(App.context).getColor(R.color.c_send_otp_button_shadow));

    }

    /**
     * Returns the map's entry for the value, or the value itself when the map is null or has no
     * entry. For example, with a map holding only TOTAL mapped to a label, looking up VAT returns
     * VAT unchanged. Billing rows and the payment method name are labelled through it.
     */
    public final String getMappedValue(HashMap<String, String> hashMap, String value) {
        if (hashMap != null) {
            String keyObj = value;
            if (hashMap.get(value) != null)
                keyObj = hashMap.get(value);
            return keyObj;
        }
        return value;
    }


    public final void hideRatingContainer() {
        clRatingContainer.setVisibility(View.GONE);
    }


    /**
     * Created in onViewCreated; onDetach disposes its repository and bindOrderInfo reads its
     * preferences and lightning popup, so both need this field set.
     */
    public OrderStatusViewModel orderStatusViewModel;
    public FeedbackViewModel feedbackViewModel;
    /**
     * Set at the start of the state section of bindOrderInfo and passed to feedbackViewModel by
     * submitFeedback; it is null if feedback is sent before any order has been bound.
     */
    public OrderInfo orderInfo;
    public TrackOrderTypesAdapter curbSideAdapter;
    /**
     * Read from arguments at first, then replaced by the id the server returns on each bind; the
     * track-order click sends this value to the host.
     */
    public String orderId;
    public String storePhone;
    /**
     * Null until applyFeedbackState or saveFeedbackState assigns it; while it is null, the pending
     * and confirmed branches just show the rating container.
     */
    public FeedbackState feedbackState;
    /**
     * The track-order click reads it for analytics and skips analytics when it is null or has no
     * order reference.
     */
    public OrderInfo currentOrderInfo;

    public OrderInfo.OrderStatus orderStatus;

    public OrderStatusListener host;

    /**
     * Rejects any host that does not implement OrderStatusListener by throwing
     * IllegalStateException, so every later host call can skip a null check.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OrderStatusListener)
            host = (OrderStatusListener) context;
        else
            throw new IllegalStateException("Host must imp");
    }

    /**
     * Decides whether navigateBack closes through the host or pops the back stack, and is one of
     * the three conditions for the payment-success sheet.
     */
    public boolean clearBackStack;

    /**
     * ButterKnife binds the views before anything touches them. When there are no arguments,
     * orderId stays null and clearBackStack stays false.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_status, container, false);

        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
            clearBackStack = getArguments().getBoolean("isClearBackStack");
            getArguments().getBoolean("is_back_visible");
            getArguments().getBoolean("order_failed", false);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Disposes the repository, then replaces the status observer with a no-op observeForever
     * observer. A MediatorLiveData subscribes to its sources only while it has an active observer,
     * so the forever observer keeps its sources subscribed after the fragment is gone.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (orderStatusViewModel != null) {
            orderStatusViewModel.repository.dispose();
            MediatorLiveData<Event<OrderInfo.OrderStatus>> statusEvent = orderStatusViewModel.orderStatusEvent;
            if (statusEvent != null) {
                statusEvent.removeObserver(orderStatusViewModel.statusObserver);
                statusEvent.observeForever(ObserverNoOp.INSTANCE);
            }
        }
    }

    /**
     * requireNonNull throws a NullPointerException if the fragment manager is null when the back
     * stack is popped.
     */
    public void navigateBack() {
        if (clearBackStack) {
            host.onClose();
        } else {
            Objects.requireNonNull(getFragmentManager()).popBackStack();
        }
    }

    /**
     * Dismisses the taxes popup so that it does not stay on screen once the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        DialogFactory.dismissTaxesPopup();
    }

    /**
     * A single handler serves every id in this list; a new clickable view needs its id both here
     * and in the switch, or it is silently ignored.
     */
    @OnClick({R.id.tv_track_order, R.id.tv_select_reason, R.id.tv_select_reason_failed, R.id.tv_support_email, R.id.cl_feedback_header_view, R.id.cl_feedback_header_view_failed, R.id.iv_call_store, R.id.iv_call_store_pickup, R.id.btn_send, R.id.btn_send_failed, R.id.iv_home, R.id.nib_back, R.id.tv_gt_label, R.id.iv_billing_dropdown})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gt_label:
            case R.id.iv_billing_dropdown:
                // The billing list's visibility is the toggle state; an arrow rotated to 180 marks
                // the expanded list and 0 the collapsed one.
                if (llBillingContainer.getVisibility() == View.GONE) {
                    llBillingContainer.setVisibility(View.VISIBLE);
                    ivBillingDropDown.animate().rotation(180.0f);
                } else {
                    llBillingContainer.setVisibility(View.GONE);
                    ivBillingDropDown.animate().rotation(0.0f);
                }
                break;
            case R.id.tv_support_email:
                // Builds an ACTION_SEND email intent with the shown support address as the only
                // recipient, plus a fixed subject and a one-space body, and opens it through a
                // chooser.
                Context context = getActivity();
                String sendTo = tvSupportEmail.getText().toString();
                String subject = " Sample Diner SUPER APP FEEDBACK";
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(sendTo, "sendTo");
                Intrinsics.checkNotNullParameter(subject, "subject");
                Intent intent = new Intent().setAction(Intent.ACTION_SEND);
                // The calling-package extras are written under both the androidx and the older
                // support-library keys, so receivers that read either key find them.
                intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
                intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
                intent.addFlags(524288);
                Activity callingActivity = null;
                Context ctx = context;
                // Unwraps ContextWrapper layers until an Activity or a non-wrapper context is
                // reached; if no Activity is found, callingActivity stays null and the
                // calling-activity extras are skipped.
                while (true) {
                    if (ctx instanceof ContextWrapper && !(ctx instanceof Activity)) {
                        ctx = ((ContextWrapper) ctx).getBaseContext();
                    } else {
                        if (ctx instanceof Activity) {
                            callingActivity = (Activity) ctx;
                        }
                        break;
                    }
                }
                if (callingActivity != null) {
                    ComponentName componentName = callingActivity.getComponentName();
                    intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                    intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                }
                // message/rfc822 marks the content as an email message, which narrows the chooser
                // to apps that handle that type.
                intent.setType("message/rfc822");
                List<String> emails = new ArrayList<>();
                emails.add(sendTo);
                intent.putExtra(Intent.EXTRA_SUBJECT, " Sample Diner SUPER APP FEEDBACK");
                intent.putExtra(Intent.EXTRA_TEXT, (CharSequence) " ");
                // Merges the new recipient with any addresses already in EXTRA_EMAIL; this intent
                // is freshly built with no EXTRA_EMAIL, so the array ends up with exactly one
                // address.
                String[] existingEmails = intent.getStringArrayExtra(Intent.EXTRA_EMAIL);

                String[] allEmails = new String[emails.size() + (existingEmails != null ? existingEmails.length : 0)];
                emails.toArray(allEmails);
                if (existingEmails != null) {
                    System.arraycopy(existingEmails, 0, allEmails, emails.size(), existingEmails.length);
                }

                intent.putExtra(Intent.EXTRA_EMAIL, allEmails);
                intent.setAction(Intent.ACTION_SEND);
                // Removes any stream, clip data and read-URI grant flag, so no attachment or URI
                // permission is sent with the email.
                intent.removeExtra(Intent.EXTRA_STREAM);
                intent.setClipData(null);
                intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(intent, ""));
                break;

            // Both call buttons pass the same storePhone, which bindOrderInfo takes from the
            // store's first phone number.
            case R.id.iv_call_store:
                host.callStore(storePhone);
                break;
            case R.id.iv_call_store_pickup:
                host.callStore(storePhone);
                break;
            // Tapping a visible label opens the matching spinner; the reason listeners set up in
            // onViewCreated are the ones that react to a choice.
            case R.id.tv_select_reason:
                dropdownReason.performClick();
                break;
            case R.id.tv_select_reason_failed:
                dropdownReasonFailed.performClick();
                break;
            // Calls host.onBackPressed before navigating, so the host leaves this screen before
            // opening tracking. requireNonNull throws if the repository is null, and the analytics
            // calls run only when an order reference exists.
            case R.id.tv_track_order:
                host.onBackPressed();
                if (currentOrderInfo != null) {
                    if (!StringUtils.isEmpty(currentOrderInfo.getuOrderRef())) {
                        String orderRef = currentOrderInfo.getuOrderRef();
                        Objects.requireNonNull(orderStatusViewModel.repository);
                        AnalyticsTracker.trackOrderTrack("OrderStatus", orderRef);
                        EventBus.trackDefaultEvent();
                    }
                }

                host.navigateToOrderTracking(orderId, orderStatus);
                break;
            case R.id.nib_back:
                host.onBackPressed();
                break;
            // Taps do nothing while the arrow is hidden, which is the case after
            // showThanksForFeedback. The keyboard is hidden before collapsing so it does not stay
            // open over a hidden field.
            case R.id.cl_feedback_header_view:
                if (ivDropdown.getVisibility() == View.VISIBLE) {
                    if (feedbackBottomView.getVisibility() == View.GONE) {
                        feedbackBottomView.setVisibility(View.VISIBLE);
                        ivDropdown.animate().rotation(180);
                    } else {
                        hideKeyboard();
                        feedbackBottomView.setVisibility(View.GONE);
                        ivDropdown.animate().rotation(0);
                    }
                }
                break;

            case R.id.cl_feedback_header_view_failed:
                if (ivDropdownFailed.getVisibility() == View.VISIBLE) {
                    if (feedbackBottomViewFailed.getVisibility() == View.GONE) {
                        feedbackBottomViewFailed.setVisibility(View.VISIBLE);
                        ivDropdownFailed.animate().rotation(180);
                    } else {
                        hideKeyboard();
                        feedbackBottomViewFailed.setVisibility(View.GONE);
                        ivDropdownFailed.animate().rotation(0);
                    }
                }
                break;


            // The reason is checked first. If it is missing, only the error message is shown, even
            // when the description is also empty, because the description check sits in the else
            // branch. An empty description shows the inline error text and the error background.
            // Feedback is submitted only when both checks pass.
            case R.id.btn_send:
                boolean allGood = true;

                if (ViewUtils.getText(tvSelectReason).equals(getString(R.string.select_reason))) {
                    showErrorMessage(getString(R.string.select_reason), "OrderStatusPage", AppComponent.getInstance().preferences.getLanguage());
                    allGood = false;
                } else if (etDescription.getText().toString().trim().length() == 0) {
                    tvEmptyDes.setVisibility(View.VISIBLE);
                    etDescription.setBackground(ColorCompat.Drawables.getDrawable(getContext(), R.drawable.rating_desc_bg_error));
                    allGood = false;
                }

                if (allGood) {
                    submitFeedback(ViewUtils.getText(tvSelectReason), etDescription.getText().toString().trim());
                }
                break;
            // Performs the same validation as btn_send, but on the failed form's label,
            // description and error views.
            case R.id.btn_send_failed:
                boolean allgoodfailed = true;
                if (ViewUtils.getText(tvSelectReasonFailed).equals(getString(R.string.select_reason))) {
                    showErrorMessage(getString(R.string.select_reason), "OrderStatusPage", AppComponent.getInstance().preferences.getLanguage());
                    allgoodfailed = false;
                } else if (etDescriptionFailed.getText().toString().trim().length() == 0) {
                    tvEmptyDesFailed.setVisibility(View.VISIBLE);
                    etDescriptionFailed.setBackground(ColorCompat.Drawables.getDrawable(getContext(), R.drawable.rating_desc_bg_error));
                    allgoodfailed = false;
                }

                if (allgoodfailed) {
                    submitFeedback(ViewUtils.getText(tvSelectReasonFailed), etDescriptionFailed.getText().toString().trim());
                }

                break;
            case R.id.iv_home:
                navigateBack();
                break;
        }
    }

    /**
     * Shows or hides the order-types header and its recycler together, so they never differ in
     * visibility.
     */
    public final void setOrderTypesVisibility(int visibility) {
        tvReyclerHeader.setVisibility(visibility);
        rvOrderTypes.setVisibility(visibility);
    }

    /**
     * Stores the state before acting on it. submitted takes priority over dismissed: submitted=1
     * shows the thanks text and hides rating; submitted=0 with dismissed=1 only hides rating; both
     * 0 shows rating.
     */
    public final void applyFeedbackState(FeedbackState feedbackState) {
        this.feedbackState = feedbackState;
        if (feedbackState.submitted == 1) {
            showThanksForFeedback();
            hideRatingContainer();
        } else if (feedbackState.dismissed == 1) {
            hideRatingContainer();
        } else {
            showRatingContainer();
        }
    }

    /**
     * Shows the loader, then observes the returned LiveData with the fragment itself as lifecycle
     * owner and hands results to FeedbackSubmitObserver. It sends the last bound orderInfo
     * together with the reason and the trimmed description.
     */
    public final void submitFeedback(String reason, String description) {
        showLoader();
        feedbackViewModel.submitFeedback(null, description, reason, null, orderInfo, false).observe(this, new FeedbackSubmitObserver(this));
    }

    /**
     * true switches to the error layout: the track button, summary label and summary card are
     * hidden and the error card is shown. false does the reverse. The support card is hidden in
     * both cases.
     */
    public final void setSummaryVisibility(boolean flag) {
        tvTrackOrder.setVisibility(flag ? View.GONE : View.VISIBLE);
        tvOrderSummaryLabel.setVisibility(flag ? View.GONE : View.VISIBLE);
        ncOrderSummaryCont.setVisibility(flag ? View.GONE : View.VISIBLE);
        ncOrderErrorContainer.setVisibility(flag ? View.VISIBLE : View.GONE);
        ncSupportContainer.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(getString(R.string.order_status));

        // The order-types widget starts hidden; only the pickup CARHOP branch of bindOrderInfo
        // shows it.
        int visiblity = View.GONE;
        setOrderTypesVisibility(visiblity);
        AppPreferences.getInstance().setPendingPayment(false);

        /************** ViewModel instantiation *******************/
        ViewModelFactory foundFactory = AppComponentHolder.getInstance().getViewModelFactory();
        // feedbackViewModel comes from the shared factory; orderStatusViewModel gets its own
        // factory wrapping a new OrderStatusRepository built from the app component.
        feedbackViewModel = new ViewModelProvider(this, foundFactory).get(FeedbackViewModel.class);


        /****************Order Status View Model**********/
        OrderStatusViewModelFactory viewModelFactory = new OrderStatusViewModelFactory(new OrderStatusRepository(AppComponent.getInstance()));
        orderStatusViewModel = new ViewModelProvider(this, viewModelFactory).get(OrderStatusViewModel.class);

        // init, setScreenName and trackScreenView run before any observer is attached or the
        // request is sent.
        orderStatusViewModel.init(getActivity(), OrderStatusFragment.class.getSimpleName());
        orderStatusViewModel.setScreenName("Order Status");
        orderStatusViewModel.trackScreenView();
        // Order events are observed with the fragment as owner, while the status, feedback-state
        // and failure streams below use the view lifecycle owner.
        orderStatusViewModel.orderInfoEvent.observe(this, new OrderInfoEventObserver(this));
        MediatorLiveData<Event<OrderInfo.OrderStatus>> statusEvent = orderStatusViewModel.orderStatusEvent;
        // The status stream is observed with the view lifecycle owner, so it is removed when the
        // view is destroyed.
        statusEvent.observe(getViewLifecycleOwner(), new OrderStatusEventObserver(this));

        // Loads the saved feedback state for the argument orderId; its result goes to
        // OrderInfoObserver.
        feedbackViewModel.getFeedbackState(orderId).observe(getViewLifecycleOwner(), new OrderInfoObserver(this));

        orderStatusViewModel.failureEvent.observe(getViewLifecycleOwner(), new OrderFailureObserver(this));

        // The loader is shown before the order request is sent.
        showLoader();

        // Fetch the order and feed the result into the view model's order event
        final OrderStatusViewModel vm1 = orderStatusViewModel;
        String orderId = this.orderId;
        MediatorLiveData<Event<OrderInfo>> orderInfoEvent = vm1.orderInfoEvent;
        OrderStatusRepository repository = vm1.repository;
        MutableLiveData<Event<FailureResponse>> failureEvent = vm1.failureEvent;
        Objects.requireNonNull(repository);
        // orderInfoSource is the LiveData the callback receives; the callback also receives
        // failureEvent, which the OrderFailureObserver attached above watches.
        MutableLiveData orderInfoSource = new MutableLiveData<>();
        // The request is enqueued, so the response is handled later by OrderInfoCallback and does
        // not block this method.
        repository.appComponents.apiService.apiClient.getOrderInfo(orderId).enqueue(new OrderInfoCallback(repository, orderInfoSource, failureEvent));
        // Adding the source links the response into orderInfoEvent through OrderInfoMerger, which
        // receives the view model and orderId. The mediator already has the observer added above,
        // so the source is subscribed straight away.
        orderInfoEvent.addSource(orderInfoSource, new OrderInfoMerger(vm1, orderId));

        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

        //init reason spinner

        if (AppPreferences.getInstance().getConstants() != null && AppPreferences.getInstance().getConstants().getFeedbackReasons() != null && AppPreferences.getInstance().getConstants().getFeedbackReasons().getReasons() != null) {
            // The spinners get adapters only when the constants, the feedback reasons and the
            // reason list are all non-null and the list is non-empty; otherwise they are left
            // without adapters.
            ArrayList reasonArrayList = null;
            reasonArrayList = AppPreferences.getInstance().getConstants().getFeedbackReasons().getReasons();

            if (reasonArrayList != null && reasonArrayList.size() > 0) {
                // One copy of the list is shared by both adapters and both selection listeners, so
                // the positions they report refer to the same items.
                ArrayList temp = new ArrayList<>(reasonArrayList);

                FeedbackReasonAdapter adapter;
                adapter = new FeedbackReasonAdapter(
                        getActivity(),
                        R.layout.spinner_custom_feedback_reason, R.id.tv_reason,
                        temp);
                dropdownReason.setAdapter(adapter);

                // ReasonSelectedListener receives the fragment and the list, and therefore has
                // access to the label that updateSendButtonState compares with the placeholder.
                dropdownReason.setOnItemSelectedListener(
                        new ReasonSelectedListener(this, temp));


                FeedbackReasonAdapter adapter2;
                adapter2 = new FeedbackReasonAdapter(
                        getActivity(),
                        R.layout.spinner_custom_feedback_reason, R.id.tv_reason,
                        temp);

                // The failed form gets its own adapter instance over the same copied list, with
                // FailedReasonSelectedListener as its listener.
                dropdownReasonFailed.setAdapter(adapter2);
                dropdownReasonFailed.setOnItemSelectedListener(
                        new FailedReasonSelectedListener(this, temp));

            }
        }

        // Both buttons start disabled; the text watchers are attached after this, so only later
        // edits go through them.
        disableSendButton();
        disableSendFailedButton();

        etDescription.addTextChangedListener(new OrderStatusTextWatcher(this));
        etDescriptionFailed.addTextChangedListener(new OrderStatusFailedTextWatcher(this));

    }

    /**
     * Fills the whole screen from one order. Lists and billing rows are cleared before they are
     * rebuilt, so calling it again does not duplicate rows. It works in this order: header, icon,
     * placeholders, core state, items, billing, order-type block, store and payment, status panel
     * and success sheet. It expects non-null items, amounts, store and payment; the TOTAL row also
     * needs a VAT amount, and delivery orders need an address.
     */
    public final void bindOrderInfo(OrderInfo orderInfo) {
        ThemeColors.Companion themeColors = ThemeColors.Companion;
        View child;
        //scheduled order
        if (orderInfo.getAdvanceTime() > 0) {
            // A positive advance time marks a scheduled order: the future container and date
            // replace the normal status header.
            clOrderStatusContainerFuture.setVisibility(View.VISIBLE);
            clOrderStatusContainer.setVisibility(View.GONE);

            tvDateFuture.setVisibility(View.VISIBLE);
            // The pattern gives day, short month and year, then a bar, then a 12-hour time with an
            // AM/PM marker, in the app's language setting.
            String date = AppHelper.formatDate(orderInfo.getAdvanceTime(), "dd MMM, yyyy | hh:mma", AppPreferences.getInstance().getLanguage());
            tvDateFuture.setText(date);

            String deliveryText = "";

            if (orderInfo.getAddress() != null) {
                if (!StringUtils.isEmpty(orderInfo.getAddress().addressSubType)) {
                    deliveryText = AppHelper.getOrderTypeLabel(orderInfo.getAddress().addressSubType);
                }
            }

            // With no address subtype, deliveryText stays empty and the result begins with a
            // single space before the scheduled text.
            tvStatusFuture.setText(String.format("%s %s", deliveryText, themeColors.getInstance(App.context).getString(R.string.delivery_order_scheduled)));
            if (!StringUtils.isEmpty(orderInfo.getuOrderRef())) {
                tvDesFuture.setVisibility(View.VISIBLE);
                // The resource text is followed by -%s. Country and order reference are passed as
                // format arguments, and the appended placeholder takes the argument left after the
                // resource's own placeholders.
                tvDesFuture.setText(String.format(Locale.ENGLISH, getString(R.string.order_no_future_order) + "-%s", orderInfo.getCountry(), orderInfo.getuOrderRef()));
            } else
                tvDesFuture.setVisibility(View.GONE);
        } else {
            clOrderStatusContainerFuture.setVisibility(View.GONE);
            clOrderStatusContainer.setVisibility(View.VISIBLE);
        }

        // The icon is chosen from the address subtype, ignoring case; any unknown subtype falls
        // back to the delivery icon, and an empty subtype leaves the icon unchanged.
        if (orderInfo.getAddress() != null) {
            if (!StringUtils.isEmpty(orderInfo.getAddress().addressSubType)) {
                String type = orderInfo.getAddress().addressSubType;

                if (type.equalsIgnoreCase("DINEIN"))
                    ivOrderImageFuture.setImageResource(R.drawable.ic_dinein);
                else if (type.equalsIgnoreCase("DRIVETHRU"))
                    ivOrderImageFuture.setImageResource(R.drawable.ic_car);
                else if (type.equalsIgnoreCase("STORE"))
                    ivOrderImageFuture.setImageResource(R.drawable.ic_pickup);
                else if (type.equalsIgnoreCase("CARHOP"))
                    ivOrderImageFuture.setImageResource(R.drawable.ic_carhop);
                else if (type.equalsIgnoreCase("DELIVERY"))
                    ivOrderImageFuture.setImageResource(R.drawable.ic_delivery);
                else ivOrderImageFuture.setImageResource(R.drawable.ic_delivery);
            }
        }

        // Swaps the loading placeholders for the real containers; the block-number views start
        // hidden and only the delivery branch may show them.
        tvBlockNoHeading.setVisibility(View.GONE);
        tvBlockNoDes.setVisibility(View.GONE);
        shimmerDeliveryMock.setVisibility(View.GONE);
        shimmerPaymentMock.setVisibility(View.GONE);
        shimmerStoreInfoMock.setVisibility(View.GONE);
        shimmeritemListMock.setVisibility(View.GONE);
        ivdownloadSummary.setVisibility(View.GONE);
        rlDeliveryMain.setVisibility(View.VISIBLE);
        rlPaymentInfoMain.setVisibility(View.VISIBLE);
        llItemsContainer.setVisibility(View.VISIBLE);
        clStoreContainer.setVisibility(View.VISIBLE);
        tvItemLabel.setVisibility(View.VISIBLE);
        tvGtLabel.setVisibility(View.VISIBLE);
        ivBillingDropDown.setVisibility(View.VISIBLE);
        tvGrandTotalPrice.setVisibility(View.VISIBLE);


        // orderId and orderStatus are replaced with the server's values, so the tracking
        // navigation and the feedback state use the bound order.
        this.orderInfo = orderInfo;
        orderId = orderInfo.getId();
        orderStatus = orderInfo.getStatus();
        if (orderInfo.getStatus() != null) {
            // A pending order gets a disabled track button, a hidden order number and the visible
            // description. The rotation starts for any non-null status, and non-pending orders
            // cancel it just below.
            final boolean isPending = orderInfo.getStatus().equals(OrderInfo.OrderStatus.PENDING);
            tvTrackOrder.setEnabled(!isPending);
            if (isPending)
                tvOrderId.setVisibility(View.GONE);

            tvOrderId.setVisibility(isPending ? View.GONE : View.VISIBLE);
            tvDes.setVisibility(isPending ? View.VISIBLE : View.GONE);

            // The image makes one full turn per second around its own centre and repeats without
            // end.
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setRepeatMode(Animation.RESTART);
            rotate.setDuration(1000);
            ivLoader.startAnimation(rotate);
        }

        // A status other than pending stops the spinner and hides it; this step also requires an
        // attached activity.
        if (orderInfo.getStatus() != null && !orderInfo.getStatus().equals(OrderInfo.OrderStatus.PENDING) && getActivity() != null) {
            if (ivLoader != null) {
                ivLoader.clearAnimation();
                ivLoader.setVisibility(View.GONE);
            }
        }

        List<JsonObject> items = orderInfo.getItems();
        // Item rows are rebuilt only while an activity and a view exist. The label is singular
        // when there is exactly one item and plural otherwise, including for an empty list.
        if (getActivity() != null && getView() != null) {
            llItemsContainer.removeAllViews();

            if (items.size() == 1)
                ViewUtils.setLocalizedText(themeColors, App.context, R.string.item, tvItemLabel);
            else
                ViewUtils.setLocalizedText(themeColors, App.context, R.string.items, tvItemLabel);

            for (int i = 0; i < items.size(); i++) {

                child = LayoutInflater.from(getContext()).inflate(R.layout.item_ordered_product_with_quantity_price, llItemsContainer, false);
                TextView itemNameTV = (AppCompatTextView) child.findViewById(R.id.tv_item_name);
                TextView itemPriceTV = (AppCompatTextView) child.findViewById(R.id.tv_item_price);
                TextView itemQuantityTV = (AppCompatTextView) child.findViewById(R.id.tv_item_quantity);


                // Quantity, free flag, price and name are all read from the item JSON through
                // JSONObjectDecryptHelper.
                itemQuantityTV.setText(String.valueOf(JSONObjectDecryptHelper.getInstance().getQuantity(items.get(i))));
                // Free items show the free text in upper case instead of a price.
                if (JSONObjectDecryptHelper.getInstance().isFreeItem(items.get(i))) {
                    itemPriceTV.setText(getString(R.string.free).toUpperCase());

                } else {
                    // The price is cast to float before formatting and shown with the app currency
                    // code in the txt_product_price format.
                    itemPriceTV.setText(String.format(themeColors.getInstance(App.context).getString(R.string.txt_product_price),
                            StringUtils.formatAmount((float) JSONObjectDecryptHelper.getInstance().getPrice(items.get(i))),
                            AppComponent.getInstance().currency.getCode()));

                }

                itemNameTV.setText(JSONObjectDecryptHelper.getInstance().getName(items.get(i)));

                //add view to container
                llItemsContainer.addView(child);
            }


        }

        // The billing container is cleared even when the rows below are not rebuilt, so missing
        // country constants leave it empty rather than stale.
        List<Amount> amounts = orderInfo.getAmount();
        Amount vat = orderInfo.getVat();
        llBillingContainer.removeAllViews();
        /*add to billing container*/
        if (getActivity() != null && getContext() != null && getView() != null && AppHelper.getCountryConstants() != null && AppHelper.getCountryConstants().getCartAmountHashmap() != null) {

            // typeNames maps amount type codes to display labels through getMappedValue; codes
            // without an entry are shown as they are.
            HashMap<String, String> typeNames = AppHelper.getCountryConstants().getCartAmountHashmap();

            for (int j = 0; j < amounts.size(); j++) {
                Amount amount = amounts.get(j);
                // A TOTAL entry also sets the grand-total text and uses the total layout. Every
                // other type uses the plain billing row layout.
                if (amount.getType().equalsIgnoreCase("TOTAL")) {
                    tvGrandTotalPrice.setText(String.format(themeColors.getInstance(App.context).getString(R.string.txt_product_price),
                            StringUtils.formatAmount(amount.getAmount()),
                            AppComponent.getInstance().currency.getCode()));
                    child = LayoutInflater.from(getContext()).inflate(R.layout.layout_single_item_cart_billing_total, llBillingContainer, false);
                    if (child != null) {
                        TextView itemInfo = child.findViewById(R.id.tv_vat_info);
                        TextView itemAmount = child.findViewById(R.id.tv_vat_value);
                        // The VAT line appears only when the VAT amount is positive; at zero or
                        // below, both of its views are hidden.
                        if (vat.getAmount() > 0.0f) {
                            itemInfo.setVisibility(View.VISIBLE);
                            itemAmount.setVisibility(View.VISIBLE);
                            itemInfo.setText(getMappedValue(typeNames, vat.getType()));
                            itemAmount.setText(String.format(themeColors.getInstance(App.context).getString(R.string.vat_value),
                                    StringUtils.formatAmount(vat.getAmount()),
                                    AppComponent.getInstance().currency.getCode()));
                        } else {
                            itemInfo.setVisibility(View.GONE);
                            itemAmount.setVisibility(View.GONE);
                        }
                    }
                } else
                    child = LayoutInflater.from(getContext()).inflate(R.layout.layout_single_item_cart_billing, llBillingContainer, false);

                // The label and amount fields are filled on whichever layout was inflated, so a
                // TOTAL row shows its own amount as well as the VAT line.
                if (child != null) {
                    TextView itemInfo = child.findViewById(R.id.tv_item_info);
                    TextView itemAmount = child.findViewById(R.id.tv_item_amount);
                    itemAmount.setText(String.format(themeColors.getInstance(App.context).getString(R.string.txt_product_price),
                            StringUtils.formatAmount(amount.getAmount()),
                            AppComponent.getInstance().currency.getCode()));
                    itemInfo.setText(getMappedValue(typeNames, amount.getType()));

                    // An exclusive-tax row with a non-empty sub-tax list gets a visible info icon
                    // whose click handler receives the row label, the amount and the label map.
                    if (amount.getType().equalsIgnoreCase("EXCLUSIVE_TAX")) {
                        if (amount.getSubTaxList() != null && amount.getSubTaxList().size() > 0) {

                            ImageView icTaxInfo = (AppCompatImageView) child.findViewById(R.id.ic_tax_info);
                            icTaxInfo.setVisibility(View.VISIBLE);
                            icTaxInfo.setOnClickListener(new TaxInfoClickListener(this, itemInfo, amount, typeNames));
                        }
                    }
                    llBillingContainer.addView(child);
                }
            }
        }

        // refundAmount stays 0 unless a failure branch below replaces it. The store card,
        // location, hours and location colour are reset first, so every order type starts from the
        // same state.
        float refundAmount = 0f;
        ncStoreContainer.setVisibility(View.GONE);
        tvMainLocation.setVisibility(View.GONE);
        llopeninghours.setVisibility(View.GONE);
        tvMainLocation.setTextColor(tvMainLocation.getContext().getColor(R.color.c_history_des));
        // Order types are compared ignoring case; a type other than the four handled here leaves
        // the reset views as they are.
        if (orderInfo.getOrderType().equalsIgnoreCase("PICKUP")) {
            // Opening hours are shown as the start time, a dash, then the end time.
            openingHoursPickup.setText(orderInfo.getStore().getStartTime() + "-" + orderInfo.getStore().getEndTime());
            ivCallStorePickup.setVisibility(View.VISIBLE);
            tvMainLocation.setVisibility(View.VISIBLE);
            tvMainLocation.setText(orderInfo.getStore().getName());
            tvMainLocation.setTextColor(tvMainLocation.getContext().getColor(R.color.black));
            tvCompleteAddress.setText(orderInfo.getStore().getStoreAddress());
            tvCompleteAddress.setVisibility(View.VISIBLE);
            tvDeliveryAddressLabel.setText(themeColors.getInstance(App.context).getString(R.string.pick_up_address));
            if (orderInfo.getAddress() != null && !StringUtils.isEmpty(orderInfo.getAddress().addressSubType)) {
                // Only the CARHOP subtype shows the order-types widget; every other pickup case
                // hides it again.
                if (orderInfo.getAddress().addressSubType.equalsIgnoreCase("CARHOP")) {
                    int visibility = View.VISIBLE;
                    setOrderTypesVisibility(visibility);
                    // A missing CURB_SIDE_VISIBILITY preference counts as true. When it is false,
                    // the widget is shown but no adapter is set here.
                    if (orderStatusViewModel.repository.appComponents.appPreferences.prefs.getBoolean("CURB_SIDE_VISIBILITY", true)) {
                        List<String> asList = Arrays.asList(getResources().getStringArray(R.array.curb_side_widget_data));
                        List<String> widgetData = new ArrayList<>(asList);
                        curbSideAdapter = new TrackOrderTypesAdapter(widgetData);
                        RecyclerView recyclerView = rvOrderTypes;
                        Context context = recyclerView.getContext();
                        // The curb-side widget scrolls horizontally, in normal item order.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        rvOrderTypes.setAdapter(curbSideAdapter);
                    }

                } else {
                    int visibility = View.GONE;
                    setOrderTypesVisibility(visibility);
                }
            } else {
                int visibility = View.GONE;
                setOrderTypesVisibility(visibility);
            }

        } else if (orderInfo.getOrderType().equalsIgnoreCase("DELIVERY")) {
            // For delivery, the store card stays hidden while the order is pending and appears for
            // any other status.
            ivCallStorePickup.setVisibility(View.GONE);
            llopeninghours.setVisibility(View.GONE);
            if (orderInfo.getStatus() == OrderInfo.OrderStatus.PENDING)
                ncStoreContainer.setVisibility(View.GONE);
            else
                ncStoreContainer.setVisibility(View.VISIBLE);

            ViewUtils.setLocalizedText(themeColors, App.context, R.string.delivery_address, tvDeliveryAddressLabel);
            // The address is formatted from flat number, building name and description; the
            // how-to-reach views appear only when that text is non-empty.
            tvCompleteAddress.setText(String.format(themeColors.getInstance(App.context).getString(R.string.address_format),
                    orderInfo.getAddress().flatNum,
                    orderInfo.getAddress().bldgName,
                    orderInfo.getAddress().description));
            tvCompleteAddress.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(orderInfo.getAddress().howToReach)) {
                tvBlockNoHeading.setVisibility(View.VISIBLE);
                tvBlockNoDes.setVisibility(View.VISIBLE);
                tvBlockNoDes.setText(orderInfo.getAddress().howToReach);
            } else {
                tvBlockNoHeading.setVisibility(View.GONE);
                tvBlockNoDes.setVisibility(View.GONE);
            }
        } else if (orderInfo.getOrderType().equalsIgnoreCase("DINEIN")) {
            // Dine-in and drive-thru both show the store address, name and call button and differ
            // only in the label text.
            tvCompleteAddress.setVisibility(View.VISIBLE);
            tvCompleteAddress.setText(orderInfo.getStore().getStoreAddress());
            ViewUtils.setLocalizedText(themeColors, App.context, R.string.dinein_store_details, tvDeliveryAddressLabel);
            ivCallStorePickup.setVisibility(View.VISIBLE);
            tvMainLocation.setVisibility(View.VISIBLE);
            tvMainLocation.setText(orderInfo.getStore().getName());
            tvMainLocation.setTextColor(tvMainLocation.getContext().getColor(R.color.black));
        } else if (orderInfo.getOrderType().equalsIgnoreCase("DRIVETHRU")) {
            tvCompleteAddress.setVisibility(View.VISIBLE);
            tvCompleteAddress.setText(orderInfo.getStore().getStoreAddress());
            ViewUtils.setLocalizedText(themeColors, App.context, R.string.drive_thru_store, tvDeliveryAddressLabel);
            ivCallStorePickup.setVisibility(View.VISIBLE);
            tvMainLocation.setVisibility(View.VISIBLE);
            tvMainLocation.setText(orderInfo.getStore().getName());
            tvMainLocation.setTextColor(tvMainLocation.getContext().getColor(R.color.black));
        }

        // storePhone is set on every bind and is what both call buttons send to the host.
        storePhone = orderInfo.getStore().getPhone1();
        tvStoreName.setText(orderInfo.getStore().getName());
        tvStoreAddress.setText(orderInfo.getStore().getStoreAddress());

        tvDate.setText(DateUtils.formatDate(orderInfo.getCreatedAt(), "dd MMM, yyyy"));
        tvTime.setText(DateUtils.formatDate(orderInfo.getCreatedAt(), "hh:mm a"));
        // The mapped payment name is shown and also stored for the failure analytics below;
        // without country constants the label keeps its previous text.
        if (AppHelper.getCountryConstants() != null && AppHelper.getCountryConstants().getPaymentMethodHashmap() != null) {
            HashMap<String, String> payMethodHashMap = AppHelper.getCountryConstants().getPaymentMethodHashmap();
            tvPaymentMethodName.setText(getMappedValue(payMethodHashMap, orderInfo.getPayment().getName()));
            paymentMethodName = getMappedValue(payMethodHashMap, orderInfo.getPayment().getName());
        }

        // A payment method id of 0 hides the payment description.
        if (orderInfo.getPayment().getPaymentMethodId() == 0)
            tvPaymentInfoDesc.setVisibility(View.GONE);

        if (orderInfo.getStatus() != null) {
            // The branch is chosen by the enum ordinal, so reordering OrderStatus constants
            // changes which panel each status gets. Ordinals without a case leave the panels from
            // earlier steps.
            switch (orderInfo.getStatus().ordinal()) {
                case 0:
                    showPendingState();
                    break;

                // confirmed states
                case 1:
                // Confirmed branch: hides the failed form, shows the summary layout and the order
                // number, then applies the known feedback state or shows rating.
                case 2:
                case 3:
                case 4:
                case 7:
                    ncFeedbackViewFailed.setVisibility(View.GONE);
                    setSummaryVisibility(false);
                    tvDes.setVisibility(View.GONE);
                    ViewUtils.setLocalizedText(themeColors, App.context, R.string.order_confirmed, tvStatus);
                    tvOrderId.setVisibility(View.VISIBLE);
                    tvOrderId.setText(String.format(Locale.ENGLISH, getString(R.string.order_no) + "-%s", orderInfo.getCountry(), orderInfo.getuOrderRef()));
                    tvPaymentInfoDesc.setVisibility(View.GONE);

                    if (feedbackState != null) {
                        applyFeedbackState(feedbackState);
                    } else {
                        showRatingContainer();
                    }

                    break;

                // order could not be confirmed
                case 5:
                    // The refund is the last entry of the amount list, and 0 when the list is
                    // empty. For example, amounts of 30 and then 33 give a refund of 33.
                    if (orderInfo.getAmount().size() > 0)
                        refundAmount = orderInfo.getAmount().get(orderInfo.getAmount().size() - 1).getAmount();

                    // The refund panel is hidden when the order was paid with the cash method id
                    // and shown for any other method.
                    if (AppPreferences.getInstance().getCashPaymentMethodId() == orderInfo.getPayment().getPaymentMethodId())
                        clPaymentRefund.setVisibility(View.GONE);
                    else clPaymentRefund.setVisibility(View.VISIBLE);

                    setSummaryVisibility(true);
                    tvOrderId.setVisibility(View.VISIBLE);
                    tvOrderId.setText(String.format(Locale.ENGLISH, getString(R.string.order_no) + "-%s", orderInfo.getCountry(), orderInfo.getuOrderRef()));
                    ViewUtils.setLocalizedText(themeColors, App.context, R.string.unable_to_Confirm, tvStatus);
                    ViewUtils.setLocalizedText(themeColors, App.context, R.string.unable_to_Confirm_title, tvOrderErrorTitle);
                    tvOrderErrorDesc.setText(String.format(themeColors.getInstance(App.context).getString(R.string.please_try_again_after_15_minutes_or_call_us_on_600522252), AppPreferences.getInstance().getCallCenterNumber()));

                    tvSupportEmail.setText(AppPreferences.getInstance().getSupportEmail());
                    ncStoreContainer.setVisibility(View.GONE);
                    ncFeedbackViewFailed.setVisibility(View.VISIBLE);
                    ncFeedbackView.setVisibility(View.GONE);


                    setOrderTypesVisibility(View.GONE);
                    // This branch is reported to analytics as CANCELED; the failed branch below is
                    // reported as FAILURE.
                    orderStatusViewModel.trackOrderStatus("CANCELED", orderInfo.getuOrderRef(), "", paymentMethodName);

                    tvErrorStatusTitle.setVisibility(View.GONE);
                    tvErrorStatusDesc.setVisibility(View.VISIBLE);
                    // The refund amount is formatted and a space appended, then appendCurrency
                    // adds the currency; the same string is inserted into the description.
                    String amount = ViewUtils.appendCurrency(AppComponent.getInstance().currency, new StringBuilder().append(StringUtils.formatAmount(refundAmount)).append(" "));
                    tvErrorStatusDesc.setText(String.format(themeColors.getInstance(App.context).getString(R.string.in_case_your_order_is_not_confirmed_we_will_initiate_a_refund_of_39_33_aed_back_to_your_payment_instrument), amount));

                    // Makes the amount bold and black inside the description; it relies on the
                    // amount string appearing unchanged in the formatted text.
                    AppHelper.highlightText(tvErrorStatusDesc, tvErrorStatusDesc.getText().toString(), amount,
                            tvErrorStatusDesc.getContext().getColor(R.color.black), R.font.nunito_bold);
                    ivLoader.setVisibility(View.GONE);
                    tvDes.setVisibility(View.GONE);
                    hideRatingContainer();
                    break;

                // order failed
                case 6:
                    // Same refund rule as the branch above: last amount entry, or 0 when the list
                    // is empty.
                    if (orderInfo.getAmount().size() > 0)
                        refundAmount = orderInfo.getAmount().get(orderInfo.getAmount().size() - 1).getAmount();

                    if (AppPreferences.getInstance().getCashPaymentMethodId() == orderInfo.getPayment().getPaymentMethodId())
                        clPaymentRefund.setVisibility(View.GONE);
                    else clPaymentRefund.setVisibility(View.VISIBLE);

                    // Unlike the branch above, this one hides the order number and shows the
                    // refund-initiated title above the refund description.
                    setSummaryVisibility(true);
                    tvOrderId.setVisibility(View.GONE);

                    ViewUtils.setLocalizedText(themeColors, App.context, R.string.oops_the_order_failed, tvStatus);
                    ViewUtils.setLocalizedText(themeColors, App.context, R.string.unable_to_process_your_order, tvOrderErrorTitle);
                    tvOrderErrorDesc.setText(String.format(themeColors.getInstance(App.context).getString(R.string.please_try_again_after_15_minutes_or_call_us_on_600522252), AppPreferences.getInstance().getCallCenterNumber()));

                    String failedamount = ViewUtils.appendCurrency(AppComponent.getInstance().currency, new StringBuilder().append(StringUtils.formatAmount(refundAmount)).append(" "));
                    tvErrorStatusDesc.setText(String.format(themeColors.getInstance(App.context).getString(R.string.we_have_initiated_a_refund_of_39_33_aed_back_to_your_paymont_instrument_generally_the_refund_takes_4_10_business_days_to_reflect_in_your_account), failedamount));
                    AppHelper.highlightText(tvErrorStatusDesc, tvErrorStatusDesc.getText().toString(), failedamount,
                                tvErrorStatusDesc.getContext().getColor(R.color.black), R.font.nunito_bold);

                    tvSupportEmail.setText(AppPreferences.getInstance().getSupportEmail());
                    ncStoreContainer.setVisibility(View.GONE);
                    ncFeedbackViewFailed.setVisibility(View.VISIBLE);
                    setOrderTypesVisibility(View.GONE);
                    orderStatusViewModel.trackOrderStatus("FAILURE", orderInfo.getuOrderRef(), "", paymentMethodName);
                    ivLoader.setVisibility(View.GONE);
                    tvDes.setVisibility(View.GONE);
                    tvErrorStatusTitle.setVisibility(View.VISIBLE);
                    tvErrorStatusDesc.setVisibility(View.VISIBLE);
                    tvErrorStatusTitle.setText(getString(R.string.refund_initiated));
                    hideRatingContainer();
                    break;

                default:
                    break;

            }
        }

        // Logs the three values that decide whether the success sheet is shown below.
        Log.e("********","showLightningPayDialog: "
                +AppPreferences.getInstance().prefs.getBoolean("SINGLE_PAY_ORDER", false)
                +","
                +successDialogShown
                +","
                +clearBackStack);

        // The SUCCESS popup is fetched on every bind, even when the sheet is not shown.
        LightningPopup lightningPopup = orderStatusViewModel.getLightningPopup(PopUpType.SUCCESS);

        // The sheet needs all three: the SINGLE_PAY_ORDER preference, no earlier showing, and a
        // fragment opened with isClearBackStack.
        if (AppPreferences.getInstance().prefs.getBoolean("SINGLE_PAY_ORDER", false) && !successDialogShown && clearBackStack) {
            // The flag is set before the activity check, so if the activity is null the sheet is
            // skipped and never tried again by this instance.
            successDialogShown  = true;
            AppPreferences.getInstance().setPendingPayment(false);

            FragmentActivity fsa = getActivity();
            if (fsa != null) {
                AppBottomSheet bs = new AppBottomSheet(fsa);
                bs.setContentView(R.layout.layout_payment_success_dialog);
                bs.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                TextView success_tv = (AppCompatTextView) bs.findViewById(R.id.tv_success_msg);
                TextView woohoo_tv = (AppCompatTextView) bs.findViewById(R.id.tv_woohoo);
                TextView gotit_tv = (AppCompatTextView) bs.findViewById(R.id.tv_got_it);
                woohoo_tv.setText(lightningPopup.getTitle());
                // The button text is the title of the popup's first action, so the action list
                // must not be empty.
                gotit_tv.setText(((Action) lightningPopup.getAction().get(0)).getTitle());

                LottieAnimationView lottie_view = (LottieAnimationView) bs.findViewById(R.id.lottie_view);

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                spannableStringBuilder.append(lightningPopup.getDescription());
                success_tv.setText(spannableStringBuilder);

                lottie_view.playAnimation();

                // The button only dismisses the sheet.
                gotit_tv.setOnClickListener(new DialogDismissClickListener(bs));

                //Analytic Purpose
                AnalyticsTracker.logEvent("PaymentSuccess", ViewUtils.createBundle("action", "View"));

                // A PaymentSuccess analytics event with action View is logged just before the
                // sheet is shown.
                bs.show();
            }
        }

    }

    /**
     * Shows the pending text and the spinning loader with the summary layout and hides the failed
     * form; rating follows the stored feedback state, as in the confirmed branch.
     */
    public final void showPendingState() {
        tvStatus.setText(ThemeColors.Companion.getInstance(App.context).getString(R.string.pending_confirmation));
        ivLoader.setVisibility(View.VISIBLE);
        tvDes.setText(ThemeColors.Companion.getInstance(App.context).getString(R.string.we_are_waiting_for_the_restaurant_to_confirm_your_order));
        setSummaryVisibility(false);
        ncFeedbackViewFailed.setVisibility(View.GONE);

        if (feedbackState != null) {
            applyFeedbackState(feedbackState);
        } else {
            showRatingContainer();
        }
    }

    /**
     * Creates the state on first use, tagged with the current orderId, then merges the new flags
     * into it and saves it through feedbackViewModel. Both flags are sticky: once 1, a later call
     * never resets them to 0.
     */
    public void saveFeedbackState(boolean isGivenFeedback, boolean isFeedbackGiven) {
        if (feedbackState == null) {
            feedbackState = new FeedbackState();
            feedbackState.orderId = orderId;
        }

        // submitted becomes 1 when isFeedbackGiven is true or it was already 1.
        feedbackState.submitted = isFeedbackGiven || feedbackState.submitted == 1 ?
                1 : 0;
        // dismissed becomes 1 when it was already 1, when submitted is now 1, or when
        // isGivenFeedback is true. Starting from no state, (true, false) gives submitted 0 and
        // dismissed 1, and (false, true) gives 1 and 1.
        feedbackState.dismissed = feedbackState.dismissed == 1 ?
                1 : feedbackState.submitted == 1 ?
                1 : isGivenFeedback ?
                1 : 0;

        feedbackViewModel.saveFeedbackState(feedbackState);
    }

    /**
     * Shows the rating container; showPendingState, the confirmed branch and applyFeedbackState
     * call it when feedback is neither submitted nor dismissed.
     */
    public final void showRatingContainer() {
        clRatingContainer.setVisibility(View.VISIBLE);
    }
}
