/*
 * Shows the orders waiting for feedback as a radio list and keeps the chosen order id in
 * selectedOrderId, the one piece of state the fragment and its adapter share. The adapter reads
 * that id to decide which row is checked, and writes it when a row's radio is checked. It then
 * posts a refresh so that only the new row stays checked. The rows arrive through
 * OrderDetailsViewModel.orderHistory after onViewCreated calls fetchFeedbackOrders. On confirm,
 * the matching order is set on the FeedbackFragment found by its class-name tag, and the screen
 * pops.
 */
package com.sydevan.me.ui.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ph.egypt.R;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.data.model.order.OrderHistoryResponse;
import com.sydevan.me.ui.home.profile.orders.viewholders.OrderSelectionItemViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.common.support.internal.misc.ConsumeTouchListener;
import app.core.common.support.internal.misc.AdapterRefresher;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.OrderDetailsViewModel;
import app.core.common.support.internal.misc.OrderSelectionListener;
import app.core.common.support.internal.misc.StringUtils;
import androidx.lifecycle.ViewModelProvider;
import app.core.common.support.internal.misc.ViewUtils;
import app.base.core.shared.common.util.DateUtils;

/**
 * Lets the user change the order the feedback screen rates: the orders waiting for feedback, one
 * picked with its radio button; done hands it to the feedback screen and goes back.
 */
public class OrderSelectionFragment extends BaseFragment {

    /**
     * Scoped to this fragment and built in onViewCreated, so it is null until the view exists.
     */
    public OrderDetailsViewModel viewModel;
    /**
     * Built in onCreate, before onViewCreated attaches it to the list. It keeps its rows for as
     * long as the fragment instance lives.
     */
    public OrderSelectionAdapter presenter;
    /**
     * Null until onViewCreated. onOrderSelected checks it before posting a refresh.
     */
    public RecyclerView rvOrderList;
    /**
     * Starts as the "orderId" argument, is replaced by each pick, and is read both by binding and
     * by confirmSelection. While it is null no row is checked.
     */
    public String selectedOrderId;

    /**
     * The id travels in the arguments so it survives recreation; onCreate reads it back under the
     * same "orderId" key.
     */
    public static OrderSelectionFragment newInstance(String orderId) {
        OrderSelectionFragment fragment = new OrderSelectionFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without arguments keeps selectedOrderId null.
        if (getArguments() != null) {
            selectedOrderId = getArguments().getString("orderId");
        }
        presenter = new OrderSelectionAdapter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_selection, container, false);
        view.setOnTouchListener(ConsumeTouchListener.instance);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatTextView title = view.findViewById(R.id.tv_toolbar_title);
        title.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.select_order));
        // Back leaves without touching the feedback screen; only continue sets its order.
        view.findViewById(R.id.nib_back).setOnClickListener(v -> popBackStack());
        view.findViewById(R.id.btn_continue).setOnClickListener(v -> confirmSelection());
        rvOrderList = view.findViewById(R.id.rv_order_list);
        rvOrderList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvOrderList.setAdapter(presenter);

        // The observer uses the view's lifecycle owner, so it is dropped when the view is
        // destroyed and added again on the next onViewCreated, never twice.
        viewModel = new ViewModelProvider(this, AppComponent.getInstance().getViewModelFactory()).get(OrderDetailsViewModel.class);
        viewModel.orderHistory.observe(getViewLifecycleOwner(), this::showOrders);
        // The progress stays up until the first orderHistory value reaches showOrders.
        showProgress();
        viewModel.fetchFeedbackOrders();
    }

    /**
     * Replaces the rows instead of appending, so a repeated emission does not duplicate orders. A
     * null response or null list leaves the list empty, and progress is still hidden.
     */
    public final void showOrders(OrderHistoryResponse response) {
        hideProgress();
        presenter.orders.clear();
        if (response != null && response.getOrderList() != null) {
            presenter.orders.addAll(response.getOrderList());
        }
        presenter.notifyDataSetChanged();
    }

    /** The picked order becomes the feedback screen's order. */
    public final void confirmSelection() {
        // Looked up by the class-name tag the host gives it. If the feedback screen is missing or
        // of another type, no order is set, yet the screen still closes.
        Fragment feedback = getParentFragmentManager().findFragmentByTag(FeedbackFragment.class.getSimpleName());
        // Every row with a non-null id equal to selectedOrderId sets the value; if the same id
        // appeared twice, the last such row would win.
        for (OrderHistoryList order : presenter.orders) {
            if (order.getId() != null && order.getId().equals(selectedOrderId) && feedback instanceof FeedbackFragment) {
                ((FeedbackFragment) feedback).orderViewModel.orderData.setValue(order);
            }
        }
        // Pops in every case, including when selectedOrderId is null and nothing matched.
        popBackStack();
    }

    /** The orders as radio rows; picking one refreshes the rows once the list is laid out. */
    public static class OrderSelectionAdapter extends RecyclerView.Adapter<OrderSelectionItemViewHolder>
            implements OrderSelectionItemViewHolder.OrderSelectionListener {
        /**
         * Holds the fragment so that picks write its selectedOrderId and refreshes go through its
         * list.
         */
        public final OrderSelectionFragment fragment;
        /**
         * Filled only by showOrders. Bind positions index straight into it.
         */
        public final List<OrderHistoryList> orders = new ArrayList<>();

        public OrderSelectionAdapter(OrderSelectionFragment fragment) {
            this.fragment = fragment;
        }

        @NonNull
        @Override
        public OrderSelectionItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row holder gets this adapter as the listener its radio reports picks to.
            return new OrderSelectionItemViewHolder(ViewUtils.inflateView(parent, R.layout.item_order_selection, parent, false), this);
        }

        @Override
        public void onBindViewHolder(@NonNull OrderSelectionItemViewHolder holder, int position) {
            OrderHistoryList order = orders.get(position);
            // With country path "eg" and order ref 123, this reads the order-id label followed by
            // " EG-123".
            holder.tvOrderId.setText(String.format(Locale.ENGLISH, "%s %s-%s", holder.tvOrderId.getContext().getString(R.string.order_id),
                    AppPreferences.getInstance().getCountryPath().toUpperCase(), order.getuOrderRef()));
            holder.tvOrderDate.setText(DateUtils.formatDate(order.getCreatedAt(), "dd MMM, yyyy").toUpperCase());
            // A quantity above 1 takes the plural string and anything else the singular, so 3
            // gives "3 " plus the items text and 1 gives "1 " plus the item text.
            holder.tvOrderItemCount.setText(String.format(Locale.ENGLISH, "%d %s", order.getQuantity(),
                    holder.tvOrderItemCount.getContext().getString(order.getQuantity() > 1 ? R.string.items : R.string.item)));
            holder.tvOrderItemDesc.setText(order.getName());
            // The price is formatted first and filled into the price pattern together with the
            // app's current currency.
            holder.tvOrderPrice.setText(String.format(holder.tvOrderPrice.getContext().getString(R.string.txt_product_price),
                    StringUtils.formatPrice(order.getProductPrice()), AppComponent.getInstance().currency.getValue()));
            // A null status shows as empty text.
            holder.tvOrderStatus.setText(order.getStatus() == null ? "" : order.getStatus().getSt());
            // The old listener is removed before setChecked, so restoring a recycled row's state
            // does not report a pick for the order it showed before.
            holder.rbSelection.setOnCheckedChangeListener(null);
            // Only the row whose id equals selectedOrderId is checked; a null order id never
            // matches.
            holder.rbSelection.setChecked(order.getId() != null && order.getId().equals(fragment.selectedOrderId));
            holder.rbSelection.setOnCheckedChangeListener(new OrderSelectionListener(holder, order));
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }

        /**
         * A null orderId is ignored. Changing selectedOrderId alone leaves the previously checked
         * radio on screen; the posted AdapterRefresher is what rebinds the rows against the new
         * id.
         */
        @Override
        public void onOrderSelected(int position, String orderId) {
            if (orderId != null) {
                fragment.selectedOrderId = orderId;
                if (fragment.rvOrderList != null) {
                    fragment.rvOrderList.post(new AdapterRefresher(fragment));
                }
            }
        }
    }
}
