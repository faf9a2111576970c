/*
 * Builds the cart's optional go-green card. bind sets a title and description in English or Arabic
 * depending on the app language, then inflates one checkbox item into a flex layout for each
 * option whose visible flag is 1. Each item starts checked when its enable flag is 1. Toggling an
 * item rewrites that flag to 1 or 2, records an analytics event, saves the option through the cart
 * fragment's view model preferences, and restyles the label and icon. selectedCount tracks how
 * many items are checked, and firstBind limits the first-item analytics call to a single bind per
 * holder.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.model.GoGreenOptions;
import com.sydevan.me.data.model.OptionalGoGreenConfig;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.google.android.flexbox.FlexboxLayout;
import com.ph.egypt.R;

import java.util.List;
import java.util.Objects;

import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.CartAdapter;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.ViewUtils;

public class OptionalGoGreenViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.fl_go_green)
    public FlexboxLayout flGoGreen;
    @BindView(R.id.tv_optional_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tv_optional_description)
    public AppCompatTextView tvDescription;


    /**
     * Reset to 0 on each bind, raised by one for each visible option that starts enabled, then
     * moved up or down by one on each toggle.
     */
    public int selectedCount = 0;
    /**
     * Cleared after the first bind in which the option at index 0 is visible, so later rebinds
     * skip that analytics call.
     */
    public boolean firstBind = true;

    /**
     * Must be a CartAdapter whose listener is a CartFragment, because analytics and saving cast it
     * that way.
     */
    public final GoGreenListener listener;

    public OptionalGoGreenViewHolder(View view, GoGreenListener listener) {
        super(view);
        this.listener = listener;
        ButterKnife.bind(this, view);
    }

    public void bind(OptionalGoGreenConfig optionalGoGreenConfig) {
        final ThemeColors.ColorBuilder colors = ThemeColors.builder;

        List<GoGreenOptions> goGreenOptions = optionalGoGreenConfig.getGoGreenOptions();

        // Old items and the count are cleared first, because a reused holder would otherwise keep
        // the previous bind's checkboxes.
        flGoGreen.removeAllViews();
        selectedCount = 0;

        if (goGreenOptions == null || goGreenOptions.size() == 0) {
            flGoGreen.setVisibility(View.GONE);
        } else {
            flGoGreen.setVisibility(View.VISIBLE);
        }

        if (AppPreferences.getInstance().getLanguage().equalsIgnoreCase("en")) {
            tvTitle.setText(optionalGoGreenConfig.getGoGreenHeading().getEn());
            tvDescription.setText(optionalGoGreenConfig.getGoGreenDescription().getEn());
        } else {
            tvTitle.setText(optionalGoGreenConfig.getGoGreenHeading().getAr());
            tvDescription.setText(optionalGoGreenConfig.getGoGreenDescription().getAr());
        }

        // A null list stops here, after the headings are set. An empty list simply skips the loop
        // and leaves the hidden flex layout empty.
        if (goGreenOptions == null) return;
        for (int index = 0; index < goGreenOptions.size(); index++) {
            final GoGreenOptions greenOption = goGreenOptions.get(index);
            // Options that are not visible are skipped entirely, so child positions in flGoGreen
            // can differ from list indexes. For example, with options visible, hidden, visible,
            // the third option becomes the second child.
            if (goGreenOptions.get(index).isVISIBLE() == 1) {
                // Inflated with the flex layout as parent so it gets layout params, but not
                // attached; addView adds it at the end of the iteration.
                final RelativeLayout goGreenItem = (RelativeLayout) LayoutInflater.from(tvTitle.getContext()).inflate(R.layout.go_green_items, flGoGreen, false);
                AppCompatCheckBox checkBox = goGreenItem.findViewById(R.id.cb_items);

                String greenOptionName;
                if (AppPreferences.getInstance().getLanguage().equalsIgnoreCase("en")) {
                    greenOptionName = goGreenOptions.get(index).getName_en();
                } else {
                    greenOptionName = goGreenOptions.get(index).getName_ar();
                }

                if (goGreenOptions.get(index).isENABLE() == 1) {
                    selectedCount = selectedCount + 1;
                    checkBox.setChecked(true);
                    checkBox.setText(greenOptionName + " " + colors.with(App.appContext).getString(R.string.selected_emoji));
                    checkBox.setTextColor(colors.with(App.appContext).getColor(R.color.colorGoGreenSelected));
                } else {
                    checkBox.setChecked(false);
                    checkBox.setText(greenOptionName + " " + colors.with(App.appContext).getString(R.string.unselected_emoji));
                    checkBox.setTextColor(ThemeColors.builder.with(App.appContext).getColor(R.color.colorGoGreenUnselected));
                }

                updateCheckBoxIcon(checkBox, checkBox.isChecked());

                // Analytics for first item in green bag
                if (index == 0 && firstBind) {

                    // Reached only when the first list entry is visible and firstBind is still
                    // true. A null view model throws here, before the event is sent.
                    Objects.requireNonNull(((CartFragment) ((CartAdapter) listener).listener).cartViewModel);
                    AnalyticsTracker.trackGoGreenToggle(goGreenOptions.get(index), "Cart", Boolean.TRUE);
                    firstBind = false;

                }

                // Set after setChecked above, so the initial state does not trigger a save or an
                // analytics call.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        ThemeColors.ColorBuilder colors_b = ThemeColors.builder;
                        goGreenItem.setSelected(isChecked);
                        // Only visible options are added to the layout, so use the option this item was built from
                        GoGreenOptions clickedSaveOption = greenOption;
                        // Unchecking stores 2 rather than 0, so only 1 counts as enabled the next
                        // time the option is bound.
                        clickedSaveOption.setENABLE(isChecked ? 1 : 2);

                        // The toggled option object is changed in place and then logged and saved,
                        // so the next bind of the same list sees the new flag.
                        Objects.requireNonNull(((CartFragment) ((CartAdapter) listener).listener).cartViewModel);
                        AnalyticsTracker.trackGoGreenToggle(clickedSaveOption, "Cart", Boolean.FALSE);

                        ((CartFragment) ((CartAdapter) listener).listener).cartViewModel.repository.dataSource.preferences.saveGoGreenOption(clickedSaveOption);

                        String greenOptionNameTemp;
                        if (AppPreferences.getInstance().getLanguage().equalsIgnoreCase("en")) {
                            greenOptionNameTemp = clickedSaveOption.getName_en();
                        } else {
                            greenOptionNameTemp = clickedSaveOption.getName_ar();
                        }

                        if (isChecked) {
                            selectedCount = selectedCount + 1;
                            checkBox.setText(ViewUtils.stringBuilderOf(greenOptionNameTemp, " ").append(colors_b.with(App.appContext).getString(R.string.selected_emoji)).toString());
                            checkBox.setTextColor(colors_b.with(App.appContext).getColor(R.color.colorGoGreenSelected));
                        } else {
                            selectedCount = selectedCount - 1;
                            checkBox.setText(ViewUtils.stringBuilderOf(greenOptionNameTemp, " ").append(colors_b.with(App.appContext).getString(R.string.unselected_emoji)).toString());
                            checkBox.setTextColor(colors_b.with(App.appContext).getColor(R.color.colorGoGreenUnselected));
                        }
                        updateCheckBoxIcon(checkBox, isChecked);
                    }
                });

                flGoGreen.addView(goGreenItem);
            }
        }
    }

    /**
     * Does nothing for a null checkbox. Otherwise it replaces all compound drawables with just the
     * selected or unselected icon, placed on the left for English and on the right for any other
     * language.
     */
    public final void updateCheckBoxIcon(CheckBox checkBox, boolean isChecked) {
        if (null == checkBox)
            return;
        int resID = isChecked ? R.drawable.ic_go_green_radio_selected : R.drawable.ic_go_green_radio_unselected;
        if (AppPreferences.getInstance().getLanguage().equalsIgnoreCase("en")) {
            checkBox.setCompoundDrawablesWithIntrinsicBounds(resID, 0, 0, 0);
        } else {
            checkBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, resID, 0);
        }
    }

    public interface GoGreenListener {
    }
}
