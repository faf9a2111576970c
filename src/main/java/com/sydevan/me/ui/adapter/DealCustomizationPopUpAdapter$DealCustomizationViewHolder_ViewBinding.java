/*
 * Fills the eight public view fields of a DealCustomizationViewHolder from an inflated row and
 * sets them to null on unbind. The holder's constructor triggers this through ButterKnife.bind,
 * and the adapter's onBindViewHolder then reads the fields, so every id here must exist in
 * layout_deal_item_popup.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class DealCustomizationPopUpAdapter$DealCustomizationViewHolder_ViewBinding implements Unbinder
{
    public DealCustomizationPopUpAdapter.DealCustomizationViewHolder target;
    
    public DealCustomizationPopUpAdapter$DealCustomizationViewHolder_ViewBinding(final DealCustomizationPopUpAdapter.DealCustomizationViewHolder target, final View view) {
        this.target = target;
        // Field names differ from their ids here: tv_title fills tvTittle, tv_add_text fills
        // tvAddedText, and tv_removed_price fills tvRemovePrice.
        target.tvTittle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTittle'", AppCompatTextView.class);
        target.tv_sub_title = Utils.findRequiredViewAsType(view, R.id.tv_sub_title, "field 'tv_sub_title'", AppCompatTextView.class);
        target.tvRibbonTxt = Utils.findRequiredViewAsType(view, R.id.tv_ribbon_txt, "field 'tvRibbonTxt'", AppCompatTextView.class);
        target.ivProductImage = Utils.findRequiredViewAsType(view, R.id.iv_product_image, "field 'ivProductImage'", AppCompatImageView.class);
        target.tvAddedText = Utils.findRequiredViewAsType(view, R.id.tv_add_text, "field 'tvAddedText'", AppCompatTextView.class);
        target.tvExtraPrice = Utils.findRequiredViewAsType(view, R.id.tv_extra_price, "field 'tvExtraPrice'", AppCompatTextView.class);
        target.tvRemovePrice = Utils.findRequiredViewAsType(view, R.id.tv_removed_price, "field 'tvRemovePrice'", AppCompatTextView.class);
        // The divider is bound as a plain View through findRequiredView, so no type check is made
        // on it.
        target.viewDivider = Utils.findRequiredView(view, R.id.view_divider, "field 'viewDivider'");
    }
    
    @Override
    public void unbind() {
        final DealCustomizationPopUpAdapter.DealCustomizationViewHolder target = this.target;
        if (target != null) {
            // Clearing target first is what makes a second unbind throw IllegalStateException.
            this.target = null;
            target.tvTittle = null;
            target.tv_sub_title = null;
            target.tvRibbonTxt = null;
            target.ivProductImage = null;
            target.tvAddedText = null;
            target.tvExtraPrice = null;
            target.tvRemovePrice = null;
            target.viewDivider = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
