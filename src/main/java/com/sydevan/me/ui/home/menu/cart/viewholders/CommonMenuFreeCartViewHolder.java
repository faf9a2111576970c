/*
 * Renders one free item in the cart: name, short description, image, a details link and an
 * edit/delete row. bind takes the first product from the FreeItems list and either refreshes just
 * the title, when the first payload is a list containing 6, or redraws everything. The details
 * link appears only when the latest free entry in the cart validation response has a non-blank
 * customization description. Clicks go through listener objects built once in the constructor and
 * given this holder.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.JSONObjectDecryptHelper;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import java.util.List;

import soup.neumorphism.NeumorphImageButton;

import app.core.common.support.internal.misc.AppSession;
import app.core.common.support.internal.misc.CartItemClickListener;
import app.shared.core.common.support.util.DeleteClickListener;
import app.shared.core.common.support.util.EditClickListener;
import app.shared.core.common.support.util.FreeDetailsLabelClickListener;
import app.shared.core.common.support.util.FreeRootClickListener;
import common.LanguageConfig;
import app.core.common.support.internal.misc.ResourceProvider;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.StringUtils;

public class CommonMenuFreeCartViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_edit)
    public NeumorphImageButton ivEdit;

    @BindView(R.id.iv_delete)
    public NeumorphImageButton ivDelete;

    @BindView(R.id.ll_delete_edit)
    public ConstraintLayout llDeleteEdit;

    @BindView(R.id.iv_product_image)
    public AppCompatImageView ivProductImage;

    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;

    @BindView(R.id.tv_description)
    public AppCompatTextView tvDescription;

    @BindView(R.id.tv_details_label)
    public AppCompatTextView tvDetailsLabel;

    @BindView(R.id.iv_details)
    public AppCompatImageView ivDetails;



    public CommonMenuFreeCartViewHolder(View itemView, CartMenuItemViewHolder.CartMenuItemListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(new FreeRootClickListener(this, listener));

        ivEdit.setOnClickListener(new EditClickListener(this, listener));

        ivDelete.setOnClickListener(new DeleteClickListener(this, listener));

        tvDetailsLabel.setOnClickListener(new FreeDetailsLabelClickListener(this, listener));

        ivDetails.setOnClickListener(new CartItemClickListener(this, listener));
    }

    /**
     * On every bind this writes a language flag into freeItems: 1 when the session language is
     * exactly "En", otherwise 0. The free item list must be non-empty, because element 0 is read
     * unconditionally.
     */
    public void bind(boolean isLastFree, FreeItems freeItems, CartValidationResModel cartValidationResModel, List<Object> payloads) {
        String onBoardingLang = AppSession.getInstance().getLanguage();
        // make sure the language config singleton exists
        LanguageConfig.getInstance();
        freeItems.setEng(onBoardingLang.equals("En") ? 1 : 0);

        ProductDbDto productDbDto = freeItems.getFreeItemDbDtoList().get(0);
        if (payloads != null && payloads.size() > 0 && payloads.get(0) instanceof List && payloads.get(0) != null) {
            List<Integer> payloadList = (List<Integer>) payloads.get(0);
            if (payloadList.contains(6)) {
                tvTitle.setText(productDbDto.getName());
            }
        }else {

            // Simple items, and configurable items whose getInSide() is 0, get the description
            // here. The unconditional set after the image load then replaces it on every full
            // bind.
            if (productDbDto.getTypeId().equalsIgnoreCase("simple") || (productDbDto.getTypeId().equalsIgnoreCase("configurable") && productDbDto.getInSide() == 0)) {
                tvDescription.setText(productDbDto.getShortDesc());
            }
            tvTitle.setText(productDbDto.getName());

            // Hidden first so a recycled holder does not keep the previous item's link; the scan
            // below may turn it back on.
            tvDetailsLabel.setVisibility(View.INVISIBLE);
            ivDetails.setVisibility(View.INVISIBLE);

            // Needs at least two items. The loop walks from the last index down to 1, never index
            // 0, and stops at the first free item: with 4 items it checks 3, 2, 1. Only that
            // item's first customization entry decides visibility, and a blank description leaves
            // the link hidden.
            if (cartValidationResModel != null && cartValidationResModel.getItems() != null && cartValidationResModel.getItems().size() > 1) {
                for (int i = cartValidationResModel.getItems().size() - 1; i > 0; i--) {
                    if (JSONObjectDecryptHelper.getInstance().isFreeItem(cartValidationResModel.getItems().get(i))) {
                        if (!StringUtils.isBlank(JSONObjectDecryptHelper.getInstance().getCustomizationDetailData(cartValidationResModel.getItems().get(i)).get(0).getDesc())) {
                            tvDetailsLabel.setVisibility(View.VISIBLE);
                            ivDetails.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }
            }

            GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
            request.transformKey = productDbDto.getImage();
            request.url = productDbDto.getImage();
            ThemeColors.ColorBuilder colorBuilder = ResourceProvider.colorBuilder;
            request.errorDrawable = colorBuilder.with(App.appContext).getDrawable(R.drawable.placeholder_bg);
            request.placeholder = colorBuilder.with(App.appContext).getDrawable(R.drawable.placeholder_bg);
            request.useCache = true;
            request.load(ivProductImage);

            // String.valueOf turns a null short description into the text "null".
            tvDescription.setText(String.valueOf(productDbDto.getShortDesc()));
        }

        // Runs for both partial and full binds, so the edit/delete row follows isLastFree even on
        // a title-only update.
        if (isLastFree) {
            llDeleteEdit.setVisibility(View.VISIBLE);
        } else {
            llDeleteEdit.setVisibility(View.GONE);
        }
    }
}
