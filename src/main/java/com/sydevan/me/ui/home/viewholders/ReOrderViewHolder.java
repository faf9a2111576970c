/*
 * Fills a home-screen card with the widget's pending order, and that card has a tappable reorder
 * row. The constructor binds views and wraps a ReOrderClickListener, built from this holder and
 * the handler, in a debouncing listener on that row. bind either fills the card from the pending
 * order's info or collapses it so it takes no space. The order last shown is kept in the public
 * order field, where anything holding this holder can read it.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.ph.egypt.R;

import java.util.List;
import java.util.Locale;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.BaseViewHolder;
import app.base.core.shared.common.util.DateUtils;
import app.core.common.support.internal.misc.DebouncingClickListener;
import app.base.core.shared.common.util.ReOrderClickListener;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.StringUtils;

public class ReOrderViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.iv_front_image)
    public AppCompatImageView ivFrontImage;
    @BindView(R.id.tv_order_id)
    public AppCompatTextView tvOrderId;
    @BindView(R.id.tv_order_date)
    public AppCompatTextView tvOrderDate;
    @BindView(R.id.tv_track_order)
    public AppCompatTextView tvTrackOrder;
    @BindView(R.id.tv_detail)
    public AppCompatTextView tvDetail;
    @BindView(R.id.tv_order_price)
    public AppCompatTextView tvOrderPrice;
    @BindView(R.id.tv_one_click_des)
    public AppCompatTextView tvOneCLickDes;
    @BindView(R.id.ll_one_click_reorder)
    public LinearLayout llOneClickReOrder;
    /**
     * Set only in the visible branch of bind, so after a later collapsing bind it still holds the
     * previous order.
     */
    public OrderHistoryList order;

    public ReOrderViewHolder(View itemView, ReOrderClickHandler onReOrderClickHandler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Only the reorder row gets the listener, not the whole card, unlike the track-order card.
        llOneClickReOrder.setOnClickListener(new DebouncingClickListener(new ReOrderClickListener(this, onReOrderClickHandler)));
    }

    @Override
    public void bind(HomeWidgets widgets, List<Object> payloads) {
        if(widgets.pendingOrder!=null && widgets.pendingOrder.getOrderInfo()!=null){
            // Full width and wrapped height are set again on every visible bind because a recycled
            // holder may still carry the zero-size params from the collapsed branch.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are 15dp at the sides and 10dp at the top and bottom, converted to pixels
            // with the application context.
            layoutParams.setMargins(AppSettingsNavigator.dpToPx(15, App.appContext), AppSettingsNavigator.dpToPx(10, App.appContext),
                    AppSettingsNavigator.dpToPx(15, App.appContext), AppSettingsNavigator.dpToPx(10, App.appContext));
            itemView.setLayoutParams(layoutParams);
            itemView.setVisibility(View.VISIBLE);
            tvTrackOrder.setVisibility(View.GONE);
            llOneClickReOrder.setVisibility(View.VISIBLE);
            // The auto-confirm text is still formatted on the next line even though this view is
            // hidden here.
            tvOneCLickDes.setVisibility(View.GONE);
            // The timer value is read from preferences under REORDER_TIMER_DURATION, defaults to
            // 10 and goes into the auto_confirm_txt pattern.
            tvOneCLickDes.setText(String.format(ThemeColors.FACTORY.forContext(App.appContext).getString(R.string.auto_confirm_txt), AppPreferences.getInstance().preferences.getInt("REORDER_TIMER_DURATION", 10)*1000/1000));
            order = widgets.pendingOrder.getOrderInfo();
            tvOrderDate.setText(DateUtils.formatDate(order.getCreatedAt(), "dd MMM, yyyy"));
            // The pattern is the order_no resource text followed by "-%s", and it receives two
            // arguments: the country path, uppercased here unlike on the track-order card, and the
            // order reference.
            tvOrderId.setText(String.format(Locale.ENGLISH, tvOrderId.getContext().getString(R.string.order_no) + "-%s", AppPreferences.getInstance().getCountryPath().toUpperCase(), widgets.pendingOrder.getOrderInfo().getuOrderRef()));
            tvDetail.setText(widgets.pendingOrder.getOrderInfo().getName());
            float productPrice = widgets.pendingOrder.getOrderInfo().getProductPrice();
            // The price is formatted by StringUtils and placed with the app component's currency
            // code into the txt_product_price pattern.
            tvOrderPrice.setText(String.format(ThemeColors.FACTORY.forContext(App.appContext).getString(R.string.txt_product_price), StringUtils.formatPrice(productPrice), AppComponent.getComponent().currency.getCode()));
            String url = widgets.pendingOrder.getOrderInfo().getImage();
            AppHelper.loadImageWithPlaceholder(ivFrontImage,url);

        }else {
            // Zero-size params and GONE are applied together so the collapsed row takes no height
            // in the RecyclerView.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            itemView.setVisibility(View.GONE);
        }

        // This runs after both branches, so the title is updated even on a collapsed card, and a
        // null or empty title hides the view.
        if (widgets.jsonData.getTitle() != null && !widgets.jsonData.getTitle().isEmpty()) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(widgets.jsonData.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    /**
     * This is passed through to ReOrderClickListener and declares no methods here.
     */
    public interface ReOrderClickHandler {
    }
}
