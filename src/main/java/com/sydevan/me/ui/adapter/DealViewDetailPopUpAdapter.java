/*
 * Puts a list of customization entries into a RecyclerView, one row per entry, with a numbered
 * title, an optional subtitle, "added" and "removed" descriptions with colored prefixes, and a
 * price area. The constructor flag chooses between two price layouts: a price block styled per
 * row, or an inline "+ amount currency" label in tvExtra. The holder records the price views'
 * layout-default color and visibility right after binding. onBindViewHolder restores those
 * defaults for row 0 because a recycled holder keeps the styling of the row it showed before.
 * Amounts are formatted by StringUtils.formatPrice and followed by the currency from
 * AppPreferences.
 */
package com.sydevan.me.ui.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.ph.egypt.R;

import java.util.List;

import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ViewUtils;
import app.core.common.support.internal.misc.ColorCompat;

public class DealViewDetailPopUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is held by reference, not copied. It must be non-null because getItemCount and
     * every bind read it, and changes to it need the usual notify calls.
     */
    public List<CustomizationDetailData> items;
    /**
     * Set from the constructor's isDealItem. True shows the price block; false hides it and uses
     * tvExtra for extra amounts.
     */
    public boolean showPriceView;

    public DealViewDetailPopUpAdapter(boolean isDealItem, List<CustomizationDetailData> items) {
        this.items = items;
        this.showPriceView = isDealItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored and each holder is a
        // DealCustomizationViewHolder.
        View view = ViewUtils.inflateView(parent, R.layout.layout_deal_view_details_popup, parent, false);
        return new DealCustomizationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DealCustomizationViewHolder viewHolder = (DealCustomizationViewHolder) holder;
        // Clears text left from a previous row, because the text below is set only when the extra
        // price is positive and an added description exists.
        viewHolder.tvExtraPrice.setText(null);

        // The title number is one-based: position 0 is passed as 1 and position 4 as 5, formatted
        // with the entry title through the view_detail_price string.
        viewHolder.tvTittle.setText(String.format(viewHolder.tvTittle.getContext().getString(R.string.view_detail_price),
                position + 1,
                items.get(position).getTitle()));
        viewHolder.tv_sub_title.setVisibility(StringUtils.isNullOrEmpty(items.get(position).getSubTitle()) ? View.GONE : View.VISIBLE);
        viewHolder.tvAddedText.setVisibility(StringUtils.isNullOrEmpty(items.get(position).getAddedDescription()) ? View.GONE : View.VISIBLE);
        // Visible for any positive extra price. The block below fills it only when an added
        // description exists; otherwise it stays visible with the text cleared above.
        viewHolder.tvExtraPrice.setVisibility(items.get(position).getExtraPrice() > 0 ? View.VISIBLE : View.GONE);

        viewHolder.tv_sub_title.setText(items.get(position).getSubTitle());
        if (StringUtils.isNullOrEmpty(items.get(position).getAddedDescription())) {
            viewHolder.tvAddedText.setVisibility(View.GONE);
        } else {
            viewHolder.tvAddedText.setVisibility(View.VISIBLE);
            // subStr is only the "added" label, and fullStr is that label, a space and the
            // description, so only the prefix is passed to be colored c_added.
            String subStr = viewHolder.tvAddedText.getContext().getString(R.string.added_);
            String fullStr = viewHolder.tvAddedText.getContext().getString(R.string.added_) + " " +
                    items.get(position).getAddedDescription();
            AppHelper.setColorHighlightedText(viewHolder.tvAddedText, fullStr, subStr, viewHolder.tvAddedText.getContext().getColor(R.color.c_added));
        }

        if (items.get(position).getExtraPrice() > 0) {
            if (!StringUtils.isNullOrEmpty(items.get(position).getAddedDescription())) {
                viewHolder.tvExtraPrice.setVisibility(View.VISIBLE);
                // fullStr and subStr are built the same way, so the part passed for highlighting
                // is the whole " + amount currency" text, in c_added and the bold font.
                String fullStr = " + "
                        + StringUtils.formatPrice(items.get(position).getExtraPrice())
                        + " " + AppPreferences.getInstance().getCurrency();
                String subStr = " + "
                        + StringUtils.formatPrice(items.get(position).getExtraPrice())
                        + " " + AppPreferences.getInstance().getCurrency();
                AppHelper.setHighlightedText(viewHolder.tvExtraPrice, fullStr, subStr, viewHolder.tvExtraPrice.getContext().getColor(R.color.c_added), R.font.nunito_bold);
            }
        } else {
            viewHolder.tvExtraPrice.setVisibility(View.GONE);
        }

        if (!StringUtils.isNullOrEmpty(items.get(position).getRemovedDescription())) {
            viewHolder.tvRemovePrice.setVisibility(View.VISIBLE);
            // Follows the added-text pattern: the "removed" label is the highlighted prefix in
            // c_removed, and the view hides when there is no removed description.
            String subStr = viewHolder.tvRemovePrice.getContext().getString(R.string.removed_);
            String fullStr = viewHolder.tvRemovePrice.getContext().getString(R.string.removed_) + " " +
                    items.get(position).getRemovedDescription();
            AppHelper.setColorHighlightedText(viewHolder.tvRemovePrice, fullStr, subStr, viewHolder.tvRemovePrice.getContext().getColor(R.color.c_removed));
        } else {
            viewHolder.tvRemovePrice.setVisibility(View.GONE);
        }

        // Row 0 restores the layout's price styling and sets the price text. Every later row also
        // forces black text, hides the discounted price and shows the crossed price.
        if (showPriceView) {
            viewHolder.clPriceView.setVisibility(View.VISIBLE);
            // Restoring the values captured in the holder constructor undoes whatever the else
            // branch set when this holder last showed a later row. For example, a holder bound at
            // position 3 (black text, discount hidden, cross shown) and then rebound at position 0
            // gets the layout's color and visibilities back.
            if (position == 0) {
                viewHolder.tvPrice.setTextColor(viewHolder.defaultPriceColors);
                viewHolder.tvPriceAfterDiscount.setVisibility(viewHolder.defaultDiscountVisibility);
                viewHolder.tvCrossPrice.setVisibility(viewHolder.defaultCrossVisibility);
                // Both branches print the default price followed directly by the currency, with
                // nothing between them.
                viewHolder.tvPrice.setText(String.format("%s%s", StringUtils.formatPrice(items.get(position).getDefaultPrice()),
                        AppPreferences.getInstance().getCurrency()));

            } else {
                viewHolder.tvPrice.setTextColor(ColorCompat.ColorResolver.getColor(viewHolder.tvPrice.getContext(), R.color.black));
                viewHolder.tvPriceAfterDiscount.setVisibility(View.GONE);
                viewHolder.tvCrossPrice.setVisibility(View.VISIBLE);
                viewHolder.tvPrice.setText(String.format("%s%s", StringUtils.formatPrice(items.get(position).getDefaultPrice()),
                        AppPreferences.getInstance().getCurrency()));
            }
        } else {
            viewHolder.clPriceView.setVisibility(View.GONE);
            // extraBasePrice takes precedence over extraPrice: with extraBasePrice 5 and
            // extraPrice 3, only 5 is shown.
            if (items.get(position).getExtraBasePrice() > 0) {
                viewHolder.tvExtra.setVisibility(View.VISIBLE);
                String fullStr = " + "
                        + StringUtils.formatPrice(items.get(position).getExtraBasePrice())
                        + " " + AppPreferences.getInstance().getCurrency();
                String subStr = " + "
                        + StringUtils.formatPrice(items.get(position).getExtraBasePrice())
                        + " " + AppPreferences.getInstance().getCurrency();
                AppHelper.setHighlightedText(viewHolder.tvExtra, fullStr, subStr, viewHolder.tvExtra.getContext().getColor(R.color.c_added), R.font.nunito_bold);
            } else if (items.get(position).getExtraPrice() > 0 && StringUtils.isNullOrEmpty(items.get(position).getAddedDescription())) {
                // Reached only when there is no added description. In that case tvExtraPrice above
                // gets no text, so the extra price is shown here.
                viewHolder.tvExtra.setVisibility(View.VISIBLE);
                String fullStr = " + "
                        + StringUtils.formatPrice(items.get(position).getExtraPrice())
                        + " " + AppPreferences.getInstance().getCurrency();
                String subStr = " + "
                        + StringUtils.formatPrice(items.get(position).getExtraPrice())
                        + " " + AppPreferences.getInstance().getCurrency();
                AppHelper.setHighlightedText(viewHolder.tvExtra, fullStr, subStr, viewHolder.tvExtra.getContext().getColor(R.color.c_added), R.font.nunito_bold);
            } else {
                viewHolder.tvExtra.setVisibility(View.GONE);
            }
        }
    }

    public static class DealCustomizationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public AppCompatTextView tvTittle;

        @BindView(R.id.tv_sub_title)
        public AppCompatTextView tv_sub_title;

        @BindView(R.id.tv_add_text)
        public AppCompatTextView tvAddedText;

        @BindView(R.id.tv_extra_price)
        public AppCompatTextView tvExtraPrice;

        @BindView(R.id.tv_removed_price)
        public AppCompatTextView tvRemovePrice;

        @BindView(R.id.tv_price)
        public AppCompatTextView tvPrice;

        @BindView(R.id.tv_cross_price)
        public AppCompatTextView tvCrossPrice;

        @BindView(R.id.tv_price_after_discount)
        public AppCompatTextView tvPriceAfterDiscount;

        @BindView(R.id.cl_price_view)
        public ConstraintLayout clPriceView;

        @BindView(R.id.tv_extra)
        public AppCompatTextView tvExtra;

        /**
         * Layout defaults of the price views. They are read once per holder after binding and
         * reused for row 0 in onBindViewHolder.
         */
        private final ColorStateList defaultPriceColors;
        private final int defaultDiscountVisibility;
        private final int defaultCrossVisibility;

        public DealCustomizationViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must follow ButterKnife.bind, because the view fields are null until it runs.
            defaultPriceColors = tvPrice.getTextColors();
            defaultDiscountVisibility = tvPriceAfterDiscount.getVisibility();
            defaultCrossVisibility = tvCrossPrice.getVisibility();
        }
    }
}
