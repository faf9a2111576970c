/*
 * Bottom sheet for one promotion, showing its coupon code, its rule name as a description, and its
 * terms rendered as HTML. The Deal is read from the 'data' argument in onCreate, and the views are
 * filled in setupDialog, so the fragment must be created with that argument set. Tapping the code
 * copies it to the clipboard, and the cross closes the sheet.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.model.promotions.Deal;
import com.ph.egypt.R;

import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.BaseActivity;
import app.core.common.shared.support.util.BaseBottomSheetFragment;
import app.core.common.support.internal.misc.StringUtils;

public class PromoCodeDetailBottomSheet extends BaseBottomSheetFragment {


    @BindView(R.id.tv_coupon_code)
    public AppCompatTextView tvCouponCode;
    @BindView(R.id.tv_coupon_desc)
    public AppCompatTextView tvCouponDesc;
    public Deal deal;

    @BindView(R.id.wv_promo_terms)
    public WebView wvPromoTerms;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding a parcelable Deal under 'data'; setupDialog reads it to fill
        // every view.
        deal = (Deal) getArguments().getParcelable("data");

    }


    @OnClick({R.id.nib_cross, R.id.tv_coupon_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nib_cross:
                dismiss();
                break;
            case R.id.tv_coupon_code:
                // Any promo_code_copy text is stripped from the displayed code, so only the code
                // itself goes to the clipboard, labeled with promo_code.
                AppSettingsNavigator.copyToClipboard(getString(R.string.promo_code), tvCouponCode.getText().toString().replace(getString(R.string.promo_code_copy), ""));
                break;

        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View view = View.inflate(getContext(), R.layout.coupon_detail_bottomsheet, null);
        dialog.setContentView(view);
        // Binding happens on the dialog's own content view, after setContentView, since this sheet
        // builds its view here.
        ButterKnife.bind(this, view);
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).initTracking(AppPreferences.getInstance().getTrackingData());
        }

        tvCouponCode.setText(deal.getCouponCode());
        // A non-empty rule name is shown trimmed; an empty one hides the description.
        if (!StringUtils.isEmpty(deal.getRuleName())) {
            tvCouponDesc.setVisibility(View.VISIBLE);
            tvCouponDesc.setText(deal.getRuleName().trim());
        } else {
            tvCouponDesc.setVisibility(View.GONE);
            tvCouponDesc.setText(deal.getRuleName());
        }
        if (!StringUtils.isEmpty(deal.getTemsAndConds())) {
            // Loading with 'base64' encoding keeps characters such as '#' or '%' in the HTML from
            // being read as URL syntax. When the terms are empty, nothing is loaded.
            String encodedHtml = Base64.encodeToString(deal.getTemsAndConds().getBytes(),
                    Base64.NO_PADDING);
            wvPromoTerms.loadData(encodedHtml, "text/html", "base64");
        }

    }


}
