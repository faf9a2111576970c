/*
 * Serves as the inflated root of each option row in CustomizationCheckboxGroup; its onClick does
 * nothing, and row clicks are handled by the group through the inner ll_main layout.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CustomizationCheckboxButton extends LinearLayout implements View.OnClickListener {
    public CustomizationCheckboxButton(Context context) {
        super(context);
    }

    public CustomizationCheckboxButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizationCheckboxButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomizationCheckboxButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onClick(View v) {

    }
}
