/*
 * Finds which option the toggled box belongs to by matching the start of its label against each
 * option's name in the current language, and updates only that option. The change is saved through
 * the checkout's prefs and tracked as a checkout toggle. The label, colour and icon are then
 * redrawn from the app context's resources.
 */
package app.core.common.support.internal.misc;

import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.ph.egypt.R;
import com.sydevan.me.App;
import com.sydevan.me.data.model.GoGreenOptions;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

import java.util.List;

/**
 * A go-green choice ticked or unticked at checkout: the option (the one whose name the box shows)
 * is kept as chosen (1) or not (2), and the box's text, colour and icon follow.
 */
public final class GoGreenCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckOutFragment fragment;
    public final RelativeLayout itemLayout;
    public final List<GoGreenOptions> options;
    public final AppCompatCheckBox checkBox;

    public GoGreenCheckedListener(CheckOutFragment fragment, RelativeLayout itemLayout, List<GoGreenOptions> options, AppCompatCheckBox checkBox) {
        this.fragment = fragment;
        this.itemLayout = itemLayout;
        this.options = options;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any language other than "en" uses the Arabic names.
        boolean english = AppPreferences.getInstance().getLanguage().equalsIgnoreCase("en");
        String text = checkBox.getText().toString();
        for (GoGreenOptions option : options) {
            String name = english ? option.getName_en() : option.getName_ar();
            if (name != null && text.startsWith(name)) {
                itemLayout.setSelected(isChecked);
                option.setENABLE(isChecked ? 1 : 2);
                fragment.viewModel.cartManager.component.prefs.saveGoGreenOption(option);
                AnalyticsTracker.trackGoGreenToggle(option, "Checkout", Boolean.FALSE);
                ThemeColors.Localized resources = ThemeColors.Companion.forContext(App.appContext);
                // The label is rebuilt from the option's name, so the emoji that was there before
                // is replaced, not appended to.
                checkBox.setText(name + " " + resources.getString(isChecked ? R.string.selected_emoji : R.string.unselected_emoji));
                checkBox.setTextColor(resources.getColor(isChecked ? R.color.colorGoGreenSelected : R.color.colorGoGreenUnselected));
                fragment.setGoGreenIcon(checkBox, isChecked);
                return;
            }
        }
    }
}
