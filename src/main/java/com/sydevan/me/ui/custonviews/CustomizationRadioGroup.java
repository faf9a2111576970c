/*
 * Keeps a list of option rows in which clicking one row toggles it and unchecks any other checked
 * row, mirroring each change into clonedProductOptions. After each row click the whole object is
 * published through bundleProductOptionsLiveData. Each child is a CustomizationCheckboxButton
 * whose first child is the clickable row layout, with its radio button at index 1, and whose
 * second child is a CustomizationCustomRadioGroup of sub-options. onClick relies on child index i
 * matching entry i of the product links list. setSelectionOfViews finds rows by link id through
 * rowLayoutsById, so that map must be filled before a saved selection can be restored.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.COnfigItemSelected;
import com.sydevan.me.data.model.ProductLinks;

import java.util.HashMap;
import java.util.Map;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;

public class CustomizationRadioGroup extends LinearLayout implements View.OnClickListener {

    /**
     * Working copy changed by onClick; it must be set before the first click, because onClick uses
     * it without a null check, and its links list needs an entry for every child row.
     */
    public BundleProductOptions clonedProductOptions;
    public LifecycleOwner stateHolder;
    public String selectedGroupKey;
    public String selectedGroupLabel;
    public COnfigItemSelected selectedConfigItem;

    public MediatorLiveData<BundleProductOptions> bundleProductOptionsLiveData = new MediatorLiveData<>();
    /**
     * Maps a product link id to its row wrapper, whose child 0 is the row layout and child 1 the
     * sub-option group; ids missing from the map are skipped when restoring.
     */
    public Map<Integer, LinearLayout> rowLayoutsById = new HashMap<>();
    public LayoutInflater inflater;
    public BundleProductOptions productOptions;


    public MediatorLiveData<BundleProductOptions> getBundleProductOptionsLiveData() {
        return bundleProductOptionsLiveData;
    }


    public CustomizationRadioGroup(Context context) {
        super(context);
    }

    public CustomizationRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizationRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomizationRadioGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void onClick(View v) {
        if (v instanceof LinearLayout) {
            LinearLayout itemSelected = (LinearLayout) v;
            // Read before the loop changes anything: true means this click selects the row, which
            // is what lets the branch below clear other checked rows; a click that deselects
            // leaves other rows untouched.
            boolean selecting = !((AppCompatRadioButton) itemSelected.getChildAt(1)).isChecked();
            for (int i = 0; i < getChildCount(); i++) {

                // These casts assume every child is a CustomizationCheckboxButton with this
                // two-child layout; any other child throws ClassCastException.
                LinearLayout view = (LinearLayout) (((CustomizationCheckboxButton) getChildAt(i)).getChildAt(0));
                CustomizationCustomRadioGroup viewSubRadio = (CustomizationCustomRadioGroup) (((CustomizationCheckboxButton) getChildAt(i)).getChildAt(1));

                // Clicking a checked row unchecks it and resets its sub-options; clicking an
                // unchecked row checks it and unchecks the row checked before, so at most one row
                // stays selected.
                if ((view).equals(itemSelected)) {
                    if (((AppCompatRadioButton) itemSelected.getChildAt(1)).isChecked()) {
                        // Index i of the links list is taken to line up with child i, so a click
                        // on the third row writes 0 or 1 into links entry 2.
                        clonedProductOptions.getProductLinksList().get(i).setSelected(0);
                        ((AppCompatRadioButton) itemSelected.getChildAt(1)).setChecked(false);
                        viewSubRadio.resetSubOptions();
                    } else {
                        clonedProductOptions.getProductLinksList().get(i).setSelected(1);
                        ((AppCompatRadioButton) itemSelected.getChildAt(1)).setChecked(true);
                        viewSubRadio.syncSubOptionSelection();
                    }
                } else if (selecting && ((AppCompatRadioButton) view.getChildAt(1)).isChecked()) {
                    clonedProductOptions.getProductLinksList().get(i).setSelected(0);
                    ((AppCompatRadioButton) view.getChildAt(1)).setChecked(false);
                    viewSubRadio.resetSubOptions();
                }

            }
            // The host learns of the choice through the group's live data.
            bundleProductOptionsLiveData.setValue(clonedProductOptions);

        }
    }

    public BundleProductOptions getClonedProductOptions() {
        return clonedProductOptions;
    }

    /**
     * Restores checked states and sub-options from a saved object; unlike onClick it neither
     * writes to clonedProductOptions nor posts to the live data.
     */
    public void setSelectionOfViews(BundleProductOptions bundleProductOptions) {

        int childCount = bundleProductOptions.getProductLinksList().size();
        for (int i = 0; i < childCount; i++) {
            // Looking rows up by id means the order of the links list need not match the child
            // order.
            LinearLayout viewAt = rowLayoutsById.get(bundleProductOptions.getProductLinksList().get(i).getId());

            if (viewAt == null) continue;

            LinearLayout row = (LinearLayout) viewAt.getChildAt(0);
            ((AppCompatRadioButton) row.getChildAt(1)).setChecked(bundleProductOptions.getProductLinksList().get(i).getSelected() == 1 ? true : false);
            // Sub-options are restored only for selected links; an unselected link's sub-option
            // group keeps whatever state it already had.
            if (bundleProductOptions.getProductLinksList().get(i).getSelected() == 1) {
                CustomizationCustomRadioGroup customRadioGroup = (CustomizationCustomRadioGroup) viewAt.getChildAt(1);
                customRadioGroup.setSelectionForSuboptions(bundleProductOptions.getProductLinksList().get(i).getSubOptionList());
            }
        }
    }
}
