/*
 * Shows a feedback screen where the user rates an order, picks a reason from a dropdown and writes
 * a description, then submits all of it through a view model. The order comes either from fragment
 * arguments read in onCreate, or, when there are none, from a feedback order list requested in
 * onViewCreated and delivered through the order view model's observers. ButterKnife fills the view
 * fields in onCreateView, and onViewCreated relies on them, so that order must hold. The host
 * captured in onAttach handles back and change-order clicks. updateSubmitButton recomputes the
 * submit button's enabled state and colors from the rating, the reason and the description.
 */
package com.sydevan.me.ui.feedback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.data.model.order.OrderHistoryResponse;
import com.sydevan.me.util.CustomSpinner;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.Locale;

import soup.neumorphism.NeumorphButton;

import app.core.common.support.internal.misc.OrderInfoRepository;
import app.base.core.shared.common.util.DateUtils;
import app.core.lib.shared.common.support.FeedbackReasonAdapter;
import app.core.common.support.internal.misc.OrderDetailsViewModel;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.AppComponentHolder;
import app.core.common.support.internal.misc.ViewUtils;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.AppComponent;
import androidx.lifecycle.MediatorLiveData;
import app.core.common.support.internal.misc.MutableLiveData;
import app.core.common.support.internal.misc.ApiService;
import app.core.common.support.internal.misc.FeedbackTextWatcher;
import androidx.lifecycle.ViewModelProvider;
import app.core.lib.shared.common.support.FeedbackViewModel;
import app.core.lib.shared.common.support.ViewModelFactory;
import app.core.common.shared.util.support.ReasonSelectedListener;
import app.core.common.shared.util.support.RatingChangeListener;
import app.core.common.support.internal.misc.ConsumeTouchListener;
import app.core.common.shared.util.support.SubmitObserver;
import app.core.common.shared.util.support.OrderObserver;
import app.core.common.shared.util.support.OrderHistoryObserver;
import app.core.common.shared.util.support.HistoryObserver;
import app.core.common.shared.util.support.OrderListCallback;

/**
 * Can only be attached to a context that implements FeedbackHost, because onAttach throws
 * otherwise and the click handler calls the host without a null check.
 */
public class FeedbackFragment extends BaseFragment {
    public static final String TAG = FeedbackFragment.class.getName();
    @BindView(R.id.iv_order_image)
    public AppCompatImageView ivOrderImage;
    @BindView(R.id.view_divider)
    public View viewDivider;
    @BindView(R.id.tv_toolbar_title)
    public AppCompatTextView tvToolbarTitle;
    @BindView(R.id.iv_emoji)
    public AppCompatImageView ivEmoji;
    @BindView(R.id.tv_rating_msg)
    public AppCompatTextView tvRatingMsg;
    @BindView(R.id.tv_order_id)
    public AppCompatTextView tvOrderId;
    @BindView(R.id.tv_order_date)
    public AppCompatTextView tvOrderDate;
    @BindView(R.id.tv_order_item_count)
    public AppCompatTextView tvOrderItemCount;
    @BindView(R.id.tv_order_item_desc)
    public AppCompatTextView tvOrderItemDesc;
    @BindView(R.id.tv_order_price)
    public TextView tvOrderPrice;
    @BindView(R.id.tv_order_status)
    public AppCompatTextView tvOrderStatus;
    @BindView(R.id.et_description)
    public AppCompatEditText etDescription;
    @BindView(R.id.dropdown_reason)
    public CustomSpinner dropdownReason;
    @BindView(R.id.tv_select_reason)
    public AppCompatTextView tvSelectReason;
    @BindView(R.id.rating_bar)
    public RatingBar ratingBar;
    @BindView(R.id.tv_change)
    public AppCompatTextView tvChange;
    @BindView(R.id.rb_selection)
    public RadioButton rbSelection;
    @BindView(R.id.rl_order_view)
    public RelativeLayout rlOrderView;
    @BindView(R.id.btn_submit)
    public NeumorphButton btnSubmit;
    /**
     * Created in onViewCreated; the submit click depends on it, so submit cannot work before the
     * view exists.
     */
    public FeedbackViewModel feedbackViewModel;
    public OrderDetailsViewModel orderViewModel;
    /**
     * Filled from the app constants in onViewCreated; when those hold no reasons it stays empty
     * and the spinner gets no adapter.
     */
    public ArrayList<String> reasons;
    /**
     * Set in onAttach and used for back, change-order and rating callbacks.
     */
    public FeedbackHost host;
    /**
     * Comes from the "rating" argument; Bundle.getFloat gives 0 when the key is absent, which
     * leaves the bar empty.
     */
    public float initialRating = 0f;
    /**
     * The "order" argument; it may be null, and it is passed to submitFeedback as it stands.
     */
    public OrderInfo orderInfo;

    /**
     * True only when the fragment was created without a Bundle; onViewCreated then fetches an
     * order list instead of binding a given order.
     */
    public boolean hasNoArguments;
    /**
     * Set from the argument order in onCreate or from the bound item in bindOrder; while it is
     * null the change link does nothing.
     */
    public String orderId;
    /**
     * Passed to bindOrder in the argument branch and sent with every submit; when it is null,
     * bindOrder hides the order card.
     */
    public OrderHistoryList orderHistoryList;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so state must
     * travel in arguments, not constructor parameters.
     */
    public FeedbackFragment() {
    }

    /**
     * Valid only when the reason label no longer shows the select_reason placeholder and the
     * description has non-whitespace text; a reason picked with a description of "   " is still
     * invalid.
     */
    public final boolean isFormValid() {
        return !ViewUtils.getText(tvSelectReason).equals(getString(R.string.select_reason)) && etDescription.getText().toString().trim().length()!=0;
    }

    /**
     * Fills the order card from one history item; a null item or one with a null status hides the
     * card and leaves orderId unchanged.
     */
    public final void bindOrder(OrderHistoryList orderHistoryList) {
        if (orderHistoryList != null && orderHistoryList.getStatus() != null) {

            GlideWrapper.ImageRequest imageRequest = new GlideWrapper.ImageRequest();
            imageRequest.url = orderHistoryList.getImage();
            imageRequest.transformKey = orderHistoryList.getImage();
            imageRequest.errorDrawable = ThemeColors.builder.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
            imageRequest.placeholder = ThemeColors.builder.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
            imageRequest.useCache = true;
            imageRequest.source = 1;
            imageRequest.load(ivOrderImage);

            rlOrderView.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
            tvOrderId.setVisibility(View.VISIBLE);
            // From here orderId follows the bound item, replacing any id taken from the arguments.
            orderId = orderHistoryList.getId();


            // A pending order shows a confirmation notice in place of an id, because it has no
            // reference yet.
            if (orderHistoryList.getStatus() == OrderHistoryList.OrderStatus.PENDING) {
                ViewUtils.setTextRes(tvOrderId, R.string.pending_confirmation);
            } else {
                if (TextUtils.isEmpty(orderHistoryList.getuOrderRef())) {
                    // With no reference the id line is removed, and the divider is made INVISIBLE,
                    // not GONE, so it keeps its space in the layout.
                    tvOrderId.setVisibility(View.GONE);
                    viewDivider.setVisibility(View.INVISIBLE);
                } else {
                    // The label, a space, the uppercased country path, a dash and the reference;
                    // with country path "eg" and reference "1042" this ends in "EG-1042".
                    String sb = tvOrderDate.getContext().getString(R.string.order_id) +
                            " " +
                            AppPreferences.getInstance().getCountryPath().toUpperCase() +
                            "-" +
                            orderHistoryList.getuOrderRef();
                    tvOrderId.setText(sb);
                }
            }
            // The whole formatted date is uppercased, so month abbreviations show in capitals.
            tvOrderDate.setText(DateUtils.formatDate(orderHistoryList.getCreatedAt(), "dd MMM, yyyy").toUpperCase());


            // Locale.ENGLISH keeps the digits Western; a quantity of 2 takes the plural "items"
            // string, while 1 and 0 take the singular "item".
            tvOrderItemCount.setText(String.format(Locale.ENGLISH, "%d %s", orderHistoryList.getQuantity()
                    , orderHistoryList.getQuantity() > 1
                            ? this.tvOrderItemCount.getContext().getString(R.string.items)
                            : this.tvOrderItemCount.getContext().getString(R.string.item)));
            tvOrderItemDesc.setText(orderHistoryList.getName());
            // The price template gets the formatted price and the current currency value as its
            // two arguments.
            tvOrderPrice.setText(String.format(ThemeColors.builder.getInstance(App.context).getString(R.string.txt_product_price),
                    StringUtils.formatPrice(orderHistoryList.getProductPrice()), AppComponent.getInstance().currency.getValue()));

            // Delivered orders use their own status text with a separate value color.
            if (orderHistoryList.getStatus() == OrderHistoryList.OrderStatus.DELIVERED) {
                StringUtils.setLabeledText(tvOrderStatus, getString(R.string.order_status),
                        getString(R.string.colon), orderHistoryList.getStatus().getSt(), tvOrderStatus.getContext().getColor(R.color.c_feedback_order_status),tvOrderStatus.getContext().getColor(R.color.colorDeliverStatusText));
            } else if (orderHistoryList.getStatus() == OrderHistoryList.OrderStatus.ON_THE_WAY && orderHistoryList.getAddress() != null && !StringUtils.isNullOrEmpty(orderHistoryList.getAddress().addressSubType)) {
                // Reached only for ON_THE_WAY orders with a non-empty address subtype; CARHOP and
                // DELIVERY show on_the_way, and every other subtype keeps this ready_for_pickup
                // default.
                String orderStatus = tvOrderStatus.getContext().getString(R.string.ready_for_pickup);
                if (orderHistoryList.getAddress().addressSubType.equalsIgnoreCase("DINEIN")) {
                    orderStatus = tvOrderStatus.getContext().getString(R.string.ready_for_pickup);
                } else if (orderHistoryList.getAddress().addressSubType.equalsIgnoreCase("DRIVETHRU")) {
                    orderStatus = tvOrderStatus.getContext().getString(R.string.ready_for_pickup);
                } else if (orderHistoryList.getAddress().addressSubType.equalsIgnoreCase("STORE")) {
                    orderStatus = tvOrderStatus.getContext().getString(R.string.ready_for_pickup);
                } else if (orderHistoryList.getAddress().addressSubType.equalsIgnoreCase("CARHOP")) {
                    orderStatus = tvOrderStatus.getContext().getString(R.string.on_the_way);
                } else if (orderHistoryList.getAddress().addressSubType.equalsIgnoreCase("DELIVERY")) {
                    orderStatus = tvOrderStatus.getContext().getString(R.string.on_the_way);
                }
                StringUtils.setLabeledText(tvOrderStatus, tvOrderStatus.getContext().getString(R.string.order_status),
                        tvOrderStatus.getContext().getString(R.string.colon), orderStatus, tvOrderStatus.getContext().getColor(R.color.c_feedback_order_status),
                        tvOrderStatus.getContext().getColor(R.color.c_edit_cursor));

            } else {
                // All remaining statuses show the status's own text.
                StringUtils.setLabeledText(tvOrderStatus, getString(R.string.order_status),
                        getString(R.string.colon), orderHistoryList.getStatus().getSt(), tvOrderStatus.getContext().getColor(R.color.c_feedback_order_status), tvOrderStatus.getContext().getColor(R.color.c_edit_cursor));
            }

            rbSelection.setVisibility(View.GONE);

        } else {
            // Without a usable order the card is hidden, but the rest of the form stays usable.
            rlOrderView.setVisibility(View.GONE);
        }
    }

    /**
     * Enables submit when the form is valid or the rating is above zero. A rating of 2 alone
     * enables it; a rating of 0 with a reason but an empty description disables it. Called once in
     * onViewCreated; repeated calls are left to the rating, text and reason listeners.
     */
    public final void updateSubmitButton() {
        if (!(isFormValid() || ratingBar.getRating() > 0f)) {
            btnSubmit.setEnabled(false);
            btnSubmit.setTextColor(ThemeColors.builder.getInstance(App.context).getColor(R.color.c_edit_cursor));
            btnSubmit.setBackgroundColor(ThemeColors.builder.getInstance(App.context).getColor(R.color.c_back_button));
            btnSubmit.setShadowColorDark(ThemeColors.builder.getInstance(App.context).getColor(R.color.c_send_otp_button_shadow));

        } else {
            btnSubmit.setEnabled(true);
            btnSubmit.setTextColor(ThemeColors.builder.getInstance(App.context).getColor(R.color.white));
            btnSubmit.setBackgroundColor(ThemeColors.builder.getInstance(App.context).getColor(R.color.c_edit_cursor));
            btnSubmit.setShadowColorDark(ThemeColors.builder.getInstance(App.context).getColor(R.color.c_red_shadow));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Binds the host before any view exists, so click handlers can call it directly.
        if (context instanceof FeedbackHost) {
            this.host = ((FeedbackHost) context);
        } else {
            throw new IllegalStateException("Host must implement ILocationFragment");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments are read once here, before the view is created, so onViewCreated sees them
            // on its first run.
            initialRating = getArguments().getFloat("rating");
            orderInfo = getArguments().getParcelable("order");
            // An order without an id keeps orderId null, which disables the change link.
            if (orderInfo != null && orderInfo.getId() != null) {
                orderId = orderInfo.getId();
            }

        } else {
            hasNoArguments = true;
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        // Must run before onViewCreated, which uses the bound fields at once.
        ButterKnife.bind(this, view);
        view.setOnTouchListener(ConsumeTouchListener.instance);
        return view;
    }

    /**
     * Reached through the binding's debounced click listeners on the four listed views.
     */
    @OnClick({R.id.nib_back, R.id.rl_reason, R.id.tv_change, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nib_back:
                host.onBack();
                break;
            case R.id.rl_reason:
                // The surrounding row forwards its click so the spinner's dropdown opens from
                // anywhere on the row.
                dropdownReason.performClick();
                break;
            case R.id.tv_change:
                if (orderId != null) {
                    host.onChangeOrder(orderId);
                }
                break;
            // Shows progress before submitting. The observer passed in is expected to end that
            // progress; the integer cast truncates the rating, so 3.5 is sent as 3. The order sent
            // is the one passed in the arguments, else the orderHistoryList bound here.
            case R.id.btn_submit:
                showProgress();
                feedbackViewModel.submitFeedback((int) ratingBar.getRating()
                        , ViewUtils.getInputText(etDescription)
                        , ViewUtils.getText(tvSelectReason)
                        , orderHistoryList
                        , orderInfo
                        , false).observe(this, new SubmitObserver(this));
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(getString(R.string.feedback));
        // The listeners are attached before setRating, so a non-zero initial rating reaches the
        // rating listener as a non-user change.
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        etDescription.addTextChangedListener(new FeedbackTextWatcher(this));
        ratingBar.setRating(initialRating);

        reasons = new ArrayList<>();

        // Each level of the constants chain is checked for null; the adapter and selection
        // listener are set only when at least one reason exists.
        if (AppPreferences.getInstance().getConstants() != null && AppPreferences.getInstance().getConstants().getFeedbackReasons() != null && AppPreferences.getInstance().getConstants().getFeedbackReasons().getReasons() != null) {
            ArrayList<String> fetchedReasons = AppPreferences.getInstance().getConstants().getFeedbackReasons().getReasons();
            if (fetchedReasons != null && fetchedReasons.size() > 0) {
                reasons.addAll(fetchedReasons);
                FeedbackReasonAdapter reasonAdapter = new FeedbackReasonAdapter(getActivity(), R.layout.spinner_custom_feedback_reason, R.id.tv_reason, reasons);
                dropdownReason.setAdapter(reasonAdapter);
                dropdownReason.setOnItemSelectedListener(new ReasonSelectedListener(this));
            }
        }

        // Reuse the view model kept in the store under its default key, or create and store a new one
        ViewModelFactory feedbackFactory = AppComponentHolder.getComponent().feedbackViewModelFactory();
        feedbackViewModel = new ViewModelProvider(this, feedbackFactory).get(FeedbackViewModel.class);

        ViewModelFactory orderFactory = AppComponentHolder.getComponent().orderViewModelFactory();
        orderViewModel = new ViewModelProvider(this, orderFactory).get(OrderDetailsViewModel.class);


        // With no arguments the user must pick an order, so the change link is shown and the list
        // is loaded.
        if (hasNoArguments) {
            tvChange.setVisibility(View.VISIBLE);
            // Called before any data arrives, so the button starts disabled unless an initial
            // rating was given.
            updateSubmitButton();
            // The observers are tied to the view lifecycle, so they stop receiving updates when
            // the view is destroyed.
            orderViewModel.orderHistory.observe(getViewLifecycleOwner(), new OrderHistoryObserver(this));
            orderViewModel.orderData.observe(getViewLifecycleOwner(), new OrderObserver(this));
            showProgress();
            MediatorLiveData<OrderHistoryResponse> orderHistory = orderViewModel.orderHistory;
            OrderInfoRepository repository = orderViewModel.repository;
            // Carries the list result from the callback into orderHistory.
            MutableLiveData liveData = new MutableLiveData<>();
            // A page of -1 skips the request; pages after the first publish the repository's current data first
            if (repository.page != -1) {
                if (repository.page != 1) {
                    // Calling setValue here assumes the main thread, which onViewCreated runs on.
                    liveData.setValue(repository.getCurrentResponse());
                }
                ApiService apiService = repository.dataSource.apiService;
                // Asynchronous request for the repository's current page with the "feedback"
                // filter; OrderListCallback gets the repository and liveData to deliver its
                // result.
                apiService.api.getOrderFeedbackList(repository.page, 0, "feedback").enqueue(new OrderListCallback(repository, liveData));
            }
            // The source is added even when no request was made; liveData then never gets a value
            // from this method.
            orderHistory.addSource(liveData, new HistoryObserver(orderViewModel));
        } else {
            tvChange.setVisibility(View.GONE);
            updateSubmitButton();
            // In the argument branch no fetch happens and the card is bound straight from
            // orderHistoryList.
            bindOrder(this.orderHistoryList);
        }
    }

    /**
     * The hosting activity implements this contract: rating changes, back navigation and a request
     * to choose a different order by id.
     */
    public interface FeedbackHost {
        /**
         * isFromUser tells changes made by the user apart from programmatic ones such as the
         * initial setRating.
         */
        void onRatingChanged(int rating, boolean isFromUser);

        void onBack();

        void onChangeOrder(String orderId);
    }


}
