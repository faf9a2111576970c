/*
 * Lists customization details, one row per CustomizationDetailData. onCreateViewHolder inflates
 * layout_deal_item_popup and binds its views through ButterKnife. onBindViewHolder fills in the
 * title, sub-title, step name, added and removed descriptions, extra price and step image, and
 * hides each optional line when its data is empty. The list is stored as given rather than copied,
 * so changes the caller makes to it appear after a notify call.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class DealCustomizationPopUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final List<CustomizationDetailData> details;
    
    public DealCustomizationPopUpAdapter(final List<CustomizationDetailData> details) {
        this.details = details;
    }
    
    /**
     * Reads the shared list's size on every call, so it follows changes to that list.
     */
    public int getItemCount() {
        return this.details.size();
    }
    
    public void onBindViewHolder(final RecyclerView.ViewHolder y, final int n) {
        final DealCustomizationViewHolder dealCustomizationViewHolder = (DealCustomizationViewHolder)y;
        dealCustomizationViewHolder.tvTittle.setText((CharSequence)this.details.get(n).getTitle());
        final TextView tv_sub_title = dealCustomizationViewHolder.tv_sub_title;
        // 8 is View.GONE and 0 is View.VISIBLE; visibility holds GONE for the hide branches below.
        final int visibility = 8;
        int visibility2;
        // The sub-title is hidden when it is empty, but its text is still set further down in both
        // cases.
        if (StringUtils.isEmpty(this.details.get(n).getSubTitle())) {
            visibility2 = 8;
        }
        else {
            visibility2 = 0;
        }
        tv_sub_title.setVisibility(visibility2);
        final AppCompatTextView tvAddedText = dealCustomizationViewHolder.tvAddedText;
        int visibility3;
        // The branch below repeats this same test and sets tvAddedText's visibility again, then
        // also builds its text.
        if (StringUtils.isEmpty(this.details.get(n).getAddedDescription())) {
            visibility3 = visibility;
        }
        else {
            visibility3 = 0;
        }
        tvAddedText.setVisibility(visibility3);
        dealCustomizationViewHolder.tv_sub_title.setText((CharSequence)this.details.get(n).getSubTitle());
        if (StringUtils.isEmpty(this.details.get(n).getAddedDescription())) {
            dealCustomizationViewHolder.tvAddedText.setVisibility(visibility);
        }
        else {
            dealCustomizationViewHolder.tvAddedText.setVisibility(0);
            // The text is the added_ prefix, a space and the description, for example prefix + "
            // Olives". Only the prefix is coloured c_added.
            final StringBuilder sb = new StringBuilder();
            sb.append(dealCustomizationViewHolder.tvAddedText.getContext().getString(R.string.added_));
            sb.append(" ");
            sb.append((String)this.details.get(n).getAddedDescription());
            AppHelper.setColorHighlightedText(dealCustomizationViewHolder.tvAddedText, sb.toString(), dealCustomizationViewHolder.tvAddedText.getContext().getString(R.string.added_), dealCustomizationViewHolder.tvAddedText.getContext().getColor(R.color.c_added));
        }
        // Only a positive extra price is shown; zero or a negative value hides the line. The
        // amount is the formatted price followed directly by the stored currency, with no space
        // between them. That amount is the part highlighted in c_added with the bold nunito font,
        // after the lower-cased lead-in text.
        if (this.details.get(n).getExtraPrice() > 0.0f) {
            dealCustomizationViewHolder.tvExtraPrice.setVisibility(0);
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(StringUtils.formatPrice(this.details.get(n).getExtraPrice()));
            sb2.append(AppPreferences.getInstance().getCurrency());
            final String string = sb2.toString();
            final StringBuilder sb3 = new StringBuilder();
            sb3.append(dealCustomizationViewHolder.tvExtraPrice.getContext().getString(R.string.you_need_to_pay_extra).toLowerCase());
            sb3.append(" ");
            sb3.append(string);
            AppHelper.setHighlightedText(dealCustomizationViewHolder.tvExtraPrice, sb3.toString(), string, dealCustomizationViewHolder.tvExtraPrice.getContext().getColor(R.color.c_added), R.font.nunito_bold);
        }
        else {
            dealCustomizationViewHolder.tvExtraPrice.setVisibility(8);
        }
        // Works like the added line: the removed_ prefix is coloured c_removed, and an empty
        // removed description hides the line.
        if (!StringUtils.isEmpty(this.details.get(n).getRemovedDescription())) {
            dealCustomizationViewHolder.tvRemovePrice.setVisibility(0);
            final StringBuilder sb4 = new StringBuilder();
            sb4.append(dealCustomizationViewHolder.tvRemovePrice.getContext().getString(R.string.removed_));
            sb4.append(" ");
            sb4.append((String)this.details.get(n).getRemovedDescription());
            AppHelper.setColorHighlightedText(dealCustomizationViewHolder.tvRemovePrice, sb4.toString(), dealCustomizationViewHolder.tvRemovePrice.getContext().getString(R.string.removed_), dealCustomizationViewHolder.tvRemovePrice.getContext().getColor(R.color.c_removed));
        }
        else {
            dealCustomizationViewHolder.tvRemovePrice.setVisibility(8);
        }
        dealCustomizationViewHolder.tvRibbonTxt.setText((CharSequence)this.details.get(n).getStepName());
        final View viewDivider = dealCustomizationViewHolder.viewDivider;
        int visibility4;
        // The divider is hidden only under the last row. For example, with 3 details, rows 0 and 1
        // show it and row 2 does not.
        if (n != this.details.size() - 1) {
            visibility4 = 0;
        }
        else {
            visibility4 = visibility;
        }
        viewDivider.setVisibility(visibility4);
        final AppCompatImageView ivProductImage = dealCustomizationViewHolder.ivProductImage;
        final String stepImage = this.details.get(n).getStepImage();
        final GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
        request.url = stepImage;
        // The step image is also the cache key; a failed load shows the placeholder error
        // drawable.
        request.transformKey = stepImage;
        final ResourceProvider.Companion companion = ResourceProvider.Companion;
        // Both drawables are fetched through ResourceProvider with App.context, not with the row's
        // context.
        request.placeholder = companion.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
        request.errorDrawable = companion.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
        request.useCache = true;
        request.load(ivProductImage);
    }
    
    /**
     * viewType is ignored, so every row uses the same layout.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        return (RecyclerView.ViewHolder)new DealCustomizationViewHolder(ViewUtils.inflateView(viewGroup, R.layout.layout_deal_item_popup, viewGroup, false));
    }
    
    /**
     * The constructor binds through ButterKnife, which fills these public fields through
     * DealCustomizationPopUpAdapter$DealCustomizationViewHolder_ViewBinding. The fields are
     * therefore set only after that call.
     */
    public static class DealCustomizationViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.iv_product_image)
        public AppCompatImageView ivProductImage;
        @BindView(R.id.tv_add_text)
        public AppCompatTextView tvAddedText;
        @BindView(R.id.tv_extra_price)
        public AppCompatTextView tvExtraPrice;
        @BindView(R.id.tv_removed_price)
        public AppCompatTextView tvRemovePrice;
        @BindView(R.id.tv_ribbon_txt)
        public AppCompatTextView tvRibbonTxt;
        @BindView(R.id.tv_title)
        public AppCompatTextView tvTittle;
        @BindView(R.id.view_divider)
        public View viewDivider;
        @BindView(R.id.tv_sub_title)
        public AppCompatTextView tv_sub_title;
        
        public DealCustomizationViewHolder(final View view) {
            super(view);
            ButterKnife.bind((Object)this, this.itemView);
        }
    }
}
