/*
 * RecyclerView adapter for order history. It holds one flat list in which each entry's view type
 * picks an order row or a page-loader row. Each order row is bound from the order's status,
 * timeline type and stored preferences. Row taps come back to this adapter and become calls on the
 * owning fragment and its host. removeLoadingFooter drops the loader once a page is in. Every
 * action casts the listener to OrderHistoryFragment, so that fragment is the only view it can
 * serve.
 */
package app.core.common.shared.support.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.App;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment;
import com.sydevan.me.ui.home.profile.orders.viewholders.OrderListItemViewHolder;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.OrderHistoryObserver;
import app.core.common.support.internal.misc.PlaceholderViewHolder;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.ViewUtils;
import app.base.core.shared.common.util.DateUtils;

/**
 * The order history list (it is the list's adapter): orders grouped as current, future and
 * previous, with a loader row while a page loads; rows open the order, track it or re-order it.
 */
public class OrderHistoryPresenter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OrderListItemViewHolder.OrderItemActionListener {

    /**
     * Held without copying; whoever replaces or edits this list must also send the matching notify
     * call.
     */
    public List<OrderHistoryList> items = new ArrayList<>();
    /**
     * Stored as the marker interface, but every action method casts it to OrderHistoryFragment, so
     * any other implementation throws ClassCastException on a tap.
     */
    public final OrderHistoryView listener;

    public OrderHistoryPresenter(OrderHistoryView listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry reports its own view type, so loader rows live in items alongside orders and
        // count toward getItemCount.
        return items.get(position).getViewType();
    }

    // View type 1 is the page loader row
    public void removeLoadingFooter() {
        // Removes only a trailing loader row; an empty list or a last row of another type is left
        // alone.
        int listSize = items.size();
        if (listSize > 0 && items.get(listSize - 1).getViewType() == 1) {
            items.remove(listSize - 1);
            // Notified as a single removal, so the remaining rows are not rebound.
            notifyItemRemoved(listSize - 1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type other than 1 gets an order row.
        if (viewType != 1) {
            // The adapter itself is passed as the row's action listener, so taps come back to
            // onOrderClick, onTrackClick and onReorderClick here.
            return new OrderListItemViewHolder(ViewUtils.inflateView(parent, R.layout.item_order_list, parent, false), OrderHistoryPresenter.this);
        }
        // Loader rows use a placeholder holder, which onBindViewHolder skips.
        return new PlaceholderViewHolder(ViewUtils.inflateView(parent, R.layout.item_page_loader, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loader rows have nothing to bind.
        if (holder instanceof OrderListItemViewHolder) {
            OrderListItemViewHolder itemHolder = (OrderListItemViewHolder) holder;
            // The same list and position are used by the action callbacks, so the row's data and
            // its actions always refer to one entry.
            OrderHistoryList order = items.get(position);
            // A header appears only on the first row of a run with the same timeline type, so
            // items must arrive grouped by it; types 1, 1, 2, 3 show headers on rows 0, 2 and 3.
            boolean sameTimelineAsPrevious = position != 0
                    && items.get(position - 1).getTypeWrtTimeline() == items.get(position).getTypeWrtTimeline();
            // Rows with a null order or status are not bound, so a recycled holder keeps the
            // previous row's content.
            if (order != null && order.getStatus() != null) {
                itemHolder.tvOrderListStatusHeader.setVisibility(sameTimelineAsPrevious ? View.GONE : View.VISIBLE);
                int headerRes;
                // Timeline 2 is future, 3 is previous, and any other value counts as current.
                if (order.getTypeWrtTimeline() == 2) {
                    headerRes = R.string.future_order;
                } else if (order.getTypeWrtTimeline() == 3) {
                    headerRes = R.string.previous_order;
                } else {
                    headerRes = R.string.current_order;
                }
                // The header text is set even when the header is hidden, so the view always
                // carries the right label for this row.
                itemHolder.tvOrderListStatusHeader.setText(itemHolder.tvOrderListStatusHeader.getContext().getString(headerRes));

                // Pending orders show a confirmation label in place of the id; an empty reference
                // hides both id and divider.
                if (order.getStatus() == OrderHistoryList.OrderStatus.PENDING) {
                    itemHolder.tvDivider.setVisibility(View.VISIBLE);
                    // Id and divider are made visible again, because a recycled holder may have
                    // hidden them for an empty reference.
                    itemHolder.tvOrderId.setVisibility(View.VISIBLE);
                    ViewUtils.setTextResource(itemHolder.tvOrderId, R.string.pending_confirmation);
                    // The label is read back from the view and restyled in a single bold font.
                    StringUtils.setTypefaceText(itemHolder.tvOrderId, itemHolder.tvOrderId.getText().toString(), R.font.nunito_extra_bold);
                } else if (StringUtils.isNullOrEmpty(order.getuOrderRef())) {
                    itemHolder.tvDivider.setVisibility(View.GONE);
                    itemHolder.tvOrderId.setVisibility(View.GONE);
                } else {
                    itemHolder.tvDivider.setVisibility(View.VISIBLE);
                    itemHolder.tvOrderId.setVisibility(View.VISIBLE);
                    // Locale.ENGLISH keeps formatting fixed whatever the device locale; country
                    // "eg" and reference "123" give the label followed by "EG-123".
                    itemHolder.tvOrderId.setText(String.format(Locale.ENGLISH, "%s %s-%s",
                            itemHolder.tvOrderDate.getContext().getString(R.string.order_id),
                            AppPreferences.getInstance().getCountryCode().toUpperCase(), order.getuOrderRef()));
                    // Restyles the formatted id text, using the order-number string and two fonts.
                    StringUtils.setSplitTypeface(itemHolder.tvOrderId, itemHolder.tvOrderDate.getContext().getString(R.string.order_no_),
                            itemHolder.tvOrderId.getText().toString(), R.font.nunito_semibold, R.font.nunito_extra_bold);
                }
                // Formatted with the pattern day, short month name, four-digit year.
                itemHolder.tvOrderDate.setText(DateUtils.formatDate(order.getCreatedAt(), "dd MMM yyyy"));

                // Only quantities above 1 take the plural, so 0 reads as singular.
                int countRes = order.getQuantity() > 1 ? R.string.items : R.string.item;
                // Uses Locale.ENGLISH so the digits stay fixed whatever the device locale; 3 gives
                // "3" followed by the plural word.
                itemHolder.tvOrderItemCount.setText(String.format(Locale.ENGLISH, "%d %s", order.getQuantity(),
                        itemHolder.tvOrderItemCount.getContext().getString(countRes)));
                itemHolder.tvOrderItemDesc.setText(order.getName());
                // The price format comes from the themed app resources, filled with the formatted
                // product price and the current currency value.
                itemHolder.tvOrderPrice.setText(String.format(
                        ThemeColors.Companion.getInstance(App.context).getString(R.string.txt_product_price),
                        StringUtils.formatPrice(order.getProductPrice()), AppComponent.getInstance().currency.getValue()));

                // Stays false for every order that fails any reorder condition, and the actions
                // are still updated with it below.
                boolean reorderAvailable = false;
                // Reorder needs a delivered order from the current menu and template, with
                // reordering switched on as status 1.
                if (order.getStatus() == OrderHistoryList.OrderStatus.DELIVERED
                        && order.getMenuId() == AppPreferences.getInstance().getMenuId()
                        && order.getMenuTemplateId() == AppPreferences.getInstance().getMenuTemplateId()
                        && AppPreferences.getInstance().getReorderStatus() == 1) {
                    // The creation time in milliseconds is the start of the reorder window.
                    long createdAt = order.getCreatedAt();
                    // Reordering stays available for this many days after the order was created
                    int expireDays = AppPreferences.getInstance().prefs.getInt("REORDER_EXPIRE_TIME", 183);
                    try {
                        Calendar expiry = Calendar.getInstance();
                        expiry.setTimeInMillis(createdAt);
                        // A value of 0 or less adds nothing, so the window closes at the creation
                        // time itself.
                        if (expireDays > 0) {
                            expiry.add(Calendar.DAY_OF_YEAR, expireDays);
                        }
                        Calendar now = Calendar.getInstance();
                        // Days are added as calendar days; an order created 10 days ago with the
                        // default 183 stays reorderable for 173 more.
                        reorderAvailable = expiry.getTimeInMillis() >= now.getTimeInMillis();
                    } catch (Exception e) {
                        // Any failure while computing the expiry hides reorder.
                        reorderAvailable = false;
                    }
                }
                // Actions are refreshed on every bind, so a recycled holder never keeps another
                // order's reorder flag.
                itemHolder.updateActions(order, reorderAvailable);

                long advanceTime = order.getAdvanceTime();
                // A future order without a positive advance time falls through to the regular
                // status display.
                if (order.getTypeWrtTimeline() == 2 && advanceTime > 0L) {
                    // The mode label is empty when the address or its sub-type is missing.
                    String orderMode = order.getAddress() != null && !StringUtils.isNullOrEmpty(order.getAddress().addressSubType)
                            ? AppHelper.getOrderTypeLabel(order.getAddress().addressSubType) : "";
                    // Each branch resets the other branch's views, because holders are recycled
                    // between future and other rows.
                    itemHolder.tvFutureDateMain.setVisibility(View.VISIBLE);
                    itemHolder.tvOrderStatus.setVisibility(View.GONE);
                    itemHolder.viewStatusDivider.setVisibility(View.GONE);
                    // The status text is cleared so a hidden status view keeps no stale text from
                    // a recycled row.
                    itemHolder.tvOrderStatus.setText(null);
                    // The advance time is formatted as day, short month, then 12-hour time with an
                    // AM/PM marker, in the stored language.
                    String futureDate = AppHelper.formatDate(advanceTime, "dd MMM | hh:mm a", AppPreferences.getInstance().getLanguage());
                    itemHolder.tvFutureDateOrderMode.setText(orderMode);
                    itemHolder.tvFutureDate.setText(futureDate);
                    // This rewrites the order id and date set above and shows the divider,
                    // whatever the pending or empty-reference handling chose.
                    itemHolder.tvOrderId.setText(String.format(Locale.ENGLISH, "%s %s-%s",
                            itemHolder.tvOrderDate.getContext().getString(R.string.order_id),
                            AppPreferences.getInstance().getCountryCode().toUpperCase(), order.getuOrderRef()));
                    StringUtils.setSplitTypeface(itemHolder.tvOrderId, itemHolder.tvOrderDate.getContext().getString(R.string.order_no_),
                            itemHolder.tvOrderId.getText().toString(), R.font.nunito_semibold, R.font.nunito_extra_bold);
                    itemHolder.tvDivider.setVisibility(View.VISIBLE);
                    // The creation date is set again with the same pattern as above.
                    itemHolder.tvOrderDate.setText(DateUtils.formatDate(order.getCreatedAt(), "dd MMM yyyy"));
                } else {
                    // Non-future rows hide the future-date block and show the status line with its
                    // divider.
                    itemHolder.tvFutureDateMain.setVisibility(View.GONE);
                    itemHolder.viewStatusDivider.setVisibility(View.VISIBLE);
                    itemHolder.tvOrderStatus.setVisibility(View.VISIBLE);
                    if (order.getStatus() == OrderHistoryList.OrderStatus.ON_THE_WAY && order.getAddress() != null
                            && !StringUtils.isNullOrEmpty(order.getAddress().addressSubType)) {
                        // Carhop and delivery read "on the way"; dine-in, drive-through, store and
                        // any unknown mode read "ready for pickup". Case is ignored.
                        if (order.getAddress().addressSubType.equalsIgnoreCase("DINEIN")) {
                            ViewUtils.setLocalizedText(itemHolder.tvOrderStatus, R.string.ready_for_pickup);
                        } else if (order.getAddress().addressSubType.equalsIgnoreCase("DRIVETHRU")) {
                            ViewUtils.setLocalizedText(itemHolder.tvOrderStatus, R.string.ready_for_pickup);
                        } else if (order.getAddress().addressSubType.equalsIgnoreCase("STORE")) {
                            ViewUtils.setLocalizedText(itemHolder.tvOrderStatus, R.string.ready_for_pickup);
                        } else if (order.getAddress().addressSubType.equalsIgnoreCase("CARHOP")) {
                            ViewUtils.setLocalizedText(itemHolder.tvOrderStatus, R.string.on_the_way);
                        } else if (order.getAddress().addressSubType.equalsIgnoreCase("DELIVERY")) {
                            ViewUtils.setLocalizedText(itemHolder.tvOrderStatus, R.string.on_the_way);
                        } else {
                            ViewUtils.setLocalizedText(itemHolder.tvOrderStatus, R.string.ready_for_pickup);
                        }
                    } else {
                        // Any other status, or an on-the-way order without an address sub-type,
                        // shows the status's own text.
                        itemHolder.tvOrderStatus.setText(order.getStatus().getSt());
                    }
                    // Future-date texts are cleared so a recycled future row leaves no stale
                    // schedule behind.
                    itemHolder.tvFutureDate.setText(null);
                    itemHolder.tvFutureDateOrderMode.setText(null);
                }
            }
        }
    }

    /** The order's row was tapped: its details open. */
    @Override
    public void onOrderClick(int position) {
        OrderHistoryFragment fragment = (OrderHistoryFragment) listener;
        // The position comes from the row at tap time. Only the order's id is handed to the
        // fragment's host.
        fragment.host.onOrderAction(items.get(position).getId());
    }

    /** Its track action: the order's tracking opens. */
    @Override
    public void onTrackClick(int position) {
        OrderHistoryFragment fragment = (OrderHistoryFragment) listener;
        OrderHistoryList order = items.get(position);
        // The host gets both the order and its current status.
        fragment.host.onOrderSelected(order, order.getStatus());
    }

    /** Its re-order action: the order's items go into the cart, which then opens. */
    @Override
    public void onReorderClick(int position) {
        OrderHistoryFragment fragment = (OrderHistoryFragment) listener;
        OrderHistoryList order = items.get(position);
        // Tracked before the request starts, so every tap is counted whatever the result.
        AnalyticsTracker.trackReorderClick(order.getId(), "orderHistory");
        // The loader shows first. The observer made here receives the reorder result, with the
        // fragment as its lifecycle owner.
        fragment.showLoader();
        fragment.viewModel.reorder(order.getId()).observe(fragment, new OrderHistoryObserver(fragment));
    }

    /** The screen the list belongs to. */
    public interface OrderHistoryView {
    }

}
