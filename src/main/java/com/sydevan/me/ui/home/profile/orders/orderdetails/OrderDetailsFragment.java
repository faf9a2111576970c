/*
 * Shows the details of one order. The order id arrives in the fragment arguments under "data".
 * After the view is inflated and bound, onViewCreated wires a vertical list to an
 * OrderDetailAdapter and obtains a ViewModel scoped to the activity. It then shows the progress
 * and queues a getOrderInfo request, whose result and failure feed two live data objects watched
 * by observers that receive this fragment. The host activity must implement OrderDetailsHost,
 * which onAttach checks before anything else runs.
 */
package com.sydevan.me.ui.home.profile.orders.orderdetails;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.ui.adapter.OrderDetailAdapter;
import com.ph.egypt.R;

import java.util.HashMap;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

import app.core.common.support.internal.misc.OrderInfoRepository;
import app.core.common.support.internal.misc.OrderDetailsViewModel;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.AppComponentHolder;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.ColorCompat;
import app.core.common.support.internal.misc.OrderDetailsObserver;
import app.core.common.support.internal.misc.OrderInfoObserver;
import app.core.common.support.internal.misc.MutableLiveData;
import app.core.common.support.internal.misc.DialogFactory;
import androidx.lifecycle.ViewModelProvider;
import app.core.common.support.internal.misc.OrderInfoCallback;

public class OrderDetailsFragment extends BaseFragment implements OrderDetailAdapter.OrderItemListener {

    public static final int STATE_DEFAULT = 0;

    @BindView(R.id.tv_toolbar_title)
    public AppCompatTextView tvToolbarTitle;
    @BindView(R.id.tv_order_date)
    public AppCompatTextView tvOrderDate;
    @BindView(R.id.ll_order_id_container)
    public RelativeLayout llOrderIdContainer;
    @BindView(R.id.iv_tag_image)
    public AppCompatImageView ivTagImage;
    @BindView(R.id.iv_more)
    public AppCompatImageView ivMore;
    @BindView(R.id.tv_tag_name)
    public AppCompatTextView tvTagName;
    @BindView(R.id.tv_total_items)
    public AppCompatTextView tvTotalItems;
    @BindView(R.id.tv_complete_address)
    public AppCompatTextView tvCompleteAddress;
    @BindView(R.id.rv_order_detail)
    public RecyclerView rvOrderDetail;
    @BindView(R.id.ll_order_price_cont)
    public LinearLayout llOrderPriceContainer;
    @BindView(R.id.tv_order_id)
    public AppCompatTextView tvOrderId;
    @BindView(R.id.iv_home)
    public NeumorphButton btnHome;
    @BindView(R.id.tv_block_no_heading)
    public AppCompatTextView tvBlockNoHeading;
    @BindView(R.id.tv_block_no_des)
    public AppCompatTextView tvBlockNoDes;
    @BindView(R.id.tv_status_future)
    public AppCompatTextView tvStatusFuture;
    @BindView(R.id.tv_des_future)
    public AppCompatTextView tvDesFuture;
    @BindView(R.id.tv_date_future)
    public AppCompatTextView tvDateFuture;
    @BindView(R.id.nc_future_order)
    public NeumorphCardView ncFutureOrder;
    @BindView(R.id.nc_address_container)
    public NeumorphCardView ncOrderPriceContainer;
    @BindView(R.id.iv_order_image_future)
    public AppCompatImageView ivOrderImageFuture;


    /**
     * Set in onAttach; the back-button binding calls onBackClicked on it, so it must be non-null
     * before any click arrives.
     */
    public OrderDetailsFragment.OrderDetailsHost host;
    public OrderDetailsViewModel viewModel;
    public OrderDetailAdapter adapter;

    /**
     * Read in onCreate from the "data" argument; stays null when there are no arguments or the key
     * is absent, and is then passed unchanged to getOrderInfo.
     */
    public String orderId;
    @Nullable
    public OrderInfo orderInfo;


    public OrderDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Returns the mapped value, falling back to the key itself when the map is null, has no entry,
     * or maps the key to null; with {"a"->"b"}, key "a" gives "b" and key "c" gives "c".
     */
    public final String lookupOrDefault(HashMap<String, String> map, String key) {
        if (map != null) {
            String value = map.get(key);
            return value != null ? value : key;
        } else {
            return key;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rejecting a host without the interface here means the failure shows at attach time;
        // otherwise host would stay null and the back click in the binding would throw.
        if (context instanceof OrderDetailsFragment.OrderDetailsHost) {
            this.host = (OrderDetailsFragment.OrderDetailsHost) context;
        } else {
            throw new IllegalStateException(context.getResources().getString(R.string.host_must_implement_iloginhost));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before onViewCreated attaches it to the RecyclerView; the fragment
        // itself is passed as its OrderItemListener.
        adapter = new OrderDetailAdapter(this);
        if (getArguments() != null) {
            if (getArguments().containsKey("data")) {
                orderId = getArguments().getString("data");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_order_details, container, false);
        // Fills every @BindView field from this view; onViewCreated reads those fields, so it must
        // run after this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the taxes popup each time the fragment pauses.
        DialogFactory.dismissTaxesPopup();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(getString(R.string.order_detail));
        rvOrderDetail.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvOrderDetail.setAdapter(adapter);
        // The ViewModel is scoped to the host activity
        viewModel = new ViewModelProvider(getActivity(), AppComponentHolder.getInstance().getViewModelFactory()).get(OrderDetailsViewModel.class);
        // Passes the activity and the simple class name "OrderDetailsFragment" to init.
        viewModel.init(getActivity(), OrderDetailsFragment.class.getSimpleName());
        // The progress is shown before the request is queued, so it is already visible while the
        // order loads.
        onViewModelReady();
        // Load the order, then observe the result and any failure
        OrderInfoRepository repository = viewModel.repository;
        // A new live data object is made on every onViewCreated, so a recreated view sends a fresh
        // request instead of reusing an earlier result.
        MutableLiveData orderInfoLiveData = new MutableLiveData<>();
        // The callback is given the repository, the local live data and the ViewModel's failure
        // live data; orderId may be null here if the argument was missing.
        repository.appComponents.apiService.apiClient.getOrderInfo(orderId)
                .enqueue(new OrderInfoCallback(repository, orderInfoLiveData, viewModel.failureLiveData));
        // Both observers take the view lifecycle owner, not the fragment, so their lifetime
        // follows the view even though the ViewModel lives with the activity.
        orderInfoLiveData.observe(getViewLifecycleOwner(), new OrderInfoObserver(this));
        viewModel.failureLiveData.observe(getViewLifecycleOwner(), new OrderDetailsObserver(this));

        // The background color comes from ThemeColors through the application context, while the
        // text color below is read through the activity.
        ncOrderPriceContainer.setBackgroundColor(ThemeColors.Companion
                .getInstance(App.appContext)
                .getColor(R.color.white));

        tvCompleteAddress.setTextColor(ColorCompat.Api23Impl
                .getColor(getActivity(), R.color.colorHome));
    }

    /**
     * The model is ready and the order is about to load: the progress shows until it comes.
     */
    public final void onViewModelReady() {
        showProgress();
    }

    /**
     * Callbacks the attached activity must provide; the back button in the binding calls only
     * onBackClicked.
     */
    public interface OrderDetailsHost {

        void onHomeClicked();

        void onBackClicked();

    }
}
