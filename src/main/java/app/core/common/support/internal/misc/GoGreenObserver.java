/*
 * Rebuilds the checkout fragment's go-green section each time an Event carrying an
 * OptionalGoGreenConfig arrives. When the widget flag is 1, it shows the container, empties
 * flGoGreen, sets the heading and description for the current language, and inflates one checkbox
 * row for each option whose visible flag is 1. Each checkbox starts checked or unchecked from the
 * option's enable flag, and enabled options are saved through the session prefs. A
 * GoGreenCheckedListener, given the row, the whole option list and the checkbox, handles later
 * toggles. Any other flag value hides the container and has the view model clear go-green state.
 */
package app.core.common.support.internal.misc;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.Observer;

import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.GoGreenOptions;
import com.sydevan.me.data.model.OptionalGoGreenConfig;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.ph.egypt.R;

import java.util.List;
import java.util.Objects;

public class GoGreenObserver implements Observer {

    public final CheckOutFragment checkoutFragment;

    public GoGreenObserver(CheckOutFragment checkoutFragment) {
        this.checkoutFragment = checkoutFragment;
    }

    @Override
    public void onChanged(Object obj) {

        // Any non-Event value throws ClassCastException here, and events reported as already
        // handled are ignored.
        Event event = ((Event) obj);
        if (!event.isAlreadyHandled()) {
            OptionalGoGreenConfig goGreenData = (OptionalGoGreenConfig) event.getData();
            // Null data leaves every view as it was.
            if (goGreenData != null) {
                if (goGreenData.getGoGreenWidgetEnable() == 1) {
                    checkoutFragment.optionalGoGreenContainer.setVisibility(View.VISIBLE);
                    checkoutFragment.flGoGreen.setVisibility(View.VISIBLE);
                    // Clearing first stops repeated emissions from stacking duplicate rows.
                    checkoutFragment.flGoGreen.removeAllViews();

                    List<GoGreenOptions> goGreenOptions = goGreenData.getGoGreenOptions();

                    // Any language other than "en", compared ignoring case, falls to the Arabic
                    // strings.
                    if (AppPreferences.getInstance().getLanguage().equalsIgnoreCase("en")) {
                        checkoutFragment.tvTitle.setText(goGreenData.getGoGreenHeading().getEn());
                        checkoutFragment.tvDescription.setText(goGreenData.getGoGreenDescription().getEn());
                    } else {
                        checkoutFragment.tvTitle.setText(goGreenData.getGoGreenHeading().getAr());
                        checkoutFragment.tvDescription.setText(goGreenData.getGoGreenDescription().getAr());
                    }

                    for (int i = 0; i < goGreenOptions.size(); i++) {

                        GoGreenOptions goGreenItemCount = goGreenOptions.get(i);

                        // Hidden options are skipped, but i still counts them, so the i == 0
                        // branch below runs only when the first list entry is visible.
                        if (goGreenOptions.get(i).isVISIBLE() == 1) {

                            // The row is not attached during inflation. It is added explicitly at
                            // the end of the loop body, after its listener is set.
                            RelativeLayout goGreenItemLayout = (RelativeLayout) LayoutInflater.from(checkoutFragment.tvTitle.getContext()).inflate(R.layout.go_green_items, checkoutFragment.flGoGreen, false);
                            AppCompatCheckBox cbGoGreenSelection = goGreenItemLayout.findViewById(R.id.cb_items);


                            String nameToDisplay;

                            if (AppPreferences.getInstance().getLanguage().equalsIgnoreCase("en")) {
                                nameToDisplay = goGreenOptions.get(i).getName_en();
                            } else {
                                nameToDisplay = goGreenOptions.get(i).getName_ar();
                            }

                            if (goGreenOptions.get(i).isENABLE() == 1) {
                                cbGoGreenSelection.setChecked(true);
                                cbGoGreenSelection.setText(nameToDisplay + " " + ThemeColors.Companion.forContext(App.appContext).getString(R.string.selected_emoji));
                                cbGoGreenSelection.setTextColor(ThemeColors.Companion.forContext(App.appContext).getColor(R.color.colorGoGreenSelected));
                                // This runs for every enabled visible option. With several
                                // enabled, the last one in list order is saved last.
                                checkoutFragment.viewModel.session.component.prefs.saveGoGreenOption(goGreenOptions.get(i));
                            } else {
                                cbGoGreenSelection.setChecked(false);
                                cbGoGreenSelection.setText(nameToDisplay + " " + ThemeColors.Companion.forContext(App.appContext).getString(R.string.unselected_emoji));
                                cbGoGreenSelection.setTextColor(ThemeColors.Companion.forContext(App.appContext).getColor(R.color.colorGoGreenUnselected));
                            }
                            if (i == 0) {
                                GoGreenOptions firstOption = goGreenOptions.get(i);
                                Boolean fromCheckout = Boolean.TRUE;
                                // Throws NullPointerException before tracking if the session is
                                // null.
                                Objects.requireNonNull(checkoutFragment.viewModel.session);
                                AnalyticsTracker.trackGoGreenToggle(firstOption, "Checkout", fromCheckout);
                            }

                            // Receives the checked state set just above, so the icon matches the
                            // initial selection.
                            checkoutFragment.setGoGreenIcon(cbGoGreenSelection, cbGoGreenSelection.isChecked());

                            cbGoGreenSelection.setOnCheckedChangeListener(new GoGreenCheckedListener(checkoutFragment,
                                    goGreenItemLayout,
                                    goGreenOptions,
                                    cbGoGreenSelection));

                            checkoutFragment.flGoGreen.addView(goGreenItemLayout);
                        }

                    }

                } else {
                    // A flag of 0, or any value other than 1, lands here.
                    checkoutFragment.optionalGoGreenContainer.setVisibility(View.GONE);
                    checkoutFragment.viewModel.clearGoGreen();
                }
            }
        }
    }
}
