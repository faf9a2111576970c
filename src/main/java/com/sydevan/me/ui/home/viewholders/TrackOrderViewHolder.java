/*
 * Shows a card for the widget's order history entry with its status line, date, price, item count
 * and image, and the whole card is clickable. bind reads integer tags from the first payload to
 * hide the card, refresh only the status line, or rebind everything; with no payloads it rebinds
 * fully. bindDetails stores the order in a field that bindOrderStatus then reads, so the status
 * can only be refreshed after a full bind has set that field.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.util.SeeMoreTextView;
import com.ph.egypt.R;

import java.util.List;
import java.util.Locale;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.BaseViewHolder;
import app.base.core.shared.common.util.DateUtils;
import app.core.common.support.internal.misc.DebouncingClickListener;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.StringUtils;
import app.base.core.shared.common.util.TrackOrderClickListener;

public class TrackOrderViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_items_label)
    public AppCompatTextView tvItemsLabel;
    @BindView(R.id.tv_no_of_items)
    public AppCompatTextView tvItemCount;
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.iv_front_image)
    public AppCompatImageView ivFrontImage;
    @BindView(R.id.tv_order_id)
    public AppCompatTextView tvOrderId;
    @BindView(R.id.tv_order_date)
    public AppCompatTextView tvOrderDate;
    @BindView(R.id.tv_detail)
    public SeeMoreTextView tvDetail;
    @BindView(R.id.tv_order_price)
    public AppCompatTextView tvOrderPrice;
    @BindView(R.id.iv_fire_icon)
    public AppCompatImageView ivTitleIcon;
    /**
     * bindDetails sets this and bindOrderStatus reads it; it keeps the last order when the card is
     * later collapsed.
     */
    public OrderHistoryList order;

    public TrackOrderViewHolder(View itemView, TrackOrderClickHandler clickHandler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Unlike the reorder card, the listener goes on the whole item view.
        itemView.setOnClickListener(new DebouncingClickListener(new TrackOrderClickListener(this, clickHandler)));
    }

    @Override
    public void bind(HomeWidgets widgets, List<Object> payloads) {
        // The three tags are checked independently and in this order, so one payload can apply
        // several. For example, [55, 2] first collapses the card, and then bindDetails shows it
        // again if an order is present.
        if (payloads != null && payloads.size() > 0) {
            // The first payload is cast without a check, so anything other than a list of integers
            // fails here or at contains.
            List<Integer> tags = (List<Integer>) payloads.get(0);
            // hide the card
            if (tags.contains(55)) {
                itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                itemView.setVisibility(View.GONE);
            }
            // order status changed
            if (tags.contains(65)) {
                // This needs order from an earlier bindDetails; if none has run, order is null and
                // this call throws.
                bindOrderStatus();
            }
            // full refresh
            if (tags.contains(2)) {
                bindDetails(widgets);
            }
        } else {
            //Binding initial data for bind case
            bindDetails(widgets);
        }


    }

    public final void bindDetails(HomeWidgets widgets) {
        if (widgets.orderHistory != null) {
            itemView.setVisibility(View.VISIBLE);
            // These params are restored on each visible bind because a recycled holder may still
            // have the zero-size params from the collapsed branch.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
            order = widgets.orderHistory;
            // The limit is set before the text is given, so the see-more text is applied with the
            // 60 limit already in place.
            tvDetail.setTextMaxLength(60);
            tvDetail.setSeeMoreText(order.getName(), false);
            tvOrderPrice.setText(String.format(ThemeColors.FACTORY.forContext(App.appContext).getString(R.string.txt_product_price), StringUtils.formatPrice(order.getProductPrice()), AppComponent.getComponent().currency.getCode()));
            tvOrderDate.setText(DateUtils.formatDate(order.getCreatedAt(),"dd MMM, yyyy"));
            // The status line is refreshed within every full bind, so it always matches the order
            // just stored.
            bindOrderStatus();
            tvItemCount.setText(String.valueOf(order.getQuantity()));
            // The plural label is used only above one: a quantity of 3 shows "3" with items, while
            // 1 or 0 uses the singular item.
            tvItemsLabel.setText((order.getQuantity() > 1) ? tvItemsLabel.getContext().getString(R.string.items) : tvItemsLabel.getContext().getString(R.string.item));
            AppHelper.loadImageWithPlaceholder(ivFrontImage,order.getImage());
            // The title icon is hidden when the widget has no title icon URL.
            if (!StringUtils.isNullOrEmpty(widgets.jsonData.getTitleIcon())) {
                ivTitleIcon.setVisibility(View.VISIBLE);
                AppHelper.loadImage(ivTitleIcon, widgets.jsonData.getTitleIcon());
            } else {
                ivTitleIcon.setVisibility(View.GONE);
            }
        } else {
            // The card collapses when the widget has no order history.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            itemView.setVisibility(View.GONE);
        }

        // This runs whether or not an order is present, so a collapsed card still has its title
        // updated.
        if (widgets.jsonData.getTitle() != null && !widgets.jsonData.getTitle().isEmpty()) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(widgets.jsonData.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    public final void bindOrderStatus() {
        // A PENDING status shows the pending text. A null or any other status shows the order
        // number pattern with the country path, not uppercased, and the order reference.
        if(order.getStatus()!=null && order.getStatus()== OrderHistoryList.OrderStatus.PENDING){
            tvOrderId.setText(ThemeColors.FACTORY.forContext(App.appContext).getString(R.string.pending_confirmation));
        }else {
            tvOrderId.setText(String.format(Locale.ENGLISH, tvOrderId.getContext().getString(R.string.order_no) + "-%s", AppPreferences.getInstance().getCountryPath(), order.getuOrderRef()));
        }
    }

    public interface TrackOrderClickHandler {
    }
}
