/*
 * Shows the live state of one order: a static map with store and delivery markers joined by a
 * drawn arc, a collapsible list of status steps, store or delivery address details, and a feedback
 * form with rating, reason and description. Arguments from newInstance are read in onCreate, and
 * onViewCreated builds the two view models and wires the feedback controls. onActivityCreated adds
 * a child map fragment whose onMapReady callback stores the map, starts loadOrderInfo and observes
 * status updates. Rendering reads the shared orderInfo field: bindOrderDetails resets the map and
 * labels from it and hands the status to showOrderStatus for the expanded steps or to
 * toggleOrderStatus for the collapsed summary. Actions that leave the screen go to the hosting
 * activity through ITrackOrderStatusHost, and onStop detaches the status observer.
 */
package com.sydevan.me.ui.home.menu.track_order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.ui.custonviews.MySupportMapFragment;
import com.sydevan.me.util.CustomSpinner;
import com.sydevan.me.util.OrderConstants$TrackOrderFor;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import soup.neumorphism.NeumorphButton;

import app.core.common.support.internal.misc.AppComponentHolder;
import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.CheckoutPresenter;
import app.core.common.support.internal.misc.DataManager;
import app.base.core.shared.common.util.DateUtils;
import app.core.common.support.internal.misc.DisplayUtils;
import app.core.common.shared.support.classes.FeedbackRequest;
import app.core.common.shared.support.classes.FeedbackStatusObserver;
import app.core.common.shared.support.classes.FeedbackTextWatcher;
import app.core.lib.shared.common.support.FeedbackViewModel;
import app.core.common.support.internal.misc.FragmentTransactionHelper;
import app.core.common.support.internal.misc.ImageLoader;
import app.core.common.support.internal.misc.ObserverNoOp;
import app.core.common.support.internal.misc.ConsumeTouchListener;
import app.core.common.support.internal.misc.LocationResultListener;
import app.core.common.support.internal.misc.OrderInfoCallback;
import app.core.common.shared.support.classes.OrderInfoObserver;
import app.core.common.shared.support.classes.OrderInfoSourceObserver;
import app.core.common.support.internal.misc.RatingChangeListener;
import app.core.common.shared.support.classes.ReasonSelectedListener;
import app.core.lib.shared.common.support.FeedbackReasonAdapter;
import app.core.common.shared.support.classes.SphericalUtils;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.TrackOrderFailureObserver;
import app.core.common.shared.support.classes.TrackOrderRefreshListener;
import app.core.common.support.internal.misc.TrackOrderStatusObserver;
import app.core.common.support.internal.misc.TrackOrderTypesAdapter;
import app.core.common.support.internal.misc.TrackOrderViewModel;
import app.core.common.support.internal.misc.TrackOrderViewModelFactory;
import app.core.common.support.internal.misc.ViewUtils;

/**
 * Implements OnMapReadyCallback so the map fragment added in onActivityCreated can hand back its
 * GoogleMap. Every marker and polyline call depends on that callback having run first, because
 * googleMap stays null until then.
 */
public class TrackOrderStatusFragment extends BaseFragment implements OnMapReadyCallback {

    public static final int DEFAULT_VALUE = 0;

    /**
     * All view fields below are filled by ButterKnife.bind in onCreateView and are null before
     * that, so no method touching them may run before the view exists.
     */
    @BindView(R.id.cl_container)
    public ConstraintLayout clContainer;
    @BindView(R.id.feedback_bottom_view)
    public ConstraintLayout feedbackBottomView;
    @BindView(R.id.div_rate)
    public View feedackDiv;
    @BindView(R.id.cl_feedback_header_view)
    public ConstraintLayout clFeedbackHeaderView;
    @BindView(R.id.tv_sub_header)
    public AppCompatTextView tvSubHeader;
    @BindView(R.id.tv_header)
    public AppCompatTextView tvHeader;
    @BindView(R.id.cl_rating_container)
    public ConstraintLayout clRatingContainer;
    @BindView(R.id.rating_bar)
    public RatingBar ratingBar;
    @BindView(R.id.tv_recycler_header)
    public AppCompatTextView tvReyclerHeader;
    @BindView(R.id.rv_order_types)
    public RecyclerView rvOrderTypes;
    /**
     * Its text is compared with the select_reason string in updateSendButtonState and in the
     * btn_send click branch. While it still equals that string, no reason counts as chosen and the
     * send button stays disabled.
     */
    @BindView(R.id.tv_select_reason)
    public AppCompatTextView tvSelectReason;
    @BindView(R.id.et_description)
    public AppCompatEditText etDescription;
    @BindView(R.id.btn_send)
    public NeumorphButton btnSend;
    @BindView(R.id.tv_toolbar_title)
    public AppCompatTextView tvToolbarTitle;
    @BindView(R.id.tv_order_id)
    public AppCompatTextView tvOrderId;
    @BindView(R.id.tv_order_price)
    public AppCompatTextView tvOrderPrice;
    @BindView(R.id.tv_order_placed_title)
    public AppCompatTextView tvOrderPlacedTitle;
    @BindView(R.id.tv_order_placed_status_desc)
    public AppCompatTextView tvOrderPlacedStatusDesc;
    @BindView(R.id.tv_order_placed_status)
    public AppCompatTextView tvOrderPlacedStatus;
    @BindView(R.id.cl_ordered_delivered_container)
    public ConstraintLayout clOrderedDeliveredContainer;
    @BindView(R.id.cl_order_process_container)
    public ConstraintLayout clOrderProcessContainer;
    @BindView(R.id.iv_order_placed_status)
    public AppCompatImageView ivOrderPlacedStatus;
    @BindView(R.id.v_order_placed_gray)
    public View vOrderPlacedGray;
    @BindView(R.id.iv_order_placed)
    public ImageView ivOrderPlaced;
    @BindView(R.id.tv_being_prepared)
    public AppCompatImageView tvBeingPreparedCircle;
    @BindView(R.id.v_place_order)
    public View vPlaceOrder;
    @BindView(R.id.iv_delivered)
    public AppCompatImageView ivDelivered;
    @BindView(R.id.tv_preparation_status_desc)
    public AppCompatTextView tvPreparationStatusDesc;
    @BindView(R.id.iv_rider_status)
    public ImageView ivRiderStatus;
    @BindView(R.id.tv_navigate_to_store)
    public AppCompatTextView tvNavigateToStore;
    @BindView(R.id.order_status_dropdown)
    public AppCompatImageView orderStatusDropdown;
    @BindView(R.id.cl_expend_order_status)
    public ConstraintLayout clExpendOrderStatus;
    @BindView(R.id.tv_delivery_status)
    public AppCompatTextView tvDeliveryStatus;
    @BindView(R.id.iv_rider_status_circle)
    public AppCompatImageView ivRiderStatusCircle;
    @BindView(R.id.tv_delivery_status_desc)
    public AppCompatTextView tvDeliveryStatusDesc;
    @BindView(R.id.tv_preparation_status)
    public AppCompatTextView tvPreparationStatus;
    @BindView(R.id.iv_food_processing)
    public ImageView ivFoodProcessing;
    @BindView(R.id.tv_order_preparation_title)
    public AppCompatTextView tvOrderPreparationTitle;
    @BindView(R.id.tv_delivery_title)
    public AppCompatTextView tvDeliveryTitle;
    @BindView(R.id.tv_pickup_from_label)
    public AppCompatTextView tvPickupFromLabel;
    @BindView(R.id.tv_deliver_label)
    public AppCompatTextView tvDeliveryLabel;
    @BindView(R.id.tv_delivery_desc)
    public AppCompatTextView tvDeliveryDesc;
    @BindView(R.id.iv_store_direction)
    public AppCompatImageView ivStoreDirection;
    @BindView(R.id.tv_store_address)
    public AppCompatTextView tvStoreAddress;
    @BindView(R.id.tv_store_name)
    public AppCompatTextView tvStoreName;
    @BindView(R.id.cl_store_address_container)
    public ConstraintLayout clStoreAddressContainer;
    @BindView(R.id.tv_delivery_address)
    public AppCompatTextView tvDeliveryAddress;
    @BindView(R.id.iv_call_store)
    public AppCompatImageView ivCallStore;
    @BindView(R.id.tv_delivery_store_name)
    public AppCompatTextView tvDeliveryStoreName;
    @BindView(R.id.cl_delivery_address_container)
    public ConstraintLayout clDeliveryAddressContainer;
    @BindView(R.id.iv_dropdown)
    public AppCompatImageView ivDropdown;
    /**
     * Its label switches to home_main once the order is DELIVERED, and the tv_refresh click branch
     * then sends the user home instead of refreshing.
     */
    @BindView(R.id.tv_refresh)
    public NeumorphButton tvRefresh;
    @BindView(R.id.dropdown_reason)
    public CustomSpinner dropdownReason;
    /**
     * Hidden until a refresh tap, which makes it visible and slides it across the screen width and
     * back as a progress hint.
     */
    @BindView(R.id.v_divider)
    public View vDivider;

    /**
     * Set in onAttach to the attached context; the cast there succeeds or throws, so after attach
     * this is never null.
     */
    public ITrackOrderStatusHost host;
    /**
     * Taken from the "orderId" argument and used to load the order, load and build feedback, and
     * request refreshes; it stays null if the argument is missing.
     */
    public String orderId;
    /**
     * Only passed back to the host in onOrderFailed so the host knows which flow the failed order
     * belongs to.
     */
    public OrderConstants$TrackOrderFor trackOrderFor;
    /**
     * Filled from the "data" argument when present. toggleOrderStatus and several click branches
     * return early while it or its status is null, but bindOrderDetails, showOrderStatus and the
     * marker helpers dereference it directly, so they must only run once it is set.
     */
    public OrderInfo orderInfo;
    /**
     * Recomputed from the store location on every bindOrderDetails call; addStoreMarker and
     * openMapsNavigation do nothing while it is null.
     */
    public LatLng storeLatLng;
    /**
     * Null until onMapReady; fitMapToMarkers, addDeliveryMarker, addStoreMarker and the arc
     * drawing all call it without a null check.
     */
    public GoogleMap googleMap;
    public TrackOrderViewModel trackOrderViewModel;
    /**
     * False until the first bindOrderDetails call, which sets it and toggles the status panel
     * once; later binds leave the panel as the user left it.
     */
    public boolean statusInitialized = false;

    /**
     * Built only for curbside (CARHOP) pickup orders from the curb_side_widget_data string array.
     */
    public TrackOrderTypesAdapter curbSideAdapter;
    /**
     * Mirrors the markers currently on the map so fitMapToMarkers can frame them. It is always
     * cleared together with googleMap.clear(), which keeps the list in step with what is drawn.
     */
    public List<Marker> markers = new ArrayList<>();

    public FeedbackViewModel feedbackViewModel;
    /**
     * Created lazily by updateFeedbackRequest on first use, bound to orderId at that moment, and
     * then reused so its flags accumulate across calls.
     */
    public FeedbackRequest feedbackRequest;

    /**
     * Packs the arguments read back in onCreate. The status is stored as its getSt() string and
     * only when non-null; no "data" entry is written here, so orderInfo starts null unless a
     * caller adds it to the bundle.
     */
    public static TrackOrderStatusFragment newInstance(String orderId, OrderHistoryList.OrderStatus orderStatus,
                                                       OrderConstants$TrackOrderFor orderFor) {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putSerializable("order_for", orderFor);
        if (orderStatus != null)
            args.putString("order_status", orderStatus.getSt());

        TrackOrderStatusFragment fragment = new TrackOrderStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fails fast with IllegalArgumentException when the context does not implement
     * ITrackOrderStatusHost, so every later host call can assume a host exists.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ITrackOrderStatusHost) {
            host = (ITrackOrderStatusHost) context;
        } else {
            throw new IllegalArgumentException("host must implement ITrackOrderStatusHost");
        }
    }


    /**
     * Each key is read only if present, so a missing key leaves its field at null instead of
     * overwriting it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("data")) {
                orderInfo = getArguments().getParcelable("data");
            }
            if (getArguments().containsKey("orderId")) {
                orderId = getArguments().getString("orderId");
            }
            if (getArguments().containsKey("order_status")) {
                getArguments().getString("order_status");
            }
            if (getArguments().containsKey("order_for")) {
                trackOrderFor = (OrderConstants$TrackOrderFor) getArguments().getSerializable("order_for");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.track_order_status_fragment, container, false);
        ButterKnife.bind(this, view);
        view.setOnTouchListener(ConsumeTouchListener.instance);
        return view;
    }

    /**
     * Adds a fresh MySupportMapFragment into fl_map_container through the child fragment manager,
     * commits it, and only then asks for the map asynchronously; onMapReady receives the result.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentManager childFragmentManager = getChildFragmentManager();
        SupportMapFragment mapFragment =  new MySupportMapFragment();
        FragmentTransactionHelper helper = new FragmentTransactionHelper(childFragmentManager);
        helper.add(R.id.fl_map_container, mapFragment, null, FragmentTransactionHelper.OP_ADD);
        helper.commit();
        mapFragment.getMapAsync(this);
    }

    /**
     * Runs after onViewCreated has created trackOrderViewModel, which both loadOrderInfo and the
     * status observer below depend on.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        prepareMap();
        // Stored before loadOrderInfo so any later marker drawing finds a map. All gestures and
        // the map toolbar are turned off, making the map a fixed picture whose camera is moved
        // only by fitMapToMarkers.
        this.googleMap = googleMap;
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        this.googleMap.getUiSettings().setAllGesturesEnabled(false);

        showProgressDialog();

        loadOrderInfo();

        // Observes with the activity as lifecycle owner rather than the fragment, so onStop
        // removes the view model's status observer explicitly to stop updates reaching this
        // fragment's views.
        trackOrderViewModel.statusLiveData.observe(getActivity(), new TrackOrderViewModel.StatusObserver(this));
    }

    /**
     * Builds both view models scoped to this fragment's ViewModelStore, so they survive
     * configuration changes but not removal of the fragment. The feedback model comes from the app
     * component's factory; the tracking model gets a CheckoutPresenter over the DataManager
     * singleton.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TrackOrderStatusFragment.this.tvToolbarTitle.setText(getString(R.string.track_order));

        // The reason header and list stay hidden until bindOrderDetails finds a curbside pickup
        // order.
        setReasonVisibility(View.GONE);
        feedbackViewModel = new ViewModelProvider(getViewModelStore(),
                AppComponentHolder.getComponent().viewModelFactory())
                .get(FeedbackViewModel.class);
        CheckoutPresenter presenter = new CheckoutPresenter(DataManager.getInstance());
        TrackOrderViewModelFactory factory = new TrackOrderViewModelFactory(presenter);

        trackOrderViewModel = new ViewModelProvider(getViewModelStore(), factory)
                .get(TrackOrderViewModel.class);
        trackOrderViewModel.setScreenName("Track Order");
        trackOrderViewModel.init(getActivity(), TrackOrderStatusFragment.class.getSimpleName());

        // Failures are observed with the fragment itself as owner, while the feedback status below
        // uses the view lifecycle owner.
        trackOrderViewModel.failureLiveData.observe(this, new TrackOrderFailureObserver(this));

        // Feedback for orderId starts loading as soon as the view exists, independent of the map
        // and of the order info request.
        feedbackViewModel.loadFeedback(orderId)
                .observe(getViewLifecycleOwner(), new FeedbackStatusObserver(this));

        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

        // Each link of the preferences chain is checked for null; if any is missing, or the reason
        // list is empty, the spinner gets no adapter and no selection listener.
        if (AppPreferences.getInstance().getConstants() != null &&
                AppPreferences.getInstance().getConstants().getFeedbackReasons() != null &&
                AppPreferences.getInstance().getConstants().getFeedbackReasons().getReasons() != null) {
            ArrayList<String> reasons = AppPreferences.getInstance().getConstants().getFeedbackReasons().getReasons();
            if (reasons != null && reasons.size() > 0) {
                // One copy of the reason list is shared by the adapter and the selection listener,
                // so a selected position maps to the same string in both.
                ArrayList<String> reasonList = new ArrayList<>(reasons);
                FeedbackReasonAdapter reasonsArrayAdapter = new FeedbackReasonAdapter(getActivity(), R.layout.spinner_custom_feedback_reason, R.id.tv_reason, reasonList);
                dropdownReason.setAdapter(reasonsArrayAdapter);

                dropdownReason.setOnItemSelectedListener(new ReasonSelectedListener(this, reasonList));
            }
        }

        // The send button starts disabled because neither a reason nor a description exists yet;
        // FeedbackTextWatcher handles later edits of the description.
        disableSendButton();
        etDescription.addTextChangedListener(new FeedbackTextWatcher(this));
    }

    /**
     * Added only by the btn_send branch after it gives an empty description the error background;
     * the next edit of any kind restores the normal rating_desc_bg background.
     */
    public TextWatcher descriptionWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            etDescription.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rating_desc_bg));
        }
    };

    /**
     * Calls cancel on the view model's presenter, then swaps the status observer for
     * ObserverNoOp.INSTANCE registered with observeForever. Status updates stop reaching this
     * fragment's views while it is stopped, but the LiveData still has an active observer. Both
     * steps are skipped if the view model was never created.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (trackOrderViewModel != null) {
            trackOrderViewModel.presenter.cancel();
            if (trackOrderViewModel.statusLiveData != null) {
                trackOrderViewModel.statusLiveData.removeObserver(trackOrderViewModel.statusObserver);
                trackOrderViewModel.statusLiveData.observeForever(ObserverNoOp.INSTANCE);
            }
        }
    }

    /**
     * Collapses the feedback form and hides its arrow. Because the cl_feedback_header_view click
     * branch only acts while ivDropdown is visible, hiding it here makes later header taps do
     * nothing. The sub header formats contact_shorty with the email from AppPreferences.
     */
    public final void showFeedbackThanks() {
        ivDropdown.setVisibility(View.GONE);
        feedbackBottomView.setVisibility(View.GONE);
        ivDropdown.animate().rotation(0);
        clFeedbackHeaderView.setVisibility(View.VISIBLE);
        feedackDiv.setVisibility(View.GONE);
        tvHeader.setText(getString(R.string.thanks_feedback));
        tvSubHeader.setText(String.format(getString(R.string.contact_shorty), AppPreferences.getInstance().getEmail()));
        hideRatingContainer();
    }

    public final void prepareMap() {

    }

    /**
     * Enables the send button only when a reason is selected and a description is entered.
     */
    public static void updateSendButtonState(TrackOrderStatusFragment fragment) {
        // A description made only of whitespace counts as empty because of trim(), so typing
        // spaces never enables sending.
        if (ViewUtils.getText(fragment.tvSelectReason).equals(fragment.getString(R.string.select_reason)) || fragment.etDescription.getText().toString().trim().length() == 0) {
            fragment.disableSendButton();
        } else {
            // Enabled styling uses white text on c_edit_cursor, the reverse of the disabled look
            // set in disableSendButton; every color is resolved through ThemeColors for the
            // application context.
            fragment.btnSend.setEnabled(true);
            fragment.btnSend.setTextColor(ThemeColors.Companion.forContext(App.appContext).getColor(R.color.white));
            fragment.btnSend.setBackgroundColor(ThemeColors.Companion.forContext(App.appContext).getColor(R.color.c_edit_cursor));
            fragment.btnSend.setShadowColorDark(ThemeColors.Companion.forContext(App.appContext).getColor(R.color.c_red_shadow));
        }
    }

    /**
     * Turns the button off and applies the disabled colors. It is used both for the initial state
     * and by updateSendButtonState whenever a reason or description is missing.
     */
    public final void disableSendButton() {
        btnSend.setEnabled(false);
        btnSend.setTextColor(ThemeColors.Companion.forContext(App.appContext).getColor(R.color.c_edit_cursor));
        btnSend.setBackgroundColor(ThemeColors.Companion.forContext(App.appContext).getColor(R.color.c_back_button));
        btnSend.setShadowColorDark(ThemeColors.Companion.forContext(App.appContext).getColor(R.color.c_send_otp_button_shadow));
    }


    /**
     * Switches the status panel between two layouts. Expanding shows every step through
     * showOrderStatus. Collapsing rewrites the single summary row (tvOrderPlacedTitle, its
     * description and status views) to show only the latest status.
     */
    public final void toggleOrderStatus() {
        if (clExpendOrderStatus.getVisibility() == View.GONE) {
            vOrderPlacedGray.setVisibility(View.VISIBLE);
            clExpendOrderStatus.setVisibility(View.VISIBLE);
            vPlaceOrder.setVisibility(View.VISIBLE);
            // Rotating the arrow to 180 marks the expanded state, and the collapse branch sets it
            // back to 0. The visibility change above happens even when orderInfo is still null.
            orderStatusDropdown.animate().rotation(180);

            if (orderInfo == null || orderInfo.getStatus() == null) {
                return;
            }
            showOrderStatus(orderInfo.getStatus());
        } else {
            hideKeyboard();
            orderStatusDropdown.animate().rotation(0);
            vPlaceOrder.setVisibility(View.GONE);
            vOrderPlacedGray.setVisibility(View.GONE);
            clExpendOrderStatus.setVisibility(View.GONE);
            if (orderInfo == null || orderInfo.getStatus() == null) {
                return;
            }

            String statusTitle = "";
            String statusDesc = "";
            // CONFIRMED returns right after showOrderConfirmed, skipping the shared tail below.
            // FAILURE, DELIVERED and CANCELED reuse showOrderStatus and leave statusTitle empty.
            // For example, READY sets only the title, so statusDesc stays "" and the tail hides
            // the description and makes the status view INVISIBLE, keeping its space.
            switch (orderInfo.getStatus()) {
                case CONFIRMED:
                    showOrderConfirmed();
                    return;
                case BEING_PREPARED:
                    statusTitle = getString(R.string.being_prepared);
                    statusDesc = getString(R.string.being_prepared_desc);
                    ivOrderPlaced.setImageResource(R.drawable.ic_being_prepared_new);
                    break;
                case READY:
                    statusTitle = getString(R.string.food_is_ready);
                    ivOrderPlaced.setImageResource(R.drawable.ic_being_prepared_new);
                    break;
                case ON_THE_WAY:
                    // getOrderType is compared case-insensitively and must be non-null here.
                    // "DELIVERY" gets on_the_way, and every other type gets ready_for_pickup.
                    statusTitle = getString(orderInfo.getOrderType().equalsIgnoreCase("DELIVERY") ? R.string.on_the_way : R.string.ready_for_pickup);
                    if (orderInfo.getOrderType().equalsIgnoreCase("PICKUP") || orderInfo.getOrderType().equalsIgnoreCase("DINEIN") || orderInfo.getOrderType().equalsIgnoreCase("DRIVETHRU")) {
                        ivOrderPlaced.setImageResource(R.drawable.ic_on_the_way_new);
                        tvOrderPlacedStatusDesc.setText(getString(R.string.pickup_order_desc));
                    } else {
                        tvOrderPlacedStatusDesc.setText(getString(R.string.delivery_desc_status));
                        ivOrderPlaced.setImageResource(R.drawable.ic_on_the_way_selected);
                    }
                    break;
                case FAILURE:
                case DELIVERED:
                case CANCELED:
                    showOrderStatus(orderInfo.getStatus());
                    break;
            }
            // The summary title always uses the disabled text size. Whether the description shows
            // is decided only by statusDesc, not by text set earlier in the switch.
            tvOrderPlacedTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.track_order_status_disabled_text_size));
            tvOrderPlacedTitle.setText(statusTitle);
            if (!StringUtils.isNullOrEmpty(statusDesc)) {
                tvOrderPlacedStatusDesc.setVisibility(View.VISIBLE);
                tvOrderPlacedStatusDesc.setText(statusDesc);
                tvOrderPlacedStatus.setVisibility(View.GONE);
            } else {
                tvOrderPlacedStatusDesc.setVisibility(View.GONE);
                tvOrderPlacedStatus.setVisibility(View.INVISIBLE);
            }
            tvOrderPlacedStatus.setEnabled(true);
        }
    }

    /**
     * Returns silently when the fragment has no activity or view, so a late retry after the view
     * is gone does nothing.
     */
    public final void loadOrderInfo() {
        if (getActivity() == null || getView() == null) {
            return;
        }
        // When online, each call starts a request for orderId whose callback posts into a new
        // MutableLiveData. That LiveData is merged into orderInfoLiveData with addSource through
        // OrderInfoSourceObserver, and orderInfoLiveData is then observed with OrderInfoObserver.
        // Every call adds a fresh source and a fresh observer.
        if (StringUtils.isNetworkAvailable()) {
            showLoader();
            TrackOrderViewModel viewModel = trackOrderViewModel;
            MutableLiveData<Event<OrderInfo>> orderInfoData = new MutableLiveData<>();
            viewModel.presenter.appComponents.apiService.apiClient.getOrderInfo(orderId)
                    .enqueue(new OrderInfoCallback(viewModel.presenter, orderInfoData, viewModel.failureLiveData));
            viewModel.orderInfoLiveData.addSource(orderInfoData, new OrderInfoSourceObserver(viewModel, orderId));
            trackOrderViewModel.orderInfoLiveData.observe(this, new OrderInfoObserver(this));
        } else {
            // When offline, a snackbar offers a retry that calls loadOrderInfo again, so the
            // network check runs again before any request is made.
            AppHelper.showCustomizeSnackbar(getActivity(), clContainer, getString(R.string.no_network_error_msg), "TrackOrderStatusPage", new LocationResultListener() {
                @Override
                public void onRetry() {
                    loadOrderInfo();
                }
            });
        }
    }

    public final void hideRatingContainer() {
        clRatingContainer.setVisibility(View.GONE);
    }

    /**
     * Frames every tracked marker; with an empty list the camera does not move. Two or more
     * markers use their bounds with 80 dp padding converted to pixels. A single marker gives
     * bounds collapsed to one point, so the camera centers on it at the fixed zoom instead,
     * because bounds fitting has no area to work with.
     */
    public void fitMapToMarkers() {
        if (markers.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Marker marker : markers) {
                builder.include(marker.getPosition());
            }
            LatLngBounds bounds = builder.build();
            // For example, after bindOrderDetails adds the store marker and then the delivery
            // marker, the second fit sees two markers and takes the bounds branch, showing both
            // pins.
            if (markers.size() > 1) {
                int padding = DisplayUtils.dpToPx(80, App.appContext);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding); // offset from edges of the map in pixels
                googleMap.animateCamera(cameraUpdate);
            } else {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 34);
                googleMap.animateCamera(cameraUpdate);
            }
        }
    }

    /**
     * Builds a map query URI of the form "q=loc:<lat>,<lng> (<store name>)" and opens it with
     * ACTION_VIEW, leaving the choice of app to the system. With storeLatLng at (1.5, 2.5) and
     * store name "Main", the query part reads "loc:1.5,2.5 (Main)". Nothing happens before
     * bindOrderDetails has set storeLatLng.
     */
    public void openMapsNavigation() {
        if (storeLatLng != null) {
            StringBuilder builder = new StringBuilder("http://maps.google.com/maps?q=");
            builder.append("loc:")
                    .append(storeLatLng.latitude)
                    .append(",")
                    .append(storeLatLng.longitude)
                    .append(" (")
                    .append(orderInfo.getStore().getName())
                    .append(")");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(builder.toString()));
            startActivity(intent);
        }
    }

    /**
     * Marks the first step as done with a tick and shows the in-progress container. The
     * BEING_PREPARED and READY branches of showOrderStatus also call it, so every later status
     * also shows the confirmed step as done.
     */
    public final void showOrderConfirmed() {
        ivOrderPlaced.setImageResource(R.drawable.ic_order_confirmed_new);
        tvOrderPlacedTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.track_order_status_disabled_text_size));
        tvOrderPlacedTitle.setText(getString(R.string.order_confirmed));
        tvOrderPlacedStatusDesc.setVisibility(View.GONE);
        tvOrderPlacedStatus.setVisibility(View.VISIBLE);
        tvOrderPlacedStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.ic_white_tick), null, null, null);
        tvOrderPlacedStatus.setEnabled(true);
        clOrderedDeliveredContainer.setVisibility(View.GONE);
        clOrderProcessContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Both flags are sticky: once 1 they stay 1. reasonFlag becomes 1 when a reason is selected
     * now or earlier; feedbackFlag becomes 1 when it was already set, when reasonFlag is 1, or
     * when isRated is true. For example, calls (true,false), then (false,true), then (false,false)
     * give feedback 1/reason 0, then 1/1, then still 1/1. The request is saved after every call.
     */
    public void updateFeedbackRequest(boolean isRated, boolean isReasonSelected) {
        if (feedbackRequest == null) {
            feedbackRequest = new FeedbackRequest();
            feedbackRequest.orderId = orderId;
        }

        feedbackRequest.reasonFlag = feedbackRequest.reasonFlag == 1 ? 1 : (isReasonSelected ? 1 : 0);
        feedbackRequest.feedbackFlag = feedbackRequest.feedbackFlag == 1 ? 1 : (feedbackRequest.reasonFlag == 1 ? 1 : (isRated ? 1 : 0));

        feedbackViewModel.saveFeedbackRequest(feedbackRequest);
    }

    /**
     * Draws the expanded step view for one status. ivOrderPlacedStatus is made visible before the
     * null check, and the DELIVERED branch hides it again.
     */
    public final void showOrderStatus(OrderInfo.OrderStatus orderStatus) {
        ivOrderPlacedStatus.setVisibility(View.VISIBLE);
        if (orderStatus == null) return;
        switch (orderStatus) {
            case CONFIRMED:
                showOrderConfirmed();
                break;
            // Marks the preparation step as the active one with enabled size and color, and shows
            // its description instead of its status label.
            case BEING_PREPARED:
                tvBeingPreparedCircle.setImageResource(R.drawable.ic_done_status);
                tvOrderPreparationTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.track_order_status_enabled_text_size));
                tvOrderPreparationTitle.setTextColor(getResources().getColor(R.color.colorTrackOrderEnabledText, null));
                tvOrderPreparationTitle.setText(R.string.being_prepared);
                tvPreparationStatus.setVisibility(View.GONE);
                tvPreparationStatusDesc.setVisibility(View.VISIBLE);

                ImageLoader.with(ivFoodProcessing).load(R.drawable.ic_being_prepared_new).into(ivFoodProcessing);
                clOrderedDeliveredContainer.setVisibility(View.GONE);
                clOrderProcessContainer.setVisibility(View.VISIBLE);
                showOrderConfirmed();
                break;
            case ON_THE_WAY:
                ivRiderStatusCircle.setImageResource(R.drawable.ic_done_status);
                tvDeliveryTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.track_order_status_enabled_text_size));
                tvDeliveryTitle.setTextColor(getResources().getColor(R.color.colorTrackOrderEnabledText, null));

                tvBeingPreparedCircle.setImageResource(R.drawable.ic_done_status);
                // The last step's label and icon depend on order type. DINEIN and DRIVETHRU always
                // read ready_for_pickup. PICKUP reads on_the_way only for a CARHOP address
                // subtype, DELIVERY always reads on_the_way, and any other type uses the same
                // CARHOP test as PICKUP. For example, a PICKUP order whose address subtype is
                // "carhop" shows on_the_way with the on-the-way icon.
                if (orderInfo.getOrderType().equalsIgnoreCase("DINEIN")) {
                    tvDeliveryTitle.setText(getString(R.string.ready_for_pickup));
                    ivRiderStatus.setImageResource(R.drawable.ic_ready_for_dine_in);
                } else if (orderInfo.getOrderType().equalsIgnoreCase("DRIVETHRU")) {
                    tvDeliveryTitle.setText(getString(R.string.ready_for_pickup));
                    ivRiderStatus.setImageResource(R.drawable.ic_ready_for_pickup);
                } else if (orderInfo.getOrderType().equalsIgnoreCase("PICKUP")) {
                    if (orderInfo.getAddress() != null && !StringUtils.isNullOrEmpty(orderInfo.getAddress().addressSubType)
                            && orderInfo.getAddress().addressSubType.equalsIgnoreCase("CARHOP")) {
                        tvDeliveryTitle.setText(getString(R.string.on_the_way));
                        ivRiderStatus.setImageResource(R.drawable.ic_on_the_way_new);
                    } else {
                        tvDeliveryTitle.setText(getString(R.string.ready_for_pickup));
                        ivRiderStatus.setImageResource(R.drawable.ic_ready_for_pickup);
                    }
                } else if (orderInfo.getOrderType().equalsIgnoreCase("DELIVERY")) {
                    tvDeliveryTitle.setText(getString(R.string.on_the_way));
                    ivRiderStatus.setImageResource(R.drawable.ic_on_the_way_new);
                } else {
                    if (orderInfo.getAddress() != null && !StringUtils.isNullOrEmpty(orderInfo.getAddress().addressSubType)
                            && orderInfo.getAddress().addressSubType.equalsIgnoreCase("CARHOP")) {
                        tvDeliveryTitle.setText(getString(R.string.on_the_way));
                        ivRiderStatus.setImageResource(R.drawable.ic_on_the_way_new);
                    } else {
                        tvDeliveryTitle.setText(getString(R.string.ready_for_pickup));
                        ivRiderStatus.setImageResource(R.drawable.ic_ready_for_pickup);
                    }
                }
                tvDeliveryDesc.setVisibility(View.VISIBLE);
                tvDeliveryStatus.setVisibility(View.GONE);
                tvDeliveryStatusDesc.setVisibility(View.VISIBLE);
                // PICKUP, DINEIN and DRIVETHRU share the pickup description; every other type gets
                // the delivery one.
                if (orderInfo.getOrderType().equalsIgnoreCase("PICKUP") || orderInfo.getOrderType().equalsIgnoreCase("DINEIN") || orderInfo.getOrderType().equalsIgnoreCase("DRIVETHRU"))
                    tvDeliveryStatusDesc.setText(getString(R.string.pickup_order_desc));
                else
                    tvDeliveryStatusDesc.setText(getString(R.string.delivery_desc_status));
                clOrderedDeliveredContainer.setVisibility(View.GONE);
                clOrderProcessContainer.setVisibility(View.VISIBLE);
                // a picked-up order also shows the preparation step as done
            case READY:
                // Reached directly for READY and through fall-through from ON_THE_WAY. It shows
                // the preparation step as done with a white tick and the done label, and shows the
                // confirmed step through showOrderConfirmed.
                tvBeingPreparedCircle.setImageResource(R.drawable.ic_done_status);
                tvOrderPreparationTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.track_order_status_disabled_text_size));
                tvOrderPreparationTitle.setText(R.string.food_is_ready);
                tvOrderPreparationTitle.setTextColor(getResources().getColor(R.color.colorTrackOrderEnabledText, null));
                tvPreparationStatusDesc.setVisibility(View.INVISIBLE);
                tvPreparationStatus.setVisibility(View.VISIBLE);
                tvPreparationStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.ic_white_tick), null, null, null);
                tvPreparationStatus.setText(getString(R.string.done));
                tvPreparationStatus.setEnabled(true);
                ImageLoader.with(ivFoodProcessing).load(R.drawable.ic_being_prepared_new).into(ivFoodProcessing);
                clOrderedDeliveredContainer.setVisibility(View.GONE);
                clOrderProcessContainer.setVisibility(View.VISIBLE);
                showOrderConfirmed();
                break;
            // Shows the failure message, leaves the screen through host.onBackPressed, then
            // reports the failure with trackOrderFor and the order id, so the host decides where
            // the user ends up.
            case CANCELED:
            case FAILURE:
                showErrorMessage(getString(R.string.oops_the_order_failed),
                        "TrackOrderStatusPage", DataManager.getInstance().preferences.getLanguage());
                host.onBackPressed();
                host.onOrderFailed(trackOrderFor, orderInfo.getOrderId());
                break;
            // Switches to the delivered layout. tvRefresh is relabeled so the refresh branch goes
            // home, and the delivery text is deliver_on followed by the creation time formatted as
            // "dd MMM yyyy" in Locale.ENGLISH.
            case DELIVERED:
                ivRiderStatusCircle.setImageResource(R.drawable.ic_done_status);
                ivOrderPlacedStatus.setVisibility(View.INVISIBLE);
                tvRefresh.setText(getString(R.string.home_main));
                tvOrderPlacedStatus.setVisibility(View.VISIBLE);
                ivDelivered.setVisibility(View.VISIBLE);
                tvDeliveryDesc.setText(String.format(Locale.ENGLISH, "%s %s ",
                        getString(R.string.deliver_on), DateUtils.formatDate(orderInfo.getCreatedAt(), "dd MMM yyyy")));
                // The map and marker list are reset before one marker is added: the delivery
                // address for DELIVERY orders, the store otherwise. With that single marker,
                // fitMapToMarkers takes its fixed-zoom branch.
                if (markers != null) {
                    markers.clear();
                }
                if (googleMap != null) {
                    googleMap.clear();
                }

                clOrderedDeliveredContainer.setVisibility(View.VISIBLE);
                clOrderProcessContainer.setVisibility(View.GONE);

                if (orderInfo.getOrderType().equalsIgnoreCase("DELIVERY")) {
                    addDeliveryMarker();
                } else {
                    addStoreMarker();
                }
                break;
        }
    }

    /**
     * Redraws the whole screen from orderInfo: order number and price, the address section chosen
     * by order type, the map markers and arc, and finally the status panel. orderInfo, its store
     * and the store location must all be non-null.
     */
    public final void bindOrderDetails() {
        tvOrderId.setText(String.format(Locale.ENGLISH, getString(R.string.order_no)+"-%s", orderInfo.getCountry(), orderInfo.getuOrderRef()));
        // The price line is written only when the country constants hold a payment method map. The
        // payment name is replaced by its mapped display name when the map has an entry, otherwise
        // the raw name is kept, giving "<name> : <currency> <amount>".
        if (AppHelper.getCountryConstants() != null && AppHelper.getCountryConstants().getPaymentMethodHashmap() != null) {
            HashMap<String, String> paymentMethodList = AppHelper.getCountryConstants().getPaymentMethodHashmap();
            String paymentName = orderInfo.getPayment().getName();
            if (paymentMethodList != null) {
                String mappedName = paymentMethodList.get(paymentName);
                if (mappedName != null) {
                    paymentName = mappedName;
                }
            }
            tvOrderPrice.setText(String.format(Locale.ENGLISH, "%s : %s %s",
                    paymentName,
                    DataManager.getInstance().getCurrency(),
                    StringUtils.formatAmount(orderInfo.getPayment().getAmount())));
        }
        // The navigate-to-store link is hidden first and shown again only for curbside pickup, so
        // a status change never leaves it visible by accident.
        tvNavigateToStore.setVisibility(View.GONE);
        if (!StringUtils.isNullOrEmpty(orderInfo.getStore().getStoreAddress())) {
            tvStoreAddress.setText(orderInfo.getStore().getStoreAddress());
            tvStoreAddress.setVisibility(View.VISIBLE);
        } else {
            tvStoreAddress.setText(null);
            tvStoreAddress.setVisibility(View.GONE);
        }
        // With no address at all the whole type-specific section is skipped, and later the map
        // gets no markers either.
        if (orderInfo.getAddress() != null) {
            ivStoreDirection.setImageResource(R.drawable.ic_directions_new);
            tvStoreName.setText(orderInfo.getStore().getName());

            if (orderInfo.getOrderType().equalsIgnoreCase("PICKUP")) {
                clStoreAddressContainer.setVisibility(View.VISIBLE);
                clDeliveryAddressContainer.setVisibility(View.GONE);

                if (orderInfo.getAddress() != null && !StringUtils.isNullOrEmpty(orderInfo.getAddress().addressSubType)
                        && orderInfo.getAddress().addressSubType.equalsIgnoreCase("CARHOP")) {
                    tvDeliveryTitle.setText(getString(R.string.on_the_way));
                    ivRiderStatus.setImageResource(R.drawable.ic_on_the_way_new);
                    // For curbside pickups the direction icon becomes a call button; the
                    // iv_store_direction click branch applies the same CARHOP test and calls the
                    // store instead of opening navigation.
                    ivStoreDirection.setImageResource(R.drawable.ic_call_btn);
                    tvNavigateToStore.setVisibility(View.VISIBLE);
                } else {
                    tvDeliveryTitle.setText(getString(R.string.ready_for_pickup));
                    ivRiderStatus.setImageResource(R.drawable.ic_ready_for_pickup);

                }
                tvDeliveryDesc.setText(getString(R.string.pickup_order_desc));
                // The curbside reason list is shown for CARHOP pickups. Its adapter is built only
                // while the "CURB_SIDE_VISIBILITY" preference is true, which is also the default
                // when the key was never stored.
                if (!StringUtils.isNullOrEmpty(orderInfo.getAddress().addressSubType) && orderInfo.getAddress().addressSubType.equalsIgnoreCase("CARHOP")) {
                    setReasonVisibility(View.VISIBLE);
                    if (trackOrderViewModel.presenter.dataManager.preferences.sharedPreferences.getBoolean("CURB_SIDE_VISIBILITY", true)) {
                        List<String> strings = Arrays.asList(getResources().getStringArray(R.array.curb_side_widget_data));
                        ArrayList<String> data = new ArrayList<>(strings);
                        curbSideAdapter = new TrackOrderTypesAdapter(data);
                        rvOrderTypes.setLayoutManager(new LinearLayoutManager(rvOrderTypes.getContext(), RecyclerView.HORIZONTAL, false));
                        rvOrderTypes.setAdapter(curbSideAdapter);
                    }
                } else {
                    setReasonVisibility(View.GONE);
                }

            } else if (orderInfo.getOrderType().equalsIgnoreCase("DELIVERY")) {
                clStoreAddressContainer.setVisibility(View.GONE);
                clDeliveryAddressContainer.setVisibility(View.VISIBLE);
                tvDeliveryLabel.setText(getString(R.string.store_address));
                ivCallStore.setImageResource(R.drawable.ic_call_btn);
                tvDeliveryStoreName.setText(orderInfo.getStore().getName());
                tvDeliveryAddress.setText(orderInfo.getStore().getStoreAddress());
                ivRiderStatus.setImageResource(R.drawable.ic_on_the_way_new);
            } else if (orderInfo.getOrderType().equalsIgnoreCase("DINEIN")) {
                clStoreAddressContainer.setVisibility(View.VISIBLE);
                clDeliveryAddressContainer.setVisibility(View.GONE);
                tvDeliveryTitle.setText(getString(R.string.ready_for_pickup));
                tvDeliveryDesc.setText(getString(R.string.pickup_order_desc));
                tvPickupFromLabel.setText(getString(R.string.your_dine_store));
                ivRiderStatus.setImageResource(R.drawable.ic_ready_for_dine_in);

            } else if (orderInfo.getOrderType().equalsIgnoreCase("DRIVETHRU")) {
                clStoreAddressContainer.setVisibility(View.VISIBLE);
                clDeliveryAddressContainer.setVisibility(View.GONE);
                tvDeliveryTitle.setText(getString(R.string.ready_for_pickup));
                tvDeliveryDesc.setText(getString(R.string.pickup_order_desc));
                tvPickupFromLabel.setText(getString(R.string.pickup_your_drive_order));
                ivRiderStatus.setImageResource(R.drawable.ic_ready_for_pickup);
            }
        }

        // The map and marker list are cleared before redrawing so repeated binds, such as after a
        // refresh, do not stack markers or arcs.
        if (markers != null) {
            markers.clear();
        }
        if (googleMap != null) {
            googleMap.clear();
        }

        // storeLatLng is refreshed on every bind, even when no address exists and no marker is
        // drawn, so the navigation action still works.
        double storeLatitude = orderInfo.getStore().getLocation().getLatitude();
        double storeLongitude = orderInfo.getStore().getLocation().getLongitude();
        storeLatLng = new LatLng(storeLatitude, storeLongitude);
        if (orderInfo.getAddress() != null) {

            // Pickup-style orders show only the store. Other types show store and delivery markers
            // joined by a curved polyline computed below.
            if (orderInfo.getOrderType().equalsIgnoreCase("PICKUP") || orderInfo.getOrderType().equalsIgnoreCase("DINEIN") || orderInfo.getOrderType().equalsIgnoreCase("DRIVETHRU")) {
                addStoreMarker();
            } else {
                addStoreMarker();
                addDeliveryMarker();

                LatLng startLatLng = storeLatLng;
                LatLng endLatLng = new LatLng(orderInfo.getAddress().latitude, orderInfo.getAddress().longitude);

                // bearing-based factor that decides how far the route curve bulges
                double startLat = startLatLng.latitude;
                double startLng = startLatLng.longitude;
                double endLat = endLatLng.latitude;
                double deltaLng = endLatLng.longitude - startLng;
                double bearingY = Math.sin(deltaLng) * Math.cos(endLat);
                double bearingX = Math.sin(endLat) * Math.cos(startLat);
                double bearingCorrection = Math.cos(endLat) * Math.sin(startLat);
                // curvature is the absolute sine of the bearing halved, so it always lies between
                // 0 and 0.5. For example, a bearing of 90 gives 0.5 and a bearing of 180 gives 0.
                // It is used as the ratio of the arc's bulge to half the straight-line distance.
                double bearing = Math.toDegrees(Math.atan2(bearingY, bearingX - Math.cos(deltaLng) * bearingCorrection));
                double curvature = Math.abs(Math.sin((bearing + 360.0) % 360.0 * Math.PI / 180.0) * 0.5);

                // great-circle distance between the store and the delivery address, in metres
                final double fromLat = Math.toRadians(startLatLng.latitude);
                final double fromLng = Math.toRadians(startLatLng.longitude);
                final double toLat = Math.toRadians(endLatLng.latitude);
                double lngDifference = fromLng - Math.toRadians(endLatLng.longitude);
                double sinHalfLat = Math.sin((fromLat - toLat) * 0.5);
                double sinHalfLng = Math.sin(lngDifference * 0.5);
                // Haversine formula with an Earth radius of 6371009 m. For example, two points
                // differing only by one degree of latitude (0.0174533 rad) come out at about
                // 111195 m.
                double distance = Math.asin(Math.sqrt(Math.cos(toLat) * (Math.cos(fromLat) * (sinHalfLng * sinHalfLng)) + sinHalfLat * sinHalfLat)) * 2.0 * 6371009.0;

                double heading = SphericalUtils.computeHeading(startLatLng, endLatLng);
                // The midpoint lies half the distance from the store along the initial heading
                // toward the delivery address.
                LatLng midPoint = SphericalUtils.computeOffset(startLatLng, distance * 0.5, heading);

                PolylineOptions options = new PolylineOptions();

                // centre and radius of the arc drawn between the two points
                double curvatureSquared = curvature * curvature;
                double doubleCurvature = 2.0 * curvature;
                // With half-chord h = distance / 2 and ratio c = curvature, the circle through
                // both points has radius (c² + 1)·h / (2c), and its center sits (1 − c²)·h / (2c)
                // from the midpoint at right angles to the heading. For c = 0.5 and distance =
                // 1000 m, radius = 625 m and the center lies 375 m off the midpoint; √(375² +
                // 500²) = 625, so both end points lie on the circle.
                double radius = (curvatureSquared + 1.0) * distance * 0.5 / doubleCurvature;
                LatLng center = SphericalUtils.computeOffset(midPoint, (1.0 - curvatureSquared) * distance * 0.5 / doubleCurvature, heading + 90.0);

                int segmentCount = 100;
                double startHeading = SphericalUtils.computeHeading(center, startLatLng);
                double endHeading = SphericalUtils.computeHeading(center, endLatLng);
                // Headings above 180 are shifted down by 360 at both ends before the step is
                // taken, so start and end are compared in the same range.
                if (startHeading > 180.0) startHeading -= 360.0;
                // The arc is sampled at 100 equal heading steps from startHeading. For example,
                // start 10 and end 100 give a step of 0.9 and sample headings 10, 10.9 … 99.1.
                double step = ((endHeading > 180.0 ? endHeading - 360.0 : endHeading) - startHeading) / segmentCount;
                for (int i = 0; i < segmentCount; i++) {
                    LatLng point = SphericalUtils.computeOffset(center, radius, i * step + startHeading);
                    options.add(point);
                }
                // The loop stops one step short of the end heading, so the exact delivery point is
                // appended to close the line.
                options.add(endLatLng);

                googleMap.addPolyline(options.width(5).color(getResources().getColor(R.color.colorPrimary, null)).geodesic(true).jointType(JointType.ROUND));
            }
        }
        // The status steps are redrawn when the panel was already initialized, when it is
        // currently expanded, or when the status is neither CANCELED nor FAILURE. On a first bind
        // with a collapsed panel, those two statuses skip showOrderStatus here and so do not
        // trigger its back navigation at this point.
        if (statusInitialized || clExpendOrderStatus.getVisibility() != View.GONE
                || (orderInfo.getStatus() != OrderInfo.OrderStatus.CANCELED
                && orderInfo.getStatus() != OrderInfo.OrderStatus.FAILURE)) {
            showOrderStatus(orderInfo.getStatus());
        }
        // Only the first bind toggles the panel; afterwards its expanded or collapsed state is
        // left to the user's taps on view_dropdown.
        if (!statusInitialized) {
            statusInitialized = true;
            toggleOrderStatus();
        }
    }

    /**
     * Shows or hides the curbside reason header and its list together, so one can never appear
     * without the other.
     */
    public final void setReasonVisibility(int visible) {
        tvReyclerHeader.setVisibility(visible);
        rvOrderTypes.setVisibility(visible);
    }

    /**
     * Adds the delivery pin at the address coordinates with its description as title, then refits
     * the camera. It needs both googleMap and orderInfo's address to be non-null.
     */
    public final void addDeliveryMarker() {
        markers.add(googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(orderInfo.getAddress().latitude, orderInfo.getAddress().longitude))
                .title(orderInfo.getAddress().description)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_merchant_pin))));
        fitMapToMarkers();

    }

    /**
     * Adds the store pin only once storeLatLng exists, then refits the camera so each added marker
     * is framed along with earlier ones.
     */
    public final void addStoreMarker() {
        if (storeLatLng != null) {
            markers.add(googleMap.addMarker(
                    new MarkerOptions()
                            .position(storeLatLng)
                            .title(orderInfo.getStore().getName())
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_store_marker))));
            fitMapToMarkers();

        }
    }

    /**
     * ButterKnife routes taps on every listed view id to this one handler, which switches on the
     * clicked view's id.
     */
    @OnClick({R.id.view_dropdown, R.id.nib_back, R.id.iv_store_direction,
            R.id.tv_navigate_to_store, R.id.tv_order_detail_btn,
            R.id.btn_send, R.id.tv_select_reason, R.id.cl_feedback_header_view,
            R.id.cl_delivery_address_container, R.id.hide_detail_view, R.id.tv_refresh})
    public void onViewClicked(View view) {
        if (view == null)
            return;
        switch (view.getId()) {
            case R.id.tv_refresh:
                if (orderInfo == null || orderInfo.getStatus() == null)
                    return;
                // A delivered order turns this into a home button, matching the home_main label
                // set in showOrderStatus.
                if (orderInfo.getStatus() == OrderInfo.OrderStatus.DELIVERED)
                    host.goHome();
                else {
                    trackOrderViewModel.refreshOrder(orderId);
                    // Slides the divider a full screen width and back: repeat count 1 with REVERSE
                    // plays it twice, 700 ms each way. Only an "en" default language moves it to
                    // the right; any other language moves it to the left.
                    Animation animation = new TranslateAnimation(
                            0,
                            Locale.getDefault().getLanguage().equalsIgnoreCase("en") ? AppHelper.getScreenWidth() : -AppHelper.getScreenWidth(),
                            0, 0);

                    animation.setRepeatCount(1);
                    animation.setRepeatMode(Animation.REVERSE);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setDuration(700);
                    animation.setAnimationListener(new TrackOrderRefreshListener(this));
                    vDivider.setVisibility(View.VISIBLE);
                    vDivider.startAnimation(animation);

                }
                break;
            case R.id.view_dropdown:
                toggleOrderStatus();
                break;
            case R.id.hide_detail_view:
            case R.id.tv_order_detail_btn:
                if(orderInfo != null)
                    host.openOrderDetails(orderInfo.getOrderId());

                break;
            case R.id.iv_store_direction:
                if (orderInfo == null || orderInfo.getOrderType() == null)
                    return;

                // Curbside (CARHOP) orders call the store's first phone number, matching the call
                // icon set in bindOrderDetails; every other order opens map navigation to the
                // store.
                if(orderInfo.getStore() != null && orderInfo.getAddress() != null
                        && !StringUtils.isNullOrEmpty(orderInfo.getAddress().addressSubType) && orderInfo.getAddress().addressSubType.equalsIgnoreCase("CARHOP"))
                    host.callStore(orderInfo.getStore().getPhone1());
                else
                    openMapsNavigation();
                break;
            case R.id.nib_back:
                host.onBackPressed();
                break;
            case R.id.tv_navigate_to_store:
                if (orderInfo == null || orderInfo.getOrderType() == null)
                    return;
                openMapsNavigation();
                break;
            case R.id.tv_select_reason:
                // The reason label acts as the visible face of the spinner, so tapping it opens
                // the spinner's list.
                dropdownReason.performClick();
                break;
            case R.id.btn_send:
                // Checks run in order and report only the first problem: a missing reason shows a
                // message, otherwise an empty description gets the error background plus
                // descriptionWatcher, which clears the error on the next edit.
                boolean isValid = true;
                if (ViewUtils.getText(tvSelectReason).equals(getString(R.string.select_reason))) {
                    isValid = false;
                    showMessage(getString(R.string.select_reason), "TrackOrderStatusPage", DataManager.getInstance().preferences.getLanguage());
                } else if (etDescription.getText().toString().trim().length() == 0) {
                    isValid = false;
                    etDescription.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rating_desc_bg_error));
                    etDescription.addTextChangedListener(descriptionWatcher);
                }

                if (isValid) {
                    showProgressDialog();

                    // Sends the description text, the selected reason and orderInfo, and observes
                    // the submit result with TrackOrderStatusObserver under a progress dialog.
                    feedbackViewModel.submitFeedback(null,
                            ViewUtils.getEditTextText(etDescription),
                            ViewUtils.getText(tvSelectReason),
                            null,
                            orderInfo, true)
                            .observe(this, new TrackOrderStatusObserver(this));
                }
                break;
            case R.id.cl_feedback_header_view:
                // The feedback form toggles only while ivDropdown is visible. The arrow rotates to
                // 180 when open and 0 when closed, and the keyboard is hidden on close.
                if (ivDropdown.getVisibility() == View.VISIBLE) {
                    if (feedbackBottomView.getVisibility() ==  View.GONE) {
                        feedbackBottomView.setVisibility(View.VISIBLE);
                        ivDropdown.animate().rotation(180);
                    } else {
                        hideKeyboard();
                        feedbackBottomView.setVisibility(View.GONE);
                        ivDropdown.animate().rotation(0);
                    }
                }
                break;
            case R.id.cl_delivery_address_container: {
                // Only DELIVERY orders call the store from this container; other types ignore the
                // tap.
                if (orderInfo != null && orderInfo.getOrderType() != null)
                    if (orderInfo.getOrderType().equalsIgnoreCase("DELIVERY")) {
                        host.callStore(orderInfo.getStore().getPhone1());
                    }
                break;
            }

        }
    }

    /**
     * Callbacks the hosting activity must provide; onAttach rejects any context that does not
     * implement them.
     */
    public interface ITrackOrderStatusHost {
        void onOrderFailed(OrderConstants$TrackOrderFor trackOrderFor, String orderId);

        void callStore(String phone);

        void openOrderDetails(String orderId);

        void goHome();

        void onBackPressed();
    }
}
