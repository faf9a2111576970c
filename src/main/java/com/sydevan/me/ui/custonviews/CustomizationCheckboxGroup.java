/*
 * Builds one checkable row per product link of a BundleProductOptions and records check changes in
 * a clone of those options, publishing the clone through liveData after a click. setup must run
 * before any click: it stores the inputs, takes the clone and inflates the rows. Links with
 * sub-options are wired to a nested CustomizationCustomRadioGroup whose live data is observed with
 * the given LifecycleOwner. Rows are kept in layoutsById by link id, and setSelectionOfViews uses
 * that map to restore checkbox, default label and sub-option state. onClick relies on child
 * position equalling link index.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.App;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.COnfigItemSelected;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import java.util.HashMap;
import java.util.Map;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.CustomizationChangeListener;
import androidx.lifecycle.LifecycleOwner;
import app.core.common.support.internal.misc.MutableLiveData;
import app.core.common.support.internal.misc.StringUtils;
import app.shared.core.common.support.util.TempProductLinksObserver;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.ViewUtils;

public class CustomizationCheckboxGroup extends LinearLayout implements View.OnClickListener {

    public BundleProductOptions productOptions;
    public COnfigItemSelected selectedConfig;
    public String selectionKey;
    public String selectionTag;
    public MutableLiveData<BundleProductOptions> liveData = new MutableLiveData<BundleProductOptions>();
    /**
     * Copy that onClick edits and publishes; getClonedProductOptions returns it.
     */
    public BundleProductOptions clonedOptions;
    /**
     * Maps each product link id to its row; with duplicate ids only the last row is kept.
     */
    public Map<Integer, LinearLayout> layoutsById = new HashMap<>();
    public LayoutInflater inflater;
    public LifecycleOwner productSelector;

    public CustomizationCheckboxGroup(Context context) {
        super(context);
    }

    public CustomizationCheckboxGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizationCheckboxGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomizationCheckboxGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns the price of the first link marked selected, or 0 when options or list are null or
     * none is selected; rows without sub-options show their price relative to this.
     */
    private float getDefaultPrice() {
        if (productOptions != null && productOptions.getProductLinksList() != null) {
            for (int i = 0; i < productOptions.getProductLinksList().size(); i++) {
                if (productOptions.getProductLinksList().get(i).getSelected() == 1)
                    return productOptions.getProductLinksList().get(i).getPrice();
            }
        }
        return 0;
    }

    public void setup(LayoutInflater inflater, final LifecycleOwner productSelector, BundleProductOptions productOptions,
                      COnfigItemSelected config, String selectionKey, String selectionTag) {
        this.productOptions = productOptions;
        this.inflater = inflater;
        this.selectionKey = selectionKey;
        this.selectionTag = selectionTag;
        selectedConfig = config;
        this.productSelector = productSelector;

        try {
            // Row clicks write their selections to this copy.
            this.clonedOptions = (BundleProductOptions) productOptions.clone();
        } catch (CloneNotSupportedException e) {
            // Leaves the cloned options unset.
        }

        // Null options, a null list or an empty list leave the group with no rows.
        if (this.productOptions != null && this.productOptions.getProductLinksList() != null && this.productOptions.getProductLinksList().size() != 0) {
            for (int i = 0; i < this.productOptions.getProductLinksList().size(); i++) {
                // Each row is inflated unattached and added at the end of the loop, so child index
                // i matches link index i.
                CustomizationCheckboxButton parent = (CustomizationCheckboxButton) inflater.inflate(R.layout.layout_inner_checkbox_button, (LinearLayout) getRootView(), false);
                LinearLayout LL = (LinearLayout) parent.findViewById(R.id.ll_main);
                AppCompatTextView tv = (AppCompatTextView) parent.findViewById(R.id.tv_name);
                AppCompatImageView iv = (AppCompatImageView) parent.findViewById(R.id.iv_product);
                AppCompatCheckBox cb = (AppCompatCheckBox) parent.findViewById(R.id.checkbox);
                CustomizationCustomRadioGroup radioGroup = (CustomizationCustomRadioGroup) parent.findViewById(R.id.radioGroup);
                AppCompatTextView tv_price = (AppCompatTextView) parent.findViewById(R.id.tv_price);


                String imagePath = this.productOptions.getProductLinksList().get(i).getImage();
                GlideWrapper.ImageRequest imageRequest = new GlideWrapper.ImageRequest();
                imageRequest.transformKey = imagePath;
                imageRequest.url = ViewUtils.appendPrefixAndString(new StringBuilder(), imagePath);
                ThemeColors.Companion themeColors = ThemeColors.Companion;
                imageRequest.errorDrawable = themeColors.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
                imageRequest.placeholder = themeColors.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
                imageRequest.useCache = true;
                imageRequest.source = 1;
                imageRequest.load(iv);


                tv.setText(this.productOptions.getProductLinksList().get(i).getTitle());

                if (this.productOptions.getProductLinksList().get(i).getSubOptionList() != null) {

                    radioGroup.setVisibility(View.VISIBLE);

                    // Both observers get this group and row index i, tying changes in the nested
                    // radio group back to link i.
                    radioGroup.getProductLinksLiveData().observe(productSelector,
                            new CustomizationChangeListener(this, i));
                    radioGroup.getTempProductLinksLiveData().observe(productSelector,
                            new TempProductLinksObserver(this, i));


                    radioGroup.initialize(inflater, this.productOptions.getProductLinksList().get(i),
                            selectedConfig, selectionKey, selectionTag);
                } else {
                    // Shows the difference from the default price: with default 10, a link at 12.5
                    // shows "+ " and 2.5, a link at 8 shows "- " and 2, and an equal price hides
                    // the label.
                    float price = this.productOptions.getProductLinksList().get(i).getPrice() - getDefaultPrice();
                    if (price == 0) {
                        tv_price.setVisibility(View.GONE);
                    } else {
                        String priceString = "+ ";
                        if (price > 0) {
                            priceString = "+ ";
                        } else {
                            priceString = "- ";
                        }

                        tv_price.setVisibility(View.VISIBLE);
                        tv_price.setText(priceString + String.format(themeColors.getInstance(App.appContext).getString(R.string.txt_product_price_for_customization),
                                StringUtils.formatPrice(Math.abs(price)), AppComponent.getInstance().settings.
                                        getCurrencySymbol()));

                    }
                }

                // Clicks land on the inner ll_main layout, not the row root, so onClick compares
                // each child's ll_main with the clicked view.
                LL.setOnClickListener(this);
                layoutsById.put(this.productOptions.getProductLinksList().get(i).getId(), parent);
                this.addView(parent);
            }
        }

    }

    public MutableLiveData<BundleProductOptions> getBundleProductOptionsLiveData() {
        return liveData;
    }

    public BundleProductOptions getClonedProductOptions() {
        return clonedOptions;
    }


    @Override
    public void onClick(View v) {

        // Any LinearLayout click scans all rows and then publishes the clone once, whether or not
        // a row matched.
        if (v instanceof LinearLayout) {
            LinearLayout vv = (LinearLayout) v;

            // Every child is cast to CustomizationCheckboxButton, so the group must hold only rows
            // added by setup.
            for (int i = 0; i < this.getChildCount(); i++) {
                CustomizationCheckboxButton parent = (CustomizationCheckboxButton) this.getChildAt(i);
                LinearLayout LL = (LinearLayout) parent.findViewById(R.id.ll_main);
                CustomizationCustomRadioGroup radioGroup = (CustomizationCustomRadioGroup) parent.findViewById(R.id.radioGroup);

                // On a match, child index i is used as the link index in clonedOptions.
                if (LL.equals(vv)) {

                    // Unchecking clears the link flag and resets the nested sub-options; checking
                    // sets the flag and has the radio group sync its sub-option selection.
                    if (((AppCompatCheckBox) vv.findViewById(R.id.checkbox)).isChecked()) {
                        clonedOptions.getProductLinksList().get(i).setSelected(0);
                        ((AppCompatCheckBox) vv.findViewById(R.id.checkbox)).setChecked(false);
                        radioGroup.resetSubOptions();
                    } else {
                        clonedOptions.getProductLinksList().get(i).setSelected(1);
                        ((AppCompatCheckBox) vv.findViewById(R.id.checkbox)).setChecked(true);
                        radioGroup.syncSubOptionSelection();
                    }

                }

            }
            // The host learns of the change through the group's live data.
            liveData.setValue(clonedOptions);
        }

    }

    /**
     * Matches links to rows by id through layoutsById, so the order of oldProductOptions does not
     * matter and ids without a row are skipped. Selected links get a ticked checkbox, a visible
     * tv_default label and their sub-options passed to the nested radio group; others are unticked
     * with the label hidden. clonedOptions is not changed here.
     */
    public void setSelectionOfViews(BundleProductOptions oldProductOptions) {

        for (int i = 0; i < oldProductOptions.getProductLinksList().size(); i++) {
            LinearLayout layout = layoutsById.get(oldProductOptions.getProductLinksList().get(i).getId());

            if (layout != null) {
                AppCompatTextView tv_default_textView = (AppCompatTextView) layout.findViewById(R.id.tv_default);
                ((AppCompatCheckBox) layout.findViewById(R.id.checkbox)).setChecked(oldProductOptions.getProductLinksList().get(i).getSelected()==1);
                tv_default_textView.findViewById(R.id.tv_default).setVisibility(oldProductOptions.getProductLinksList().get(i).getSelected()==1?View.VISIBLE:View.GONE);

                if(oldProductOptions.getProductLinksList().get(i).getSelected()==1)
                    ((CustomizationCustomRadioGroup) layout.findViewById(R.id.radioGroup)).setSelectionForSuboptions(oldProductOptions.getProductLinksList().get(i).getSubOptionList());
            }
        }
    }
}
