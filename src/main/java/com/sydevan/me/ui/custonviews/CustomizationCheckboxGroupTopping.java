/*
 * Builds a vertical list of checkbox rows, one per product link of a bundle option, and keeps a
 * second options object, obtained through clone(), whose per-link selected flags follow the user's
 * clicks. bind must run first: it stores its inputs, inflates one row per link, and shows either a
 * sub-option radio group or a price difference for each row. It also makes this view the click
 * listener of every row and records each row by link id. onClick toggles the clicked row, writes 1
 * or 0 into the cloned options and publishes them through bundleProductOptionsLiveData, while
 * setSelectionOfViews pushes an outside selection state back onto the rows by id.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.App;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.COnfigItemSelected;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import java.util.HashMap;
import java.util.Map;

import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.StringUtils;
import androidx.lifecycle.LifecycleOwner;
import app.core.common.support.internal.misc.ToppingSelectionObserver;
import app.core.common.support.internal.misc.ViewUtils;
import app.core.shared.support.common.util.TempToppingSelectionObserver;
import app.core.common.support.internal.misc.AppComponent;
import androidx.lifecycle.MediatorLiveData;

public class CustomizationCheckboxGroupTopping extends LinearLayout implements View.OnClickListener {

    /**
     * Receives the cloned options after every row click handled by onClick; nothing in this view
     * reads it back.
     */
    public MediatorLiveData<BundleProductOptions> bundleProductOptionsLiveData = new MediatorLiveData<>();
    /**
     * bundleProductOptions drives rendering and the default price, while clonedProductOptions is
     * the object onClick mutates and publishes; the latter stays null if bind was never called.
     */
    public BundleProductOptions bundleProductOptions, clonedProductOptions;
    public String selectedGroupId, selectedItemId;
    public LayoutInflater inflater;
    /**
     * Filled by bind with link id mapped to its row and read by setSelectionOfViews; when two
     * links share an id, the later row replaces the earlier one.
     */
    public Map<Integer, LinearLayout> rowViewsById = new HashMap<>();
    public LifecycleOwner lifecycleOwner;
    public COnfigItemSelected selectedConfigItem;

    /**
     * The constructors only delegate to LinearLayout; no rows exist until bind is called.
     */
    public CustomizationCheckboxGroupTopping(Context context) {
        super(context);
    }

    public CustomizationCheckboxGroupTopping(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizationCheckboxGroupTopping(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomizationCheckboxGroupTopping(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Takes the price of the first link whose selected flag is 1, or 0 when the list is null or
     * nothing is selected; with links priced 10 (selected) and 15, the result is 10.
     */
    private float getDefaultPrice() {
        float defaultPrice = 0f;
        if (bundleProductOptions != null && bundleProductOptions.getProductLinksList() != null)
            for (int i = 0; i < bundleProductOptions.getProductLinksList().size(); i++)
                if (bundleProductOptions.getProductLinksList().get(i).getSelected() == 1) {
                    defaultPrice = bundleProductOptions.getProductLinksList().get(i).getPrice();
                    break;
                }

        return defaultPrice;
    }


    /**
     * Rows are appended to any existing children without clearing them, and row order matches list
     * order, which onClick depends on.
     */
    public void bind(LayoutInflater inflater, LifecycleOwner lifecycleOwner, BundleProductOptions bundleProductOptions, COnfigItemSelected selectedConfigItem, String selectedItemId, String selectedGroupId) {
        this.bundleProductOptions = bundleProductOptions;
        this.inflater = inflater;
        this.selectedItemId = selectedItemId;
        this.selectedGroupId = selectedGroupId;
        this.selectedConfigItem = selectedConfigItem;
        this.lifecycleOwner = lifecycleOwner;
        try {
            // If clone throws, the exception is swallowed and clonedProductOptions keeps its
            // previous value.
            clonedProductOptions = (BundleProductOptions) bundleProductOptions.clone();
        } catch (CloneNotSupportedException e) {
        }
        // A null or empty link list adds no rows, so the group stays empty.
        if (this.bundleProductOptions != null && bundleProductOptions.getProductLinksList() != null && this.bundleProductOptions.getProductLinksList().size() != 0) {

            for (int i = 0; i < this.bundleProductOptions.getProductLinksList().size(); i++) {
                //inflate the rows
                final CustomizationCheckboxButton customizationCheckboxButton = (CustomizationCheckboxButton) inflater.inflate(R.layout.layout_inner_checkbox_button, ((LinearLayout) getRootView()), false);
                //get the views
                final LinearLayout main_linear_layout = customizationCheckboxButton.findViewById(R.id.ll_main);
                AppCompatTextView tv_name = customizationCheckboxButton.findViewById(R.id.tv_name);
                AppCompatImageView iv_product = customizationCheckboxButton.findViewById(R.id.iv_product);
                AppCompatCheckBox checkbox = customizationCheckboxButton.findViewById(R.id.checkbox);
                CustomizationCustomRadioGroup radioGroup = customizationCheckboxButton.findViewById(R.id.radioGroup);
                TextView tvPrice = customizationCheckboxButton.findViewById(R.id.tv_price);

                //set the data
                String img = this.bundleProductOptions.getProductLinksList().get(i).getImage();
                // The raw image string serves as the transform key, while the URL is that string
                // with a prefix prepended.
                GlideWrapper.ImageRequest imageRequest = new GlideWrapper.ImageRequest();
                imageRequest.transformKey = img;
                imageRequest.url = ViewUtils.appendPrefixAndString(new StringBuilder(), img);
                imageRequest.errorDrawable = ThemeColors.provider.get(App.appContext).getDrawable(R.drawable.placeholder_bg);
                imageRequest.placeholder = ThemeColors.provider.get(App.appContext).getDrawable(R.drawable.placeholder_bg);
                imageRequest.useCache = true;
                imageRequest.source = 1;
                imageRequest.load(iv_product);

                tv_name.setText(this.bundleProductOptions.getProductLinksList().get(i).getTitle());
                //check if current product has options, if so set up the radioGroup of options
                if (this.bundleProductOptions.getProductLinksList().get(i).getSubOptionList() != null) {
                    // Each observer gets this view and the row index i, so a change in the radio
                    // group can be mapped back to link i; these rows never show a price
                    // difference.
                    radioGroup.setVisibility(VISIBLE);
                    radioGroup.getProductLinksLiveData().observe(lifecycleOwner, new ToppingSelectionObserver(this, i));
                    radioGroup.getTempProductLinksLiveData().observe(lifecycleOwner, new TempToppingSelectionObserver(this, i));
                    radioGroup.initialize(inflater, this.bundleProductOptions.getProductLinksList().get(i), selectedConfigItem, selectedItemId, selectedGroupId);
                } else {
                    // The price is shown relative to the default-selected link; with a default of
                    // 10, a link at 15 shows "+ " and 5, a link at 8 shows "- " and 2, and a link
                    // at 10 hides the label.
                    float price = this.bundleProductOptions.getProductLinksList().get(i).getPrice() - getDefaultPrice();

                    if (price == 0)
                        tvPrice.setVisibility(GONE);
                    else {
                        String sign = price > 0 ? "+ " : "- ";
                        tvPrice.setVisibility(VISIBLE);
                        // The sign is prepended separately, so the format string receives the
                        // absolute value together with the configured currency.
                        tvPrice.setText(sign + String.format(ThemeColors.provider.get(App.appContext).getString(R.string.txt_product_price_for_customization), StringUtils.formatPrice(Math.abs(price)), AppComponent.getInstance().settings.getCurrency()));
                    }

                }


                //add the on click listener to the whole row
                main_linear_layout.setOnClickListener(this);

                //store the view in the map for the dynamic selection
                rowViewsById.put(this.bundleProductOptions.getProductLinksList().get(i).getId(), customizationCheckboxButton);

                //add the row to the parent ll
                this.addView(customizationCheckboxButton);
            }


        }
    }

    /**
     * Hosts observe this to learn the selection after each click.
     */
    public MediatorLiveData<BundleProductOptions> getBundleProductOptionsLiveData() {
        return bundleProductOptionsLiveData;
    }

    /**
     * Returns the same object that onClick mutates, not a snapshot of it.
     */
    public BundleProductOptions getClonedProductOptions() {
        return clonedProductOptions;
    }


    @Override
    public void onClick(View view) {
        // Only row layouts are handled; the clicked row is found by comparing it with each child's
        // ll_main, and the child index i is then used as an index into the cloned link list. After
        // the loop the whole cloned object is published, even if no row matched.
        if (view instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) view;
            for (int i = 0; i < this.getChildCount(); i++) {
                CustomizationCheckboxButton customizationCheckboxButton = (CustomizationCheckboxButton) this.getChildAt(i);
                final LinearLayout main_linear_layout = customizationCheckboxButton.findViewById(R.id.ll_main);
                CustomizationCustomRadioGroup customizationCustomRadioGroup = customizationCheckboxButton.findViewById(R.id.radioGroup);
                if (main_linear_layout.equals(layout)) {
                    // The checkbox's current state decides the direction: a checked row becomes
                    // unselected, gets flag 0 and has its sub-options reset, while an unchecked
                    // row gets flag 1 and its sub-options synced.
                    if (((AppCompatCheckBox) layout.findViewById(R.id.checkbox)).isChecked()) {
                        clonedProductOptions.getProductLinksList().get(i).setSelected(0);
                        ((AppCompatCheckBox) layout.findViewById(R.id.checkbox)).setChecked(false);
                        customizationCustomRadioGroup.resetSubOptions();
                    } else {

                        clonedProductOptions.getProductLinksList().get(i).setSelected(1);
                        ((AppCompatCheckBox) layout.findViewById(R.id.checkbox)).setChecked(true);
                        customizationCustomRadioGroup.syncSubOptionSelection();

                    }
                }
            }
            // The host learns of the change through the group's live data.
            bundleProductOptionsLiveData.setValue(clonedProductOptions);

        }

    }


    /**
     * Looks up each link's row by id and skips ids with no row. The checkbox and the default label
     * follow selected == 1, and sub-option selections are applied only to selected links. The
     * cloned options are neither changed nor published here.
     */
    public void setSelectionOfViews(BundleProductOptions bundleProductOptions) {
        for (int j = 0; j < bundleProductOptions.getProductLinksList().size(); j++) {
            final LinearLayout mainLinearLayout = rowViewsById.get(bundleProductOptions.getProductLinksList().get(j).getId());
            if (mainLinearLayout != null) {

                final AppCompatTextView tv_default = (AppCompatTextView) mainLinearLayout.findViewById(R.id.tv_default);
                ((AppCompatCheckBox) mainLinearLayout.findViewById(R.id.checkbox)).setChecked(bundleProductOptions.getProductLinksList().get(j).getSelected() == 1);
                mainLinearLayout.findViewById(R.id.tv_default).setVisibility(bundleProductOptions.getProductLinksList().get(j).getSelected() == 1 ? VISIBLE : GONE);
                if (bundleProductOptions.getProductLinksList().get(j).getSelected() == 1)
                    ((CustomizationCustomRadioGroup) mainLinearLayout.findViewById(R.id.radioGroup)).setSelectionForSuboptions(bundleProductOptions.getProductLinksList().get(j).getSubOptionList());
            }
        }


    }
}
