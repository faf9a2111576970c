/*
 * A LinearLayout subclass with only the four standard view constructors and no behavior of its
 * own; CustomRadioGroup checks whether its parent is of this type to choose how a click is
 * recorded.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomCheckboxItems extends LinearLayout {

    public CustomCheckboxItems(Context context) {
        super(context);
    }

    public CustomCheckboxItems(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCheckboxItems(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomCheckboxItems(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
