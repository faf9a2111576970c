/*
 * A toggle button whose text stays the same in both states. Checking it adds a tick icon and
 * changes the text color, and unchecking removes the icon and restores the other color.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatToggleButton;

import com.ph.egypt.R;

import java.util.Locale;

public class CustomButton extends AppCompatToggleButton {
    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This overload takes a String, so a call with a String argument resolves here and sets the
     * same text for the on and off states. The label then does not change when the button toggles.
     */
    public void setText(String onOffText) {
        setTextOff(onOffText);
        setTextOn(onOffText);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        if(checked) {
            // For English the tick goes in the relative start slot. For any other language it goes
            // in the end slot, and 0 leaves the other slots empty.
            setCompoundDrawablesRelativeWithIntrinsicBounds(Locale.getDefault().getLanguage().equalsIgnoreCase("en") ? R.drawable.ic_tick : 0, 0, Locale.getDefault().getLanguage().equalsIgnoreCase("en") ? 0 : R.drawable.ic_tick, 0);
            setTextColor(Color.parseColor("#e4002b"));
        } else {
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            setTextColor(Color.parseColor("#6B6B6B"));
        }
        // Forces a redraw after the drawables and color have been changed.
        invalidate();
    }
}
