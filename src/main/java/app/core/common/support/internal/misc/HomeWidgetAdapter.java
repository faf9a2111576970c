/*
 * Drives the home screen RecyclerView from a list of HomeWidgets. getItemViewType maps each
 * widget's type string to a number, onCreateViewHolder inflates a layout and builds the holder for
 * that number, and both bind methods pass the item, with any payloads, to that holder.
 * attachOrderData puts order-carrying copies of the track-order and reorder widgets into a list
 * and posts it for delayed handling. reloadImages asks holders whose images failed to redraw
 * through a payload, and clearTrackOrderInfo drops pending orders from track-order widgets.
 * spanCount, layoutManager and listener are read when a holder is created, so changing them
 * reaches only holders built afterwards.
 */
package app.core.common.support.internal.misc;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.model.ImageReload;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.ui.home.viewholders.BannerViewHolder;
import com.sydevan.me.ui.home.viewholders.BestSellerViewHolder;
import com.sydevan.me.ui.home.viewholders.ContactLessViewHolder;
import com.sydevan.me.ui.home.viewholders.ExploreMenuViewHolder;
import com.sydevan.me.ui.home.viewholders.HomeExclusiveOfferAdapter;
import com.sydevan.me.ui.home.viewholders.ReOrderViewHolder;
import com.sydevan.me.ui.home.viewholders.SmallBannerViewHolder;
import com.sydevan.me.ui.home.viewholders.TrackOrderViewHolder;
import com.sydevan.me.ui.home.viewholders.VideoViewHolder;
import com.sydevan.me.ui.home.viewholders.WhatsNewViewHolder;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import app.base.core.shared.common.util.HomeTrackOrderHandler;
import app.common.HomeBannerListener;
import app.common.HomeWidgetCallbacks;
import lib.app.core.shared.common.util.HomeFragmentCallbacks;

import java.util.List;
import java.util.Map;

/**
 * Home screen list adapter that maps each widget's type string to a view type and a matching
 * holder. Each holder it creates gets a listener that carries the home screen its taps reach.
 */
public class HomeWidgetAdapter extends ListAdapter<HomeWidgets, RecyclerView.ViewHolder> implements TrackOrderViewHolder.TrackOrderClickHandler, VideoViewHolder.VideoClickHandler, BestSellerViewHolder.BestSellerListener, BannerViewHolder.BannerListener, ExploreMenuViewHolder.HomeCallback, WhatsNewViewHolder.ActionListener, ContactLessViewHolder.ContactLessListener, ReOrderViewHolder.ReOrderClickHandler, HomeExclusiveOfferAdapter.OfferListener {

    /**
     * Column count handed to the best-seller and what's-new holders.
     */
    public int spanCount;
    /**
     * Passed unchanged to each WhatsNewViewHolder when it is created; nothing in this class
     * assigns it.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Wrapped in a new callback object for each holder that takes one; the small-banner and blank
     * holders get none.
     */
    public WidgetListener listener;

    /**
     * The diff callback is what ListAdapter uses to compare items when a new list is submitted.
     */
    public HomeWidgetAdapter(int spanCount, WidgetListener listener, DiffUtil.ItemCallback<HomeWidgets> diffItemCallback) {
        super(diffItemCallback);
        this.spanCount = spanCount;
        this.listener = listener;
    }

    @NonNull
    @Override
    public List<HomeWidgets> getCurrentList() {
        return super.getCurrentList();
    }

    @Override
    public int getItemViewType(int position) {

        // Matches type strings exactly, case included, unlike the equalsIgnoreCase checks
        // elsewhere, and each number must match a case in onCreateViewHolder. An unknown type such
        // as "FOOTER" gets 8, which has no case there and so becomes a blank holder. A null widget
        // type throws NullPointerException.
        switch (getCurrentList().get(position).jsonData.getWidgetType()) {

            case "BEST_SELLERS":
                return 2;
            case "BANNER_MEDIUM":
                return 3;
            case "WHATS_NEW":
                return 4;
            case "HOME_TRACKORDER_BASIC":
                return 5;
            case "BANNER_VIDEO":
                return 6;
            case "BANNER_SMALL":
                return 7;
            case "EXPLORE_MENU":
                return 1;
            case "CONTACTLESS_DELIVERY":
                return 9;
            case "REORDER_BASIC":
                return 10;
            case "BEST_SELLERS_WITHOUT_PRICE":
                return 12;
            case "WHATS_NEW_WITHOUT_PRICE":
                return 13;
            case "BANNER_LARGE":
                return 11;
            default:
                return 8;
        }
    }

    // Replaces the track-order and reorder widgets with copies that carry the order data.
    public synchronized void attachOrderData(List<HomeWidgets> widgetsList, OrderHistoryList trackOrders, OrderHistoryList reOrders) {
        // Each match is replaced at the same index, so the size never changes and the index loop
        // stays valid; the caller's list is changed in place, so it must support remove and add.
        for (int i = 0; i < widgetsList.size(); i++) {
            if (widgetsList.get(i).jsonData.getWidgetType().equalsIgnoreCase("HOME_TRACKORDER_BASIC")) {
                // With null trackOrders the track-order widget stays as it was.
                if (trackOrders != null) {
                    // Copies only jsonData, position, title, height and width; unlike the reorder
                    // branch, subtitle is not carried over.
                    HomeWidgets homeWidgets = new HomeWidgets();
                    homeWidgets.jsonData = widgetsList.get(i).jsonData;
                    homeWidgets.position = widgetsList.get(i).position;
                    homeWidgets.title = widgetsList.get(i).title;
                    homeWidgets.height = widgetsList.get(i).height;
                    homeWidgets.width = widgetsList.get(i).width;
                    OrderHistoryList orderHistoryList = null;
                    // Prefers a clone of trackOrders so the widget holds its own object; if
                    // cloning throws or yields null, the original instance is shared.
                    try {
                        orderHistoryList = (OrderHistoryList) trackOrders.clone();
                    } catch (CloneNotSupportedException e) {
                        // falls back to the original list below
                    }
                    if (orderHistoryList == null) {
                        orderHistoryList = trackOrders;
                    }
                    homeWidgets.orderHistory = orderHistoryList;
                    widgetsList.remove(i);
                    widgetsList.add(i, homeWidgets);
                }
            } else if (widgetsList.get(i).jsonData.getWidgetType().equalsIgnoreCase("REORDER_BASIC")) {
                // The one reOrders order is wrapped as a DELIVERED pending order, with its
                // creation time used as both the created and updated time.
                if (reOrders != null) {
                    HomeWidgets homeWidgets = new HomeWidgets();
                    homeWidgets.jsonData = widgetsList.get(i).jsonData;
                    homeWidgets.position = widgetsList.get(i).position;
                    homeWidgets.title = widgetsList.get(i).title;
                    homeWidgets.height = widgetsList.get(i).height;
                    homeWidgets.width = widgetsList.get(i).width;
                    homeWidgets.subtitle = widgetsList.get(i).subtitle;
                    PendingOrderUIDTO pendingOrderUIDTO = new PendingOrderUIDTO();
                    pendingOrderUIDTO.setOrderId(reOrders.getId());
                    pendingOrderUIDTO.setCreatedAt(reOrders.getCreatedAt());
                    pendingOrderUIDTO.setStatus(OrderInfo.OrderStatus.DELIVERED);
                    pendingOrderUIDTO.setUpdatedAt(reOrders.getCreatedAt());
                    pendingOrderUIDTO.setOrderInfo(reOrders);
                    homeWidgets.pendingOrder = pendingOrderUIDTO;
                    widgetsList.remove(i);
                    widgetsList.add(i, homeWidgets);
                }
            }
        }
        // The no-argument Handler binds to the calling thread's looper, so this must run on a
        // thread that has one, such as the main thread; the DelayedRunnable receives this adapter
        // and the edited list about 100 ms later.
        new Handler().postDelayed(new DelayedRunnable(this, widgetsList), 100);
    }

    /**
     * For each entry in GlideWrapper.failedUrls, the value is compared to widget types ignoring
     * case, and only the first widget of that type is notified, with an ImageReload built from the
     * entry's key as the payload, so its holder gets a partial bind. For example, a value of
     * "BANNER_MEDIUM" refreshes only the first medium banner. Entries are left in the map.
     */
    public void reloadImages() {
        for (Map.Entry<String, String> item : GlideWrapper.failedUrls.entrySet()) {
            List<HomeWidgets> list = getCurrentList();

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).jsonData.getWidgetType().equalsIgnoreCase(item.getValue())) {
                    notifyItemChanged(i, new ImageReload(item.getKey()));
                    break;
                }
            }
        }
    }

    /**
     * Edits the given widget objects in place and returns the same list without notifying the
     * adapter; widgets of other types are untouched.
     */
    public List<HomeWidgets> clearTrackOrderInfo(List<HomeWidgets> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).jsonData.getWidgetType().equalsIgnoreCase("HOME_TRACKORDER_BASIC")) {
                list.get(i).pendingOrder = null;
            }
        }
        return list;
    }

    /**
     * Every holder made by onCreateViewHolder is a BaseViewHolder, so the cast holds; this
     * overload passes null as payloads.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(getCurrentList().get(position), null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for view types with no case below, such as 8; the check after the switch
        // swaps in a blank holder.
        BaseViewHolder baseViewHolder = null;
        View view;
        // Types 2 and 12 share BestSellerViewHolder and types 4 and 13 share WhatsNewViewHolder,
        // with the last argument true only for the WITHOUT_PRICE types and type 12 using the plain
        // recycler layout; the reorder type reuses the track-order layout.
        switch (viewType) {
            case 1: {
                view = ViewUtils.inflateView(parent, R.layout.layout_recyclerview, parent, false);
                baseViewHolder = new ExploreMenuViewHolder(view, new HomeFragmentCallbacks(listener));
                break;
            }
            case 2: {
                view = ViewUtils.inflateView(parent, R.layout.row_infalte_home_best_seller, parent, false);
                baseViewHolder = new BestSellerViewHolder(view, spanCount, new HomeBestSellerCallback(listener), false);
                break;
            }
            case 3: {
                view = ViewUtils.inflateView(parent, R.layout.layout_home_banner, parent, false);
                baseViewHolder = new BannerViewHolder(view, new HomeBannerListener(listener));
                break;
            }
            case 4: {
                view = ViewUtils.inflateView(parent, R.layout.layout_recyclerview, parent, false);
                baseViewHolder = new WhatsNewViewHolder(view, spanCount, new HomeFragmentCallbacks(listener), layoutManager, false);
                break;
            }
            case 5: {
                view = ViewUtils.inflateView(parent, R.layout.layout_home_track_order, parent, false);
                baseViewHolder = new TrackOrderViewHolder(view, new HomeTrackOrderHandler(listener));
                break;
            }
            case 6: {
                view = ViewUtils.inflateView(parent, R.layout.layout_video_view, parent, false);
                baseViewHolder = new VideoViewHolder(view, new HomeVideoClickHandler(listener));
                break;
            }
            case 7: {
                view = ViewUtils.inflateView(parent, R.layout.layout_home_banner_small, parent, false);
                // Built without a listener, unlike every other numbered case.
                baseViewHolder = new SmallBannerViewHolder(view);
                break;
            }
            case 9: {
                view = ViewUtils.inflateView(parent, R.layout.layout_recyclerview, parent, false);
                baseViewHolder = new ContactLessViewHolder(view, new HomeWidgetCallbacks(listener));
                break;
            }
            case 10: {
                view = ViewUtils.inflateView(parent, R.layout.layout_home_track_order, parent, false);
                baseViewHolder = new ReOrderViewHolder(view, new HomeFragmentCallbacks(listener));
                break;
            }
            case 11: {
                view = ViewUtils.inflateView(parent, R.layout.layout_exclusive_offers, parent, false);
                baseViewHolder = new HomeExclusiveOfferAdapter(view, new HomeFragmentCallbacks(listener));
                break;
            }
            case 12: {
                view = ViewUtils.inflateView(parent, R.layout.layout_recyclerview, parent, false);
                baseViewHolder = new BestSellerViewHolder(view, spanCount, new HomeBestSellerCallback(listener), true);
                break;
            }
            case 13: {
                view = ViewUtils.inflateView(parent, R.layout.layout_recyclerview, parent, false);
                baseViewHolder = new WhatsNewViewHolder(view, spanCount, new HomeFragmentCallbacks(listener), layoutManager, true);
                break;
            }

        }
        if (baseViewHolder == null) {
            view = ViewUtils.inflateView(parent, R.layout.layout_default_blank, parent, false);
            baseViewHolder = new BlankViewHolder(view);
        }

        return baseViewHolder;
    }

    /**
     * Since this overload is overridden, RecyclerView routes every bind here, passing an empty
     * payload list for a full bind and, for example, an ImageReload from reloadImages for a
     * partial one.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        ((BaseViewHolder) holder).bind(getCurrentList().get(position), payloads);
    }


    /**
     * Supplied by the home screen; reports scroll state as a flag for a running scroll animator
     * and a dy value.
     */
    public interface WidgetListener {
        void onScrollStateChanged(boolean isScrollAnimatorRunning, int dy);
    }
}
