/*
 * Shows the user's order history in a vertical list, or an empty panel with a message and one
 * action button when there is nothing to list. The fragment requires its activity to implement
 * OrderHistoryHost and hands navigation to it. OrderHistoryPresenter acts as the list adapter and
 * receives this fragment as its view. OrderDetailsViewModel holds the login state and fetches
 * orders, pushing results and errors back through LiveData observers tied to the view lifecycle.
 * Views must be bound and the view model obtained in onViewCreated before refreshContent runs,
 * because refreshContent reads both.
 */
package com.sydevan.me.ui.home.profile.orders.orderhistory;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.data.model.order.OrderHistoryList;
import com.google.android.material.snackbar.Snackbar;
import com.ph.egypt.R;

import soup.neumorphism.NeumorphButton;

import app.core.common.support.internal.misc.AppComponentHolder;
import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.ConsumeTouchListener;
import app.core.common.shared.support.util.EndlessScrollListener;
import app.core.common.support.internal.misc.LocationResultListener;
import app.core.common.support.internal.misc.OrderDetailsViewModel;
import app.core.common.shared.support.util.OrderErrorObserver;
import app.core.common.shared.support.util.OrderHistoryPresenter;
import app.core.common.shared.support.util.OrderHistoryScrollListener;
import app.core.common.shared.support.util.OrderListObserver;
import app.core.common.support.internal.misc.StringUtils;
import app.core.lib.shared.common.support.ViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

public class OrderHistoryFragment extends BaseFragment implements OrderHistoryPresenter.OrderHistoryView, LocationResultListener {

    public static final int defaultState = 0;

    @BindView(R.id.tv_toolbar_title)
    public AppCompatTextView tvToolbarTitle;
    @BindView(R.id.tv_empty_header)
    public AppCompatTextView tvEmptyHeader;
    @BindView(R.id.cl_empty_order_container)
    public ConstraintLayout clEmptyOrderContainer;
    @BindView(R.id.tv_empty_error_desc)
    public AppCompatTextView tvEmptyErrorDesc;
    @BindView(R.id.btn_continue)
    public NeumorphButton tvLogin;
    @BindView(R.id.rv_order_list)
    public RecyclerView rvOrderList;
    /**
     * Created in onCreate, so the same instance is set as the RecyclerView adapter each time the
     * view is rebuilt.
     */
    public OrderHistoryPresenter presenter;
    /**
     * Set in onAttach, which throws rather than leave it null, so click handling can call it
     * without checks.
     */
    public OrderHistoryHost host;
    public EndlessScrollListener scrollListener;
    @BindView(R.id.cl_container)
    public ConstraintLayout clContainer;
    /**
     * Last mode passed to refreshContent; onRetry replays it so a retry keeps the same loading and
     * empty-panel behaviour.
     */
    public boolean ordersVisible;
    /**
     * Kept so onDestroyView can dismiss the snackbar if it is still on screen.
     */
    public Snackbar networkSnackbar;

    public OrderDetailsViewModel viewModel;

    /**
     * The list and the empty panel are always switched together so exactly one is visible: true
     * shows the panel and hides the list.
     */
    public final void setEmptyStateVisible(boolean state) {
        rvOrderList.setVisibility(state ? View.GONE : View.VISIBLE);
        clEmptyOrderContainer.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRetry() {
        refreshContent(ordersVisible);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails fast with IllegalStateException when the activity does not implement
        // OrderHistoryHost, with the message taken from string resources.
        if (context instanceof OrderHistoryHost) {
            host = (OrderHistoryHost) context;
        } else {
            throw new IllegalStateException(context.getResources().getString(R.string.host_must_implement_iloginhost));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new OrderHistoryPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_history, container, false);
        ButterKnife.bind(this, view);
        view.setOnTouchListener(ConsumeTouchListener.instance);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a still-visible no-network snackbar so it does not outlive the clContainer
        // view it was shown in.
        if (networkSnackbar != null && networkSnackbar.isShown()) {
            networkSnackbar.dismiss();
        }
    }

    @OnClick({ R.id.nib_back, R.id.btn_continue })
    public void onViewClicked(View view) {
        switch (view.getId()) {
        case R.id.nib_back: {
            host.onBack();
        } break;
        case R.id.btn_continue: {

            // The same button has two roles: when signed out it asks the host for login; when
            // signed in it closes this screen and then tells the host that orders were refreshed,
            // in that order.
            if (!viewModel.isLoggedIn()) {
                host.onLoginRequired();
            } else {
                host.onBack();
                host.onOrdersRefreshed();
            }

        } break;
        default:
            break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvLogin.setVisibility(View.VISIBLE);
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(getString(R.string.order_history));

        rvOrderList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvOrderList.setAdapter(presenter);
        // The cast holds because a LinearLayoutManager was set two lines above.
        OrderHistoryScrollListener listener = new OrderHistoryScrollListener(this, (LinearLayoutManager) rvOrderList.getLayoutManager());
        scrollListener = listener;
        rvOrderList.addOnScrollListener(listener);

        // Looks the view model up in the store and creates it through the factory when it is missing.
        ViewModelFactory factory = AppComponentHolder.getComponent().viewModelFactory();
        viewModel = new ViewModelProvider(this, factory).get(OrderDetailsViewModel.class);
        viewModel.setScreenName("Order History");
        viewModel.logScreenView(getActivity(), OrderHistoryFragment.class.getSimpleName());

        // Observers are tied to this fragment's view lifecycle; they stop receiving updates once
        // the view is destroyed.
        viewModel.orderHistoryData.observe(getViewLifecycleOwner(), new OrderListObserver(this));
        viewModel.errorData.observe(getViewLifecycleOwner(), new OrderErrorObserver(this));

        // Runs last because it needs the bound views, the adapter and viewModel, all set up above;
        // true means a loading indicator is shown while fetching.
        refreshContent(true);
    }

    /**
     * Resets to the list view, records the mode, then takes one of three paths. Signed in with
     * network: fetches orders, showing the loader first only when ordersVisible is true. Signed in
     * without network: shows the empty panel only when ordersVisible is true, and raises a
     * snackbar. Signed out: shows the empty panel with the login prompt. For example,
     * refreshContent(false) while offline leaves the list visible and only the snackbar appears.
     */
    public void refreshContent(boolean ordersVisible) {
        setEmptyStateVisible(false);
        this.ordersVisible = ordersVisible;
        if (viewModel.isLoggedIn()) {
            if (StringUtils.isNetworkAvailable()) {
                if (ordersVisible) {
                    showLoading();
                }
                viewModel.fetchOrderHistory();
            } else {
                setEmptyStateVisible(ordersVisible);
                networkSnackbar = AppHelper.showCustomizeSnackbar(getActivity(), clContainer, getString(R.string.no_network_error_msg), "OrderHistoryPage", this);
            }
            // Signed-in empty-state texts are set on both signed-in paths, so the panel already
            // carries this wording whenever it is shown.
            tvEmptyHeader.setText(getString(R.string.no_order_yet));
            tvEmptyErrorDesc.setText(getString(R.string.please_add_order_from_menu));
            tvLogin.setText(getString(R.string.explore_menu));
        } else {
            tvEmptyHeader.setText(getString(R.string.no_order_history));
            tvEmptyErrorDesc.setText(getString(R.string.please_login_to_view_order_History));
            setEmptyStateVisible(true);
        }
    }

    /**
     * Callbacks the hosting activity must provide; onAttach enforces this. This fragment calls
     * onBack, onLoginRequired and onOrdersRefreshed directly.
     */
    public interface OrderHistoryHost {
        void onBack();

        void onOrderSelected(OrderHistoryList order, OrderHistoryList.OrderStatus status);

        void onOrderAction(String orderId);

        void onLoginRequested();

        void onLoginRequired();

        void onOrdersRefreshed();
    }
}
