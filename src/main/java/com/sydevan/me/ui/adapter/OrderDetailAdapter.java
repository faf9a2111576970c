/*
 * Fills each ordered-item row from a JSON object in items and opens a detail dialog for a row on
 * tap. onCreateViewHolder inflates the row and binds its views. onBindViewHolder reads the name,
 * quantity, image URL, price, free flag, product type and customization list through
 * JSONObjectDecryptHelper, then sets text and visibility from them. The product type string
 * decides which detail controls show and, in showItemDetails, which dialog opens. Each row's click
 * listeners are given this adapter, the holder, the bind-time position, the price and the
 * customization list.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.model.JSONObjectDecryptHelper;
import com.sydevan.me.util.GlideWrapper;
import com.sydevan.me.util.SeeMoreTextView;
import com.google.gson.JsonObject;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.common.support.internal.misc.AppComponent;
import app.shared.common.core.support.helpers.BogoDetailCallback;
import app.core.common.support.internal.misc.DialogFactory;
import app.shared.common.core.support.helpers.OrderDealDetailCallback;
import app.shared.common.core.support.helpers.OrderDetailIconClickListener;
import app.shared.common.core.support.helpers.OrderDetailLabelClickListener;
import app.shared.common.core.support.helpers.OrderItemDetailCallback;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.ViewUtils;

public class OrderDetailAdapter extends RecyclerView.Adapter {
    public interface OrderItemListener {
    }

    /**
     * Callers fill this list directly. Nothing in this class calls a notify method, so whoever
     * changes it must notify the adapter.
     */
    public List<JsonObject> items = new ArrayList<>();

    public OrderDetailAdapter(OrderItemListener orderItem) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // Inflates item_ordered_items without attaching it to parent. The holder constructor then
        // binds its views.
        return new OrderedItemViewHolder(ViewUtils.inflateView(parent, R.layout.item_ordered_items,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderedItemViewHolder viewHolder = (OrderedItemViewHolder) holder;
        viewHolder.tvTitle.setText(JSONObjectDecryptHelper.getInstance().getName(items.get(position)));
        // The quantity line is built in two steps: the localized label plus ": ", then the number
        // appended, so a quantity of 3 shows as "<qty label>: 3".
        viewHolder.tvQty.setText(String.format(Locale.ENGLISH, "%s: ", viewHolder.tvQty.getContext().getString(R.string.qty)));
        viewHolder.tvQty.append(String.valueOf(JSONObjectDecryptHelper.getInstance().getQuantity(items.get(position))));

        GlideWrapper.ImageRequest imageRequest = new GlideWrapper.ImageRequest();
        // The image URL serves as both the transform key and the load URL. The same placeholder
        // drawable covers both loading and error.
        imageRequest.transformKey = JSONObjectDecryptHelper.getInstance().getImageUrl(items.get(position));
        imageRequest.url = JSONObjectDecryptHelper.getInstance().getImageUrl(items.get(position));
        imageRequest.placeholder = ThemeColors.FACTORY.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
        imageRequest.errorDrawable = ThemeColors.FACTORY.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
        imageRequest.useCache = true;
        imageRequest.source = 1;
        imageRequest.load(viewHolder.ivItemImage);
        // The price is narrowed to float. It is used both for the price text and for the click
        // listeners below.
        float price = (float) JSONObjectDecryptHelper.getInstance().getPrice(items.get(position));

        // Holders are recycled, so these two views are reset to GONE on every bind.
        // tvCustomization is shown again only for configurable items below, and tvOrignalPrice
        // stays hidden.
        viewHolder.tvOrignalPrice.setVisibility(View.GONE);
        viewHolder.tvCustomization.setVisibility(View.GONE);

        List<CustomizationDetailData> customizationDetailData = JSONObjectDecryptHelper.getInstance().getCustomizationDetailData(items.get(position));
        // Free items hide the price with INVISIBLE, which keeps its layout space, and show the
        // free label. Priced items do the reverse and fill txt_product_price with the formatted
        // price and the currency from settings.
        if (JSONObjectDecryptHelper.getInstance().isFreeItem(items.get(position))) {
            viewHolder.tvLatestPrice.setVisibility(View.INVISIBLE);
            viewHolder.tvFreeLable.setVisibility(View.VISIBLE);

        } else {
            viewHolder.tvFreeLable.setVisibility(View.GONE);
            viewHolder.tvLatestPrice.setVisibility(View.VISIBLE);
            viewHolder.tvLatestPrice.setText(String.format(Locale.ENGLISH,
                    ThemeColors.FACTORY.getInstance(App.appContext).getString(R.string.txt_product_price),
                    StringUtils.formatPrice(price),
                    AppComponent.getInstance().settings.getCurrency()));
        }

        // getProductTypeId must not return null, since both equalsIgnoreCase calls and the string
        // switch below dereference it. For "configurable" and "simple" in any case, the details
        // label and icon show only when the first customization entry has a non-empty description;
        // for any other type a non-empty list is enough. For example, a simple item whose single
        // entry has an empty description keeps both hidden, while a bundle with that same list
        // shows them.
        if (JSONObjectDecryptHelper.getInstance().getProductTypeId(items.get(position)).equalsIgnoreCase("configurable")
                || JSONObjectDecryptHelper.getInstance().getProductTypeId(items.get(position)).equalsIgnoreCase("simple")) {
            viewHolder.tvDetailsLabel.setVisibility(customizationDetailData != null && customizationDetailData.size() > 0
                    && !StringUtils.isEmpty(customizationDetailData.get(0).getDesc()) ?
                    View.VISIBLE : View.INVISIBLE);
            viewHolder.ivDetails.setVisibility(customizationDetailData != null
                    && customizationDetailData.size() > 0 && !StringUtils.isEmpty(customizationDetailData.get(0).getDesc()) ?
                    View.VISIBLE : View.INVISIBLE);
        } else {
            viewHolder.tvDetailsLabel.setVisibility(customizationDetailData != null
                    && customizationDetailData.size() > 0 ? View.VISIBLE : View.INVISIBLE);
            viewHolder.ivDetails.setVisibility(customizationDetailData != null
                    && customizationDetailData.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        }


        // This switch matches exact case, unlike the equalsIgnoreCase test above. Only the
        // lowercase "configurable" shows the first entry's subtitle.
        switch (JSONObjectDecryptHelper.getInstance().getProductTypeId(items.get(position))) {
            case "configurable":
                if (customizationDetailData != null && customizationDetailData.size() > 0) {
                    viewHolder.tvCustomization.setVisibility(View.VISIBLE);
                    viewHolder.tvCustomization.setText(customizationDetailData.get(0).getSubTitle());
                }

                break;

        }

        // Both listeners are rebuilt on each bind and capture that bind's position, price and
        // customization list, along with this adapter and the holder.
        viewHolder.ivDetails.setOnClickListener(new OrderDetailIconClickListener(this,
                viewHolder, position, price, customizationDetailData));

        viewHolder.tvDetailsLabel.setOnClickListener(new OrderDetailLabelClickListener(this,
                viewHolder, position, price, customizationDetailData));
    }

    // Opens the detail popup that matches the item's product type.
    public final void showItemDetails(OrderedItemViewHolder viewHolder, int position,
                                      float price, List<CustomizationDetailData> customizationDetailData) {
        // Chooses the dialog by the exact product type string, and every dialog uses the details
        // label's context. Bundle types get the whole customization list. "simple" and
        // "configurable" use only its first entry, so a non-null but empty list throws
        // IndexOutOfBoundsException there. Other types open a compact popup with subcategory data
        // only when isBOGOProduct is true, and otherwise do nothing.
        switch (JSONObjectDecryptHelper.getInstance().getProductTypeId(items.get(position))) {
            case "bundle":
            case "bundle_group":
                DialogFactory.showDealDetailPopup(viewHolder.tvDetailsLabel.getContext(),
                        customizationDetailData, false, new OrderDealDetailCallback(this));
                break;
            case "simple":
            case "configurable":
                if (customizationDetailData != null) {
                    // Priced items open the configurable sheet for the first entry. Free items
                    // instead show only that entry's title and description.
                    if (!JSONObjectDecryptHelper.getInstance().isFreeItem(items.get(position)))
                        DialogFactory.showConfigurableDetailSheet(viewHolder.tvDetailsLabel.getContext(),
                                customizationDetailData.get(0), false,
                                new OrderItemDetailCallback(this));
                    else // For Free Item Details
                        DialogFactory.showFreeItemDetails(viewHolder.tvDetailsLabel.getContext(),
                                customizationDetailData.get(0).getTitle(),
                                customizationDetailData.get(0).getDesc());
                }
                break;
            default:
                if (JSONObjectDecryptHelper.getInstance().isBOGOProduct(items.get(position)))
                    DialogFactory.showDealDetailPopupCompact(viewHolder.tvDetailsLabel.getContext(),
                            JSONObjectDecryptHelper.getInstance().getSubCategoryCustomizationDetailData(items.get(position)), false,
                            BogoDetailCallback.INSTANCE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows items directly.
        return items.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. ButterKnife.bind
     * in the constructor assigns the annotated fields from the view, so they are non-null once
     * construction returns.
     */
    public class OrderedItemViewHolder extends RecyclerView.ViewHolder {

        public OrderedItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.iv_item_image)
        public AppCompatImageView ivItemImage;
        @BindView(R.id.tv_title)
        public AppCompatTextView tvTitle;
        @BindView(R.id.tv_customization)
        public SeeMoreTextView tvCustomization;
        @BindView(R.id.tv_latest_price)
        public AppCompatTextView tvLatestPrice;
        @BindView(R.id.tv_orignal_price)
        public AppCompatTextView tvOrignalPrice;
        @BindView(R.id.tv_qty)
        public AppCompatTextView tvQty;
        @BindView(R.id.tv_details_label)
        public AppCompatTextView tvDetailsLabel;
        @BindView(R.id.tv_free)
        public AppCompatTextView tvFreeLable;
        @BindView(R.id.iv_details)
        public AppCompatImageView ivDetails;

    }


}
