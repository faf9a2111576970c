/*
 * Keeps single-choice radio rows in step with a BundleProductOptions model and republishes
 * bundleOptions through radioGroupLiveData after each row click. Each row is a RelativeLayout
 * holding a RadioButton and then a price text. Inside a CustomCheckboxItems, a click picks a
 * sub-option of the link at selectedPosition and also ticks the sibling checkbox; elsewhere it
 * picks one product link of bundleOptions. A click on the trailing AppCompatTextView swaps it for
 * rows of links from startIndex on, inflated through fragment. So fragment, bundleOptions and
 * productOptions must be set before any click.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.App;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.MenuBaseFragment;
import com.ph.egypt.R;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.MutableLiveData;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;

public class CustomRadioGroup extends LinearLayout implements View.OnClickListener {

    /**
     * On the top-level path only its link count is read; CustomCheckBoxGroup reads its sub-option
     * flags when a row is re-checked.
     */
    public BundleProductOptions productOptions;
    public BundleProductOptions bundleOptions;
    public MenuBaseFragment fragment;
    /**
     * Index of the first link added when the "more" text is clicked; with 8 links and startIndex
     * 5, links 5, 6 and 7 are added.
     */
    public int startIndex = 5;
    public MutableLiveData<BundleProductOptions> radioGroupLiveData = new MutableLiveData<BundleProductOptions>();
    /**
     * Index of the parent product link whose sub-options this group shows; read only on the nested
     * path.
     */
    public int selectedPosition;

    public CustomRadioGroup(Context context) {
        super(context);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MutableLiveData<BundleProductOptions> getRadioGroupLiveData() {
        return radioGroupLiveData;
    }

    @Override
    public void onClick(View v) {

        if (v instanceof RelativeLayout) {
            // Nested path: the parent's first child is taken to be the RelativeLayout holding this
            // link's checkbox.
            if (getParent() instanceof CustomCheckboxItems) {
                LinearLayout linearLayout = ((LinearLayout) getParent());
                RelativeLayout relativeLayout = (RelativeLayout) linearLayout.getChildAt(0);
                AppCompatCheckBox checkBox = (AppCompatCheckBox) relativeLayout.getChildAt(0);
                // Picking any sub-option implies the parent link is picked, so its checkbox and
                // selected flag are set first.
                checkBox.setChecked(true);
                bundleOptions.getProductLinksList().get(selectedPosition).setSelected(1);
                // Child index i doubles as the sub-option index, so rows must be added in
                // sub-option order; children that are not RelativeLayouts are skipped.
                for (int i = 0; i < this.getChildCount(); i++) {
                    if (getChildAt(i) instanceof RelativeLayout) {
                        RelativeLayout relativeLayoutRadio = ((RelativeLayout) getChildAt(i));
                        RadioButton radioButton = ((RadioButton) relativeLayoutRadio.getChildAt(0));
                        // Each checked radio is cleared in view and model before the clicked one
                        // is set, leaving only the clicked row checked.
                        if (radioButton.isChecked()) {
                            radioButton.setChecked(false);
                            bundleOptions.getProductLinksList().get(selectedPosition).getSubOptionList().get(i).setSelected(0);
                        }
                        if (relativeLayoutRadio == v) {
                            radioButton.setChecked(true);
                            bundleOptions.getProductLinksList().get(selectedPosition).getSubOptionList().get(i).setSelected(1);

                        }
                    }
                }
                radioGroupLiveData.setValue(bundleOptions);
            } else {
                // Top-level path: loops over productOptions' link count but indexes bundleOptions
                // and the children with the same i, so both need at least that many entries; every
                // link is cleared and only the clicked row's link set to 1.
                for (int i = 0; i < productOptions.getProductLinksList().size(); i++) {
                    bundleOptions.getProductLinksList().get(i).setSelected(0);
                    if (getChildAt(i) instanceof RelativeLayout) {
                        RelativeLayout relativeLayout = ((RelativeLayout) getChildAt(i));
                        RadioButton radioButton = ((RadioButton) relativeLayout.getChildAt(0));
                        if (radioButton.isChecked()) {
                            radioButton.setChecked(false);
                        }
                        if (relativeLayout == v) {
                            radioButton.setChecked(true);
                            bundleOptions.getProductLinksList().get(i).setSelected(1);
                        }
                    }

                }
                radioGroupLiveData.setValue(bundleOptions);
            }
        } else if (v instanceof AppCompatTextView) {

            // The last child is the clicked "more" text; it is removed first so the new rows take
            // its place at the end.
            int childCount = this.getChildCount() - 1;
            removeViewAt(childCount);

            for (int i = startIndex; i < bundleOptions.getProductLinksList().size(); i++) {

                ProductLinks productLinks = bundleOptions.getProductLinksList().get(i);

                // A new radio starts checked when its link is already marked selected in the
                // model.
                boolean isSelected = bundleOptions.getProductLinksList().get(i).getSelected() == 1;
                RelativeLayout radioLayout = (RelativeLayout) fragment.getLayoutInflater().inflate(R.layout.item_radiobutton, null);
                AppCompatRadioButton radioButton = (AppCompatRadioButton) radioLayout.getChildAt(0);
                radioButton.setChecked(isSelected);
                radioButton.setText(productLinks.getTitle());

                // A positive price is shown with the currency symbol from app settings; zero or
                // negative hides the text as INVISIBLE, which keeps its space in the row.
                if (productLinks.getPrice() > 0) {
                    AppCompatTextView priceTV = (AppCompatTextView) radioLayout.getChildAt(1);
                    priceTV.setText(String.format(ThemeColors.Companion.getInstance(App.appContext).getString(R.string.txt_product_price),
                            StringUtils.formatPrice(productLinks.getPrice()), AppComponent.getInstance().settings.
                                    getCurrencySymbol()));


                } else {
                    radioLayout.getChildAt(1).setVisibility(INVISIBLE);
                }
                // New rows use this group as listener, so their clicks go through the branches
                // above.
                radioLayout.setOnClickListener(this);
                addView(radioLayout);
            }

        }
    }
}
