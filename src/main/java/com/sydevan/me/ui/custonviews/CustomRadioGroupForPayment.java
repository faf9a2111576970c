/*
 * A LinearLayout subclass that only forwards the four standard view constructors, adding no fields
 * or behavior, so it lays out children as a plain LinearLayout does.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomRadioGroupForPayment extends LinearLayout {

    public CustomRadioGroupForPayment(Context context) {
        super(context);
    }

    public CustomRadioGroupForPayment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRadioGroupForPayment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomRadioGroupForPayment(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
