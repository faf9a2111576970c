/*
 * Shows active orders as TrackOrderListViewHolder rows in a ListAdapter, which diffs each
 * submitted list against the last one using the given item callback. Every row is created with
 * this adapter as its action listener, and selections go on to the OrderSelectListener given at
 * construction.
 */
package app.core.common.support.internal.misc;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ph.egypt.R;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderListViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's active orders on the tracking screen; tapping one opens its tracking.
 */
public class OrderHistoryAdapter extends ListAdapter<OrderHistoryList, RecyclerView.ViewHolder>
        implements TrackOrderListViewHolder.ItemActionListener {

    public final OrderSelectListener selectListener;
    public final OrderSelectListener listener;

    public OrderHistoryAdapter(DiffUtil.ItemCallback<OrderHistoryList> diffCallback, OrderSelectListener listener) {
        super(diffCallback);
        this.selectListener = listener;
        // Both fields hold the same listener.
        this.listener = listener;
    }

    public void setItems(List<OrderHistoryList> items) {
        // Copying makes every call submit a new list instance. ListAdapter ignores a submit of the
        // list it already holds, so a reused list that was edited in place would not refresh. Null
        // empties the list.
        submitList(items == null ? null : new ArrayList<>(items));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not read, so every row is the same holder type; that is why the cast in
        // onBindViewHolder holds.
        return new TrackOrderListViewHolder(ViewUtils.inflateView(parent, R.layout.item_order_list, parent, false), this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TrackOrderListViewHolder) holder).bind(getItem(position));
    }

    /** The screen that opens a tapped order. */
    public interface OrderSelectListener {
        void onOrderStatusFound(OrderHistoryList order, OrderHistoryList.OrderStatus status);

        /**
         * By default onOrderSelected just calls onOrderStatusFound, so implementers need to supply
         * only that one method.
         */
        default void onOrderSelected(OrderHistoryList order, OrderHistoryList.OrderStatus status) {
            onOrderStatusFound(order, status);
        }
    }
}
