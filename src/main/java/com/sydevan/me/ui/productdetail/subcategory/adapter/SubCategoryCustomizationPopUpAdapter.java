/*
 * Lists the customization choices of a deal in a popup, one row per CustomizationDetailData.
 * onCreateViewHolder inflates layout_deal_item_popup into a DealCustomizationViewHolder filled by
 * ButterKnife. onBindViewHolder writes the title and the optional sub-title, added, removed and
 * extra-price lines, then the ribbon, the divider and the step image, all from the item at that
 * position. The first row has no ribbon, and every later row shows the free_pizza text. The
 * adapter reads the constructor's list directly and does not copy it.
 */
package com.sydevan.me.ui.productdetail.subcategory.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import java.util.List;

import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.ResourceProvider;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ViewUtils;

public class SubCategoryCustomizationPopUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read at call time by getItemCount and onBindViewHolder, so changes made by the caller show
     * once the adapter is notified.
     */
    public final List<CustomizationDetailData> items;

    public SubCategoryCustomizationPopUpAdapter(List<CustomizationDetailData> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder creating only this holder type.
        DealCustomizationViewHolder dealCustomizationViewHolder = (DealCustomizationViewHolder) holder;
        dealCustomizationViewHolder.tvTittle.setText(items.get(position).getTitle());
        // Visibilities are set on every bind because rows are recycled and may carry state from a
        // previous item.
        dealCustomizationViewHolder.tv_sub_title.setVisibility(StringUtils.isEmpty(items.get(position).getSubTitle()) ? View.GONE : View.VISIBLE);
        dealCustomizationViewHolder.tvAddedText.setVisibility(StringUtils.isEmpty(items.get(position).getAddedDescription()) ? View.GONE : View.VISIBLE);
        dealCustomizationViewHolder.tv_sub_title.setText(items.get(position).getSubTitle());
        if (StringUtils.isEmpty(items.get(position).getAddedDescription())){
            dealCustomizationViewHolder.tvAddedText.setVisibility(View.GONE);
        } else {
            dealCustomizationViewHolder.tvAddedText.setVisibility(View.VISIBLE);
            // Builds added_, a space and the description, and tints only the added_ prefix with
            // c_added.
            AppHelper.setColorHighlightedText(dealCustomizationViewHolder.tvAddedText,dealCustomizationViewHolder.tvAddedText.getContext().getString(R.string.added_) + " " + items.get(position).getAddedDescription(),dealCustomizationViewHolder.tvAddedText.getContext().getString(R.string.added_),dealCustomizationViewHolder.tvAddedText.getContext().getColor(R.color.c_added));
        }
        // An extra price of 0 or below hides the line.
        if (items.get(position).getExtraPrice() > 0) {
            dealCustomizationViewHolder.tvExtraPrice.setVisibility(View.VISIBLE);
            // Formatted price then currency, no space between; the same string is the span
            // highlighted with c_added and the nunito_bold font.
            String formattedExtraPrice = StringUtils.formatPrice(items.get(position).getExtraPrice()) + AppPreferences.getInstance().getCurrency();
            AppHelper.setHighlightedText(dealCustomizationViewHolder.tvExtraPrice,
                    dealCustomizationViewHolder.tvExtraPrice.getContext().getString(R.string.you_need_to_pay_extra).toLowerCase() + " " + formattedExtraPrice,
                    formattedExtraPrice,
                    dealCustomizationViewHolder.tvExtraPrice.getContext().getColor(R.color.c_added),
                    R.font.nunito_bold);
        } else {
            dealCustomizationViewHolder.tvExtraPrice.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(items.get(position).getRemovedDescription())){
            dealCustomizationViewHolder.tvRemovePrice.setVisibility(View.GONE);
        } else {
            dealCustomizationViewHolder.tvRemovePrice.setVisibility(View.VISIBLE);
            // The removed line mirrors the added one, with the removed_ prefix tinted c_removed.
            AppHelper.setColorHighlightedText(dealCustomizationViewHolder.tvRemovePrice, dealCustomizationViewHolder.tvRemovePrice.getContext().getString(R.string.removed_) + " " + items.get(position).getRemovedDescription(),dealCustomizationViewHolder.tvRemovePrice.getContext().getString(R.string.removed_),dealCustomizationViewHolder.tvRemovePrice.getContext().getColor(R.color.c_removed));
        }
        if (position == 0) {
            // The first row is the base item: its ribbon text is cleared and the view hidden.
            dealCustomizationViewHolder.tvRibbonTxt.setText(null);
            dealCustomizationViewHolder.tvRibbonTxt.setVisibility(View.GONE);
        } else {
            // Every row after the first gets the free_pizza text from resources and a visible
            // ribbon.
            ViewUtils.setTextRes(dealCustomizationViewHolder.tvRibbonTxt, R.string.free_pizza);
            dealCustomizationViewHolder.tvRibbonTxt.setVisibility(View.VISIBLE);
        }
        // A divider goes under every row except the last; with one item it is hidden.
        dealCustomizationViewHolder.viewDivider.setVisibility(position != items.size() - 1 ? View.VISIBLE : View.GONE);
        AppCompatImageView ivProductImage = dealCustomizationViewHolder.ivProductImage;
        // The image is the item's step image. It serves as both URL and transform key,
        // placeholder_bg shows while loading and on error, and caching is on.
        String stepImage = items.get(position).getStepImage();
        GlideWrapper.ImageRequest imageRequest = new GlideWrapper.ImageRequest();
        imageRequest.url = stepImage;
        imageRequest.transformKey = stepImage;
        imageRequest.errorDrawable = ResourceProvider.Companion.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
        imageRequest.placeholder = ResourceProvider.Companion.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
        imageRequest.useCache = true;
        imageRequest.load(ivProductImage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Single view type; viewType is not consulted.
        return new DealCustomizationViewHolder(ViewUtils.inflateView(parent, R.layout.layout_deal_item_popup, parent, false));
    }

    public static class DealCustomizationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        public AppCompatTextView tvTittle;

        @BindView(R.id.tv_sub_title)
        public AppCompatTextView tv_sub_title;

        @BindView(R.id.tv_ribbon_txt)
        public AppCompatTextView tvRibbonTxt;

        @BindView(R.id.iv_product_image)
        public AppCompatImageView ivProductImage;

        @BindView(R.id.tv_add_text)
        public AppCompatTextView tvAddedText;

        @BindView(R.id.tv_extra_price)
        public AppCompatTextView tvExtraPrice;

        @BindView(R.id.tv_removed_price)
        public AppCompatTextView tvRemovePrice;

        @BindView(R.id.view_divider)
        public View viewDivider;


        public DealCustomizationViewHolder(View view) {
            super(view);
            // Binds the @BindView fields through the generated binding class; the Unbinder it
            // returns is dropped.
            ButterKnife.bind(this, itemView);
        }
    }
}
