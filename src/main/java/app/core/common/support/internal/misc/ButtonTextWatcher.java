/*
 * Text watcher that switches a neumorphic button between two styles: any non-empty text gives the
 * enabled style and an empty field gives the disabled style. It also recolours a label once each
 * time a shared flag is raised. The button colours come from ThemeColors.builder resolved against
 * App.appContext. The label colour comes from the context passed to the constructor.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.App;
import com.ph.egypt.R;

import soup.neumorphism.NeumorphButton;

public class ButtonTextWatcher implements TextWatcher {
    public final AppCompatTextView label;
    public final NeumorphButton button;
    /**
     * Only slot 0 is used. The array is shared with whoever built this watcher, so setting slot 0
     * to true elsewhere makes the next afterTextChanged recolour the label and clear the slot
     * again.
     */
    public final boolean[] flags;
    public final Context context;

    public ButtonTextWatcher(NeumorphButton btn, boolean[] buttonFlag, AppCompatTextView lbl, Context context) {
        button = btn;
        flags = buttonFlag;
        label = lbl;
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A single character, even a space, enables the button. Only a length of zero disables it.
        if (s.length() > 0) {
            ThemeColors.ColorBuilder colorBuilder = ThemeColors.builder;
            button.setBackgroundColor(
                    colorBuilder.forContext(App.appContext).get(R.color.c_edit_cursor));
            button.setTextColor(
                    colorBuilder.forContext(App.appContext).get(R.color.white));
            button.setShadowColorDark(
                    colorBuilder.forContext(App.appContext).get(R.color.c_red_shadow));
            button.setEnabled(true);
        } else {
            ThemeColors.ColorBuilder colorBuilder = ThemeColors.builder;
            button.setTextColor(
                    colorBuilder.forContext(App.appContext).get(R.color.c_edit_cursor));
            button.setBackgroundColor(
                    colorBuilder.forContext(App.appContext).get(R.color.c_back_button));
            button.setShadowColorDark(
                    colorBuilder.forContext(App.appContext).get(R.color.c_send_otp_button_shadow));
            button.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the flag before recolouring means later edits skip the setTextColor call until
        // the slot is raised again.
        if (flags[0]) {
            flags[0] = false;
            label.setTextColor(context.getColor(R.color.carhopHeading));
        }
    }
}
