/*
 * Shows a summary list of deal picks, one row per product; each row's text comes from the
 * customization detail selected in that product's helper. onCreateViewHolder inflates
 * row_sub_category_complete into a DealCustomizationViewHolder, whose fields ButterKnife fills.
 * onBindViewHolder then sets the title, the optional added, removed and extra-price lines, the
 * price block and the image. The first row shows only its default price, while later rows compare
 * the helper's discounted price with the default to pick one of three price layouts. Rows read the
 * constructor's list directly, so changes to it show only after the caller notifies the adapter.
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
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import java.util.List;

import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.ResourceProvider;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ViewUtils;
import androidx.core.content.ContextCompat;

public class SubCategoryCompleteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The same list object given to the constructor, not a copy; getItemCount and onBindViewHolder
     * both read it at call time.
     */
    public final List<ProductDbDto> items;

    public SubCategoryCompleteAdapter(List<ProductDbDto> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder creating only DealCustomizationViewHolder rows.
        SubCategoryCompleteAdapter.DealCustomizationViewHolder dealCustomizationViewHolder = (SubCategoryCompleteAdapter.DealCustomizationViewHolder) holder;
        // The detail comes from the product's helper selection rather than the product itself; a
        // helper with a null selection makes this line throw a NullPointerException.
        CustomizationDetailData entity= items.get(position).getSubCategoryListHelperUtil().selection.detail;
        dealCustomizationViewHolder.tvTittle.setText(entity.getTitle());
        // Rows are recycled, so each optional view has its visibility set on every bind, both
        // ways, instead of relying on the layout default.
        dealCustomizationViewHolder.tvSubTitle.setVisibility(StringUtils.isEmpty(entity.getSubTitle()) ? View.GONE : View.VISIBLE);
        dealCustomizationViewHolder.tvAddedText.setVisibility(StringUtils.isEmpty(entity.getAddedDescription()) ? View.GONE : View.VISIBLE);
        dealCustomizationViewHolder.tvSubTitle.setText(entity.getSubTitle());
        if (StringUtils.isEmpty(entity.getAddedDescription())){
            dealCustomizationViewHolder.tvAddedText.setVisibility(View.GONE);
        } else {
            dealCustomizationViewHolder.tvAddedText.setVisibility(View.VISIBLE);
            // The text is the added_ prefix, a space and the description; only the prefix is
            // tinted with c_added.
            AppHelper.setColorHighlightedText(dealCustomizationViewHolder.tvAddedText,dealCustomizationViewHolder.tvAddedText.getContext().getString(R.string.added_) + " " + entity.getAddedDescription(),dealCustomizationViewHolder.tvAddedText.getContext().getString(R.string.added_),dealCustomizationViewHolder.tvAddedText.getContext().getColor(R.color.c_added));
        }
        // Only a positive extra price gets a line; zero or a negative value hides it.
        if (entity.getExtraPrice() > 0) {
            dealCustomizationViewHolder.tvExtraPrice.setVisibility(View.VISIBLE);
            // The formatted price with the currency appended, no space between, is both the tail
            // of the sentence and the span that setHighlightedText tints with c_added and sets in
            // the nunito_bold font.
            String formattedExtraPrice = StringUtils.formatPrice(entity.getExtraPrice()) + AppPreferences.getInstance().getCurrency();
            AppHelper.setHighlightedText(dealCustomizationViewHolder.tvExtraPrice,
                    dealCustomizationViewHolder.tvExtraPrice.getContext().getString(R.string.you_need_to_pay_extra).toLowerCase() + " " + formattedExtraPrice,
                    formattedExtraPrice,
                    dealCustomizationViewHolder.tvExtraPrice.getContext().getColor(R.color.c_added),
                    R.font.nunito_bold);
        } else {
            dealCustomizationViewHolder.tvExtraPrice.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(entity.getRemovedDescription())) {
            dealCustomizationViewHolder.tvRemovePrice.setVisibility(View.GONE);
        } else {
            dealCustomizationViewHolder.tvRemovePrice.setVisibility(View.VISIBLE);
            // Same pattern as the added line: the removed_ prefix, a space and the description,
            // with only the prefix tinted c_removed.
            AppHelper.setColorHighlightedText(dealCustomizationViewHolder.tvRemovePrice, dealCustomizationViewHolder.tvRemovePrice.getContext().getString(R.string.removed_) + " " + entity.getRemovedDescription(),dealCustomizationViewHolder.tvRemovePrice.getContext().getString(R.string.removed_),dealCustomizationViewHolder.tvRemovePrice.getContext().getColor(R.color.c_removed));
        }
        // The first row is the base pick: the discount, ribbon, cross-price and free-label views
        // are hidden and the detail's default price is shown.
        if (position == 0) {
            dealCustomizationViewHolder.tvPriceAfterDiscount.setVisibility(View.GONE);
            dealCustomizationViewHolder.tvRibbonTxt.setVisibility(View.GONE);
            dealCustomizationViewHolder.tvCrossPrice.setVisibility(View.GONE);
            dealCustomizationViewHolder.tvLowerPricePizzaFree.setVisibility(View.GONE);
            dealCustomizationViewHolder.tvPrice.setText(String.format("%s%s", StringUtils.formatPrice(entity.getDefaultPrice()), AppPreferences.getInstance().getCurrency()));
        } else {
            dealCustomizationViewHolder.tvRibbonTxt.setVisibility(View.VISIBLE);
            dealCustomizationViewHolder.tvLowerPricePizzaFree.setVisibility(View.VISIBLE);
            // The discounted price comes from the product's helper, while the default price comes
            // from its selected detail; the three branches below compare the two.
            float priceAfterDiscount= items.get(position).getSubCategoryListHelperUtil().getPriceAfterDiscount();
            // An exact float comparison with 0 is used here. A zero discounted price keeps the
            // default price in black with the cross-price view shown; a pick charged at its full
            // price shows that price alone.
            if (priceAfterDiscount >= entity.getDefaultPrice()) {
                // No saving, e.g. default 80 and discounted 80 (or 90): the ribbon, free label,
                // discounted price and cross view are hidden, and the discounted price is shown in
                // black. This test runs first, so a default of 0 with a discounted price of 0
                // lands here, not in the zero branch.
                dealCustomizationViewHolder.tvRibbonTxt.setVisibility(View.GONE);
                dealCustomizationViewHolder.tvLowerPricePizzaFree.setVisibility(View.GONE);
                dealCustomizationViewHolder.tvPriceAfterDiscount.setVisibility(View.GONE);
                dealCustomizationViewHolder.tvCrossPrice.setVisibility(View.GONE);
                dealCustomizationViewHolder.tvPrice.setTextColor(ContextCompat.getColor(dealCustomizationViewHolder.tvPrice.getContext(), R.color.black));
                dealCustomizationViewHolder.tvPrice.setText(String.format("%s%s", StringUtils.formatPrice(priceAfterDiscount), AppPreferences.getInstance().getCurrency()));
            } else if(priceAfterDiscount==0){
                // Reached only when the discounted price is exactly 0 and below the default, e.g.
                // default 80: the ribbon and free label stay visible, the cross view is shown, and
                // tvPrice shows 80 in black.
                dealCustomizationViewHolder.tvPrice.setTextColor(ContextCompat.getColor(dealCustomizationViewHolder.tvPrice.getContext(),R.color.black));
                dealCustomizationViewHolder.tvPriceAfterDiscount.setVisibility(View.GONE);
                dealCustomizationViewHolder.tvCrossPrice.setVisibility(View.VISIBLE);
                dealCustomizationViewHolder.tvPrice.setText(String.format("%s%s", StringUtils.formatPrice(entity.getDefaultPrice()), AppPreferences.getInstance().getCurrency()));
            }else{
                // The remaining case is a real discount, e.g. default 80 and discounted 60: 60
                // goes in tvPriceAfterDiscount, tvPrice shows 80 in price_deal_gray, and the cross
                // view is shown.
                dealCustomizationViewHolder.tvPriceAfterDiscount.setVisibility(View.VISIBLE);
                dealCustomizationViewHolder.tvPriceAfterDiscount.setText(String.format("%s%s", StringUtils.formatPrice(priceAfterDiscount), AppPreferences.getInstance().getCurrency()));
                dealCustomizationViewHolder.tvCrossPrice.setVisibility(View.VISIBLE);
                dealCustomizationViewHolder.tvPrice.setText(String.format("%s%s", StringUtils.formatPrice(entity.getDefaultPrice()), AppPreferences.getInstance().getCurrency()));
                dealCustomizationViewHolder.tvPrice.setTextColor(ContextCompat.getColor(dealCustomizationViewHolder.tvPrice.getContext(),R.color.price_deal_gray));
            }
        }
        // The divider separates rows, so every row but the last shows it; a one-row list shows
        // none.
        dealCustomizationViewHolder.viewDivider.setVisibility(position != items.size() - 1 ? View.VISIBLE : View.GONE);
        AppCompatImageView ivProductImage = dealCustomizationViewHolder.ivProductImage;
        String image = items.get(position).getImage();
        // Each bind starts a new request for the product's image. The image string serves as both
        // URL and transform key, placeholder_bg is used as placeholder and error image, and
        // caching is on.
        GlideWrapper.ImageRequest imageRequest = new GlideWrapper.ImageRequest();
        imageRequest.url = image;
        imageRequest.transformKey = image;
        imageRequest.errorDrawable = ResourceProvider.Companion.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
        imageRequest.placeholder = ResourceProvider.Companion.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
        imageRequest.useCache = true;
        imageRequest.load(ivProductImage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one row type only, so viewType is ignored.
        return new SubCategoryCompleteAdapter.DealCustomizationViewHolder(ViewUtils.inflateView(parent, R.layout.row_sub_category_complete, parent, false));
    }

    /**
     * Holds the row's views; the fields are public so that onBindViewHolder and the generated
     * binding class can read and set them.
     */
    public static class DealCustomizationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        public AppCompatTextView tvTittle;

        @BindView(R.id.tv_sub_title)
        public AppCompatTextView tvSubTitle;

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

        @BindView(R.id.tv_price)
        public AppCompatTextView tvPrice;

        @BindView(R.id.tv_cross_price)
        public AppCompatTextView tvCrossPrice;

        @BindView(R.id.tv_lower_price_pizza_free)
        public AppCompatTextView tvLowerPricePizzaFree;

        @BindView(R.id.tv_price_after_discount)
        public AppCompatTextView tvPriceAfterDiscount;


        public DealCustomizationViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated binding; the returned Unbinder is
            // not kept, so the fields stay set for the holder's lifetime.
            ButterKnife.bind(this, itemView);
        }
    }
}
