/*
 * Lays out per-link containers whose second child is a CustomRadioGroup of sub-options, and
 * listens for clicks on the checkbox rows inside them. A row click toggles that row's
 * AppCompatCheckBox and rewrites the selected flags of the matching product link and its
 * sub-options in the radio group's bundleOptions. It then republishes that model through the radio
 * group's live data. The link index comes from the position, among this group's children, of the
 * container holding the clicked row.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.data.model.BundleProductOptions;

import app.core.common.support.internal.misc.MutableLiveData;

public class CustomCheckBoxGroup extends LinearLayout implements View.OnClickListener {

    public int visibleLimit = 5;
    public MutableLiveData<BundleProductOptions> checkBoxLiveData = new MutableLiveData<BundleProductOptions>();

    public CustomCheckBoxGroup(Context context) {
        super(context);
    }

    public CustomCheckBoxGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCheckBoxGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomCheckBoxGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MutableLiveData<BundleProductOptions> getCheckBoxLiveData() {
        return checkBoxLiveData;
    }

    @Override
    public void onClick(View v) {

        if (v instanceof AppCompatTextView) {

            int childCount = this.getChildCount() - 1;
            removeViewAt(childCount);
            // Expanding is not supported here: after removing the "more" view the click always fails.
            throw null;

        } else if (v instanceof RelativeLayout) {

            // The clicked row sits inside a per-link container; that container's index among this
            // group's children, found by the loop below, is the link index i used in the model.
            RelativeLayout checkboxLayout = (RelativeLayout) v;

            AppCompatCheckBox checkBox = (AppCompatCheckBox) checkboxLayout.getChildAt(0);

            LinearLayout customChildLayout = (LinearLayout) checkboxLayout.getParent();

            for (int i = 0; i < this.getChildCount(); i++) {

                // Only the child holding the clicked row is changed, and i indexes both this
                // group's children and the product link list, so both must be in the same order.
                if (getChildAt(i) == v.getParent()) {

                    if (checkBox.isChecked()) {

                        // Unchecking clears every checked sub-option radio in view and model; j is
                        // the radio's position in the radio group and is used as the sub-option
                        // index, so rows and sub-options must align.
                        checkBox.setChecked(false);
                        CustomRadioGroup radioGroup = (CustomRadioGroup) customChildLayout.getChildAt(1);
                        for (int j = 0; j < radioGroup.getChildCount(); j++) {
                            RadioButton radioButton = ((RadioButton) ((RelativeLayout) radioGroup.getChildAt(j)).getChildAt(0));
                            if (radioButton.isChecked()) {
                                radioGroup.bundleOptions.getProductLinksList().get(radioGroup.selectedPosition).getSubOptionList().get(j).setSelected(0);
                                radioButton.setChecked(false);

                            }
                        }
                        // After the sub-options are cleared, the link itself is marked unselected
                        // and the whole bundleOptions object is republished so observers see both
                        // changes.
                        radioGroup.bundleOptions.getProductLinksList().get(i).setSelected(0);
                        radioGroup.getRadioGroupLiveData().setValue(radioGroup.bundleOptions);

                    } else {
                        // Checking ticks the box first, then restores each radio from the saved
                        // flags below.
                        checkBox.setChecked(true);

                        CustomRadioGroup radioGroup = (CustomRadioGroup) customChildLayout.getChildAt(1);
                        for (int j = 0; j < radioGroup.getChildCount(); j++) {
                            RadioButton radioButton = ((RadioButton) ((RelativeLayout) radioGroup.getChildAt(j)).getChildAt(0));
                            // Re-checking restores sub-options from productOptions at link i, and
                            // writes the result into sub-option j of bundleOptions link i.
                            if (radioGroup.productOptions.getProductLinksList().get(i).getSubOptionList().get(j).getSelected() == 1) {
                                radioButton.setChecked(true);
                                radioGroup.bundleOptions.getProductLinksList().get(i).getSubOptionList().get(j).setSelected(1);
                            } else {
                                radioGroup.bundleOptions.getProductLinksList().get(i).getSubOptionList().get(j).setSelected(0);
                                radioButton.setChecked(false);
                            }

                        }
                        // The link is marked selected only after its sub-options are restored. For
                        // example, a click in the second container gives i = 1, so link 1 gets
                        // selected = 1 before the model is published.
                        radioGroup.bundleOptions.getProductLinksList().get(i).setSelected(1);
                        radioGroup.getRadioGroupLiveData().setValue(radioGroup.bundleOptions);

                    }


                }
            }


        }
    }
}
