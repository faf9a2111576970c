package com.sydevan.me.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A spinner that reports a selection even when the same position is selected again.
 */
public class CustomSpinner extends AppCompatSpinner {

    public AdapterView.OnItemSelectedListener onItemSelectedListener;

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyle, int mode) {
        super(context, attrs, defStyle, mode);
    }

    //don't call super here
    @Override
    public void setOnItemSelectedListener(
            AdapterView.OnItemSelectedListener onItemSelectedListener) {
        // The listener is kept here and never passed to the superclass, so the platform spinner
        // never calls it on its own.
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        // Fires only when the selection ended at the requested position, passing null parent and
        // view and id 0; nothing is reported while no listener is set.
        if (onItemSelectedListener != null && position == getSelectedItemPosition())
            onItemSelectedListener.onItemSelected(null, null, position, 0);
    }
}
