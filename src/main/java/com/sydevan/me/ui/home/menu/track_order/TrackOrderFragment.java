/*
 * Screen for looking up an order by order ID and mobile number, which also shows the user's order
 * history list. onAttach takes the activity as TrackOrderHost and onCreateView binds the views.
 * onViewCreated then sets up the inputs, builds TrackOrderViewModel, observes its LiveData and
 * fetches the history. Submitting runs trackOrder, which validates both fields, posts any errors
 * to the view model and enqueues a status lookup whose result reaches OrderLookupObserver through
 * the shared statusSource. pendingAction records the last network step that was attempted, so
 * onRetry can repeat it.
 */
package com.sydevan.me.ui.home.menu.track_order;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ValidationError;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.util.OrderConstants$TrackOrderFor;
import com.google.android.material.snackbar.Snackbar;
import com.ph.egypt.R;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

import app.core.common.support.internal.misc.EventBus;
import app.core.common.support.internal.misc.OrderStatusObserver;
import app.core.common.support.internal.misc.ViewIdHolder;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.OrderIdFocusListener;
import app.core.common.support.internal.misc.OrderIdErrorObserver;
import app.core.common.support.internal.misc.MobileTextWatcher;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ViewStateObserver;
import app.core.common.support.internal.misc.OrderIdTextWatcher;
import app.core.common.support.internal.misc.AppComponentHolder;
import app.core.common.support.internal.misc.TrackOrderObserver;
import app.core.common.support.internal.misc.ViewUtils;
import app.core.common.support.internal.misc.ImageLoader;
import app.core.common.support.internal.misc.TrackOrderValidationObserver;
import app.core.common.support.internal.misc.OrderHistoryCallback;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.OrderHistoryAdapter;
import app.core.common.support.internal.misc.ColorCompat;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.OrderLookupObserver;
import app.core.common.support.internal.misc.TouchBlocker2;
import app.core.common.support.internal.misc.OrderHistoryStore;
import app.core.common.support.internal.misc.MobileFocusListener;
import app.core.common.support.internal.misc.OrderListCallback;
import app.core.common.support.internal.misc.SubmitObserver;
import app.core.common.support.internal.misc.CheckoutPresenter;
import app.core.common.support.internal.misc.MutableLiveData;
import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.common.support.internal.misc.TrackOrderViewModel;
import app.core.common.support.internal.misc.TrackOrderViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import app.core.common.support.internal.misc.LocationResultListener;

/**
 * TrackOrderFragment
 * allows client to track their order with order number and phone num
 */

public class TrackOrderFragment extends BaseFragment implements OrderHistoryAdapter.OrderSelectListener, LocationResultListener {

    @BindView(R.id.iv_flag)
    public AppCompatImageView ivFlag;
    @BindView(R.id.tv_country_code)
    public AppCompatTextView tvCountryCode;
    @BindView(R.id.et_mobile_number)
    public AppCompatEditText tilMobileNum;
    @BindView(R.id.cl_container)
    public ConstraintLayout clContainers;
    @BindView(R.id.et_order_id)
    public AppCompatEditText etOrderId;
    @BindView(R.id.rv_order_track_list)
    public RecyclerView rvOrderTrackList;
    @BindView(R.id.tv_order_id_error)
    public AppCompatTextView tvOrderIdError;
    @BindView(R.id.tv_mobile_no_error)
    public AppCompatTextView tvMobileNoError;
    @BindView(R.id.btn_submit)
    public NeumorphButton btnSubmit;

    @BindView(R.id.nested_scroll)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.cl_empty_order_container)
    public ConstraintLayout clEmptyOrderContainer;
    @BindView(R.id.neu_mobile_number)
    public NeumorphCardView neuMobileNumber;
    @BindView(R.id.neu_order_id)
    public NeumorphCardView neuOrderId;
    @BindView(R.id.tv_toolbar_title)
    public AppCompatTextView tvToolbarTitle;
    @BindView(R.id.iv_error_image)
    public AppCompatImageView ivErrorImage;
    @BindView(R.id.tv_empty_error_desc)
    public AppCompatTextView tvEmptyErrorDesc;
    @BindView(R.id.tv_empty_header)
    public AppCompatTextView tvEmptyHeader;
    @BindView(R.id.btn_continue)
    public NeumorphButton tvLogin;
    /**
     * Means no network step is pending, and onRetry then does nothing.
     */
    public static final int DEFAULT_CODE = 0;
    /**
     * Resolved from color resources in onViewCreated and read by updateCardStroke; both stay null
     * until the view has been created.
     */
    public ColorStateList defaultStrokeColor;
    public ColorStateList errorStrokeColor;
    // 9 = retry track order, 10 = retry order list fetch
    public int pendingAction = DEFAULT_CODE;
    /**
     * Kept so that onDestroyView can dismiss a no-network snackbar that is still showing.
     */
    public Snackbar snackbar;
    /**
     * Created in onCreate rather than with the view, so the same adapter and store are attached
     * again each time the view is rebuilt.
     */
    public OrderHistoryAdapter adapter;
    /**
     * Set by trackOrder once it has registered OrderLookupObserver on statusSource, so later
     * submits do not add a second observer.
     */
    private boolean statusObserved;

    /**
     * Navigation callbacks that the hosting activity must provide; onAttach rejects any context
     * that does not implement them.
     */
    public interface TrackOrderHost {
        void showOrderStatus(OrderHistoryList order, OrderHistoryList.OrderStatus status);

        void openOrderTracking(OrderConstants$TrackOrderFor trackOrderFor, String orderId);

        void goBack();

        void openHome();

        void openLogin();

        void showOrderStatusById(String orderId, OrderHistoryList.OrderStatus status);
    }

    /**
     * Assigned in onViewCreated, so every method that reads it, such as updateEmptyState and the
     * retry paths, must run after that point.
     */
    public TrackOrderViewModel viewModel;
    public TrackOrderHost host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof TrackOrderHost)) {
            throw new IllegalArgumentException("host must implement ITrackOrderHost");
        }
        this.host = (TrackOrderHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new OrderHistoryAdapter(new OrderHistoryStore(), this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_track_order, container, false);
        ButterKnife.bind(this, rootView);
        rootView.setOnTouchListener(TouchBlocker2.INSTANCE);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A snackbar still showing would otherwise stay on screen after this fragment's views are
        // gone.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    @OnClick({R.id.btn_submit, R.id.nib_back, R.id.btn_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:

                String order = etOrderId.getText().toString();
                // Analytics only logs a non-empty ID, but trackOrder runs in every case so that
                // empty fields still produce validation errors.
                if (!StringUtils.isEmpty(order)) {
                    Bundle trackOrderBundle = ViewUtils.createBundle("order_id", order);
                    App.firebaseAnalytics.logEvent("order_track", trackOrderBundle);
                }
                EventBus.trackDefaultEvent();
                trackOrder();

                break;
            case R.id.nib_back:
                hideKeyboard();
                host.goBack();
                break;
            case R.id.btn_continue:

                // Logged-out users are sent to log in. Logged-in users leave this screen and then
                // go to home, which matches the label updateEmptyState gives this button.
                if (!viewModel.isLoggedIn()) {
                    host.openLogin();
                } else {
                    host.goBack();
                    host.openHome();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(getString(R.string.track_order));
        // Caps the mobile field at the phone length stored in preferences; if that length is 10,
        // typing stops at 10 characters.
        InputFilter[] filters = new InputFilter[1];
        int maxLength = AppPreferences.getInstance().getPhoneLength();
        filters[0] = new InputFilter.LengthFilter(maxLength);
        tilMobileNum.setFilters(filters);

        // The flag image URL is built from the home image base URL and the country path held in
        // preferences.
        ImageLoader.with(ivFlag)
                .load(AppHelper.buildCountryFlagUrl(AppComponent.get().preferences.getHomeImageUrl(), AppComponent.get().preferences.getCountryPath()))
                .into(ivFlag);
        tvCountryCode.setText(AppPreferences.getInstance().getCountryDialCode());

        rvOrderTrackList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvOrderTrackList.setAdapter(adapter);
        AtomicInteger nextViewId = ViewIdHolder.nextViewId;
        ViewIdHolder.Impl.setNestedScrollingEnabled(rvOrderTrackList, true);

        tilMobileNum.addTextChangedListener(new MobileTextWatcher(this));
        etOrderId.addTextChangedListener(new OrderIdTextWatcher(this));

        // Both stroke colors are resolved once here, so updateCardStroke only swaps the stored
        // ColorStateLists.
        FragmentActivity activity = getActivity();
        defaultStrokeColor = ColorStateList.valueOf(ColorCompat.Api23Impl.getColor(activity, com.ph.egypt.R.color.c_edit_stroke));
        errorStrokeColor = ColorStateList.valueOf(ColorCompat.Api23Impl.getColor(getActivity(), R.color.c_mobile_no_error));

        etOrderId.setOnFocusChangeListener(new OrderIdFocusListener(this));
        tilMobileNum.setOnFocusChangeListener(new MobileFocusListener(this));

        // Initialize the ViewModel
        Objects.requireNonNull(AppComponentHolder.get());
        // ViewModelProvider is scoped to this fragment, so it hands back any view model it already
        // holds for this fragment instead of using the factory and presenter again.
        CheckoutPresenter checkoutPresenter = new CheckoutPresenter(AppComponent.get());

        TrackOrderViewModelFactory trackOrderViewModelFactory = new TrackOrderViewModelFactory(checkoutPresenter);
        viewModel = new ViewModelProvider(this, trackOrderViewModelFactory).get(TrackOrderViewModel.class);

        viewModel.trackScreen("Track Current Order");

        viewModel.initialize(getActivity(), TrackOrderFragment.class.getSimpleName());

        // Every observer below uses the fragment as its lifecycle owner, so each is removed when
        // the fragment is destroyed.
        viewModel.state.observe(this, new ViewStateObserver(this));

        // Must come after viewModel is assigned, because fetchOrderHistory reads its
        // checkoutPresenter.
        fetchOrderHistory();
        viewModel.mobileError.observe(this, new TrackOrderValidationObserver(this));

        viewModel.orderIdError.observe(this, new OrderIdErrorObserver(this));
        viewModel.submitResult.observe(this, new SubmitObserver(this));

        applySubmitButtonColors();
        AppSettingsNavigator.applyInputFilter(etOrderId,
                "\u00a3\u20a9\u00a4\u2661\u300a\u300b\u00a1\u00bf\u00a6\u00ac\u00a7\u20b9\u2022\u221a\u03c0\u00f7\u00d7\u00b6\u2206\u20ac\u00a5\u00a2\u00b0\u00a9\u00ae\u2122\u2713[`~!@#_$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014+-|{}\u3010\u3011[]\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]\"",
                25);

        AppSettingsNavigator.disableAutoCorrect(tilMobileNum);
        AppSettingsNavigator.disableAutoCorrect(etOrderId);

        // The mobile field is laid out right-to-left only when the app language is Arabic.
        tilMobileNum.setLayoutDirection(AppPreferences.getInstance().isArabic() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        // The empty panel starts hidden, while updateEmptyState fills in its texts and image in
        // advance.
        clEmptyOrderContainer.setVisibility(View.GONE);
        updateEmptyState();

    }

    /**
     * Chooses the empty-state copy, button label and image by login state, which is the same check
     * onViewClicked uses for btn_continue. Needs viewModel to be set.
     */
    public final void updateEmptyState() {
        if (viewModel.isLoggedIn()) {
            tvEmptyHeader.setText(getString(R.string.no_orders_to_track));
            tvEmptyErrorDesc.setText(getString(R.string.click_below_explore_pizza_deals));
            tvLogin.setText(getString(R.string.explore_menu));
            ivErrorImage.setImageResource(R.drawable.to_do);
        } else {
            tvEmptyHeader.setText(getString(R.string.no_rders_available));
            tvEmptyErrorDesc.setText(getString(R.string.please_login_view_your_active_orders));
            tvLogin.setText(getString(R.string.login));
            ivErrorImage.setImageResource(R.drawable.login);
        }
    }

    /**
     * Colors the submit button for the active state
     */
    public static void applyEnabledSubmitColors(TrackOrderFragment fragment) {
        fragment.btnSubmit.setTextColor(ThemeColors.builder.forContext(App.appContext).color(R.color.white));
        fragment.btnSubmit.setBackgroundColor(ThemeColors.builder.forContext(App.appContext).color(R.color.c_edit_cursor));
        fragment.btnSubmit.setShadowColorDark(ThemeColors.builder.forContext(App.appContext).color(R.color.c_red_shadow));
    }

    /**
     * Applied in onViewCreated, so the submit button starts with the cursor-colored text on the
     * back-button background rather than the colors used by applyEnabledSubmitColors.
     */
    public final void applySubmitButtonColors() {
        btnSubmit.setTextColor(ThemeColors.builder.forContext(App.appContext).color(R.color.c_edit_cursor));
        btnSubmit.setBackgroundColor(ThemeColors.builder.forContext(App.appContext).color(R.color.c_back_button));
        btnSubmit.setShadowColorDark(ThemeColors.builder.forContext(App.appContext).color(R.color.c_send_otp_button_shadow));
    }




    public final void onOrderStatusFound(OrderHistoryList order, OrderHistoryList.OrderStatus status) {
        // A null status produces no analytics and no navigation. An order with no reference is
        // logged with an empty ID.
        if (status != null) {
            String orderId = order.getuOrderRef() != null ? order.getuOrderRef() : "";
            Objects.requireNonNull(viewModel.checkoutPresenter);
            AnalyticsTracker.trackOrderTrack("TrackOrder", orderId);
            EventBus.trackDefaultEvent();
            host.showOrderStatus(order, status);
        }
    }

    /**
     * method to fetch the order list
     */
    public final void fetchOrderHistory() {
        // Recorded before the network check, so a retry after a no-network snackbar repeats this
        // fetch.
        pendingAction = 10;
        if (StringUtils.isNetworkAvailable()) {
            CheckoutPresenter presenter = viewModel.checkoutPresenter;
            Objects.requireNonNull(presenter);
            MutableLiveData orderListData = new MutableLiveData<>();
            // The response reaches orderListData through OrderListCallback. Each call creates a
            // new LiveData and a new TrackOrderObserver bound to this fragment's lifecycle.
            presenter.appComponents.apiService.apiClient.getOrderList(1, 1).enqueue(new OrderListCallback(presenter, orderListData));
            orderListData.observe(this, new TrackOrderObserver(this));
        } else {
            // Stored so that onDestroyView can dismiss it; the fragment is passed to the helper as
            // its listener.
            snackbar = AppHelper.showCustomizeSnackbar(getActivity(),
                    clContainers, getString(R.string.no_network_error_msg), "TrackOrderPage", this);
        }
    }


    /**
     * method to validate the inputs and hit the track order API
     * 1. if the order id or mobile number is invalid, the order status is not fetched
     */
    public void trackOrder() {
        // Recorded before the network check so that onRetry calls trackOrder again.
        pendingAction = 9;
        if (StringUtils.isNetworkAvailable()) {
            hideKeyboard();
            // Old errors are cleared first, so only the results of this validation stay visible.
            clearErrors();
            TrackOrderViewModel trackViewModel = viewModel;
            String orderId = etOrderId.getText().toString();
            String mobileNumber = tilMobileNum.getText().toString();
            String dialCode = AppPreferences.getInstance().getCountryDialCode();
            Objects.requireNonNull(trackViewModel);
            // An empty order ID posts its error but validation continues, so a mobile error can
            // appear at the same time.
            if (StringUtils.isEmpty(orderId)) {
                trackViewModel.orderIdError.setValue(new Event<>(ValidationError.EMPTY_DATA));
            }
            // matches() needs the whole number to fit the regex from preferences. For example, an
            // empty field gives EMPTY_DATA, a non-matching value gives INCORRECT_LENGTH, and a
            // matching value gives no error.
            Pattern pattern = Pattern.compile(trackViewModel.checkoutPresenter.appComponent.preferences.getPhoneRegex());
            ValidationError mobileError;
            if (StringUtils.isEmpty(mobileNumber)) {
                mobileError = ValidationError.EMPTY_DATA;
            } else if (!pattern.matcher(mobileNumber).matches()) {
                mobileError = ValidationError.INCORRECT_LENGTH;
            } else {
                mobileError = null;
            }
            if (mobileError != null) {
                trackViewModel.mobileError.setValue(new Event<>(mobileError));
            }
            // The lookup runs only when both fields pass; otherwise submitResult gets FALSE.
            if (mobileError == null && !StringUtils.isEmpty(orderId)) {
                // The previous lookup's LiveData is removed before the new one is added, so
                // statusSource only forwards the most recent request.
                trackViewModel.statusSource.removeSource(trackViewModel.trackOrderSource);
                CheckoutPresenter presenter = trackViewModel.checkoutPresenter;
                Objects.requireNonNull(presenter);
                MutableLiveData trackOrderData = new MutableLiveData<>();
                presenter.appComponents.apiService.apiClient.trackOrderStatus(orderId, dialCode, mobileNumber)
                        .enqueue(new OrderHistoryCallback(presenter, trackOrderData));
                // Stored so that the next submit can remove this source from statusSource.
                trackViewModel.trackOrderSource = trackOrderData;
                trackViewModel.statusSource.addSource(trackOrderData, new OrderStatusObserver(trackViewModel));
            } else {
                trackViewModel.submitResult.setValue(new Event<>(Boolean.FALSE));
            }
            // Observes the shared status source once, on the first submit, including a failed one.
            if (!statusObserved) {
                statusObserved = true;
                trackViewModel.statusSource.observe(this, new OrderLookupObserver(this));
            }
        } else {
            snackbar = AppHelper.showCustomizeSnackbar(getActivity(),
                    clContainers, getString(R.string.no_network_error_msg), "TrackOrderPage", this);
        }

    }


    @Override
    public void onRetry() {
        // 9 repeats the order lookup, 10 repeats the history fetch, and any other value, including
        // DEFAULT_CODE, does nothing.
        switch (pendingAction) {
            case 9:

                trackOrder();
                break;
            case 10:

                fetchOrderHistory();
                break;
            default:
                break;
        }

    }


    /**
     * Clears both fields' errors before a new lookup.
     */
    public final void clearErrors() {
        // A null message hides each error text and resets its card stroke.
        updateErrorText(neuOrderId, tvOrderIdError, null);
        updateErrorText(neuMobileNumber, tvMobileNoError, null);
    }

    public final void updateErrorText(final NeumorphCardView card, final AppCompatTextView errorView,
                                      final String errorMsg) {
        // Returns without changes when the fragment is detached or has no view, which covers
        // callbacks that arrive late.
        if (getActivity() == null || getView() == null || errorView == null) {
            return;
        }

        // Showing an error only sets the text. The card stroke is updated only in the branch that
        // clears the error.
        if (!TextUtils.isEmpty(errorMsg)) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(errorMsg);

        } else {
            errorView.setVisibility(View.GONE);
            errorView.setText(errorMsg);
            // update card
            updateCardStroke(errorView, card, true);
        }
    }

    /**
     * Methods to update card stroke width color based on errorview text
     */
    public final void updateCardStroke(AppCompatTextView errorView, NeumorphCardView card, boolean isFocused) {
        // Skipped when detached, without a view, or when no card is given, for the same
        // late-callback reason.
        if (getActivity() == null || getView() == null || card == null) {
            return;
        }

        // A focused card gets a 1-pixel stroke, in the error color when errorView has text and in
        // the default color when it is empty. An unfocused card gets a stroke width of 0, which
        // removes the outline.
        if (isFocused) {
            if (TextUtils.isEmpty(errorView.getText())) {
                card.setStrokeColor(defaultStrokeColor);
            } else {
                card.setStrokeColor(errorStrokeColor);
            }
            card.setStrokeWidth(1.0F);
        } else {
            card.setStrokeWidth(0.0F);
        }
    }


}
