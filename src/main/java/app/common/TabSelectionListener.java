/*
 * Tab listener for the home order-mode tabs that works on the fragment's tabSelectionPending flag,
 * its addressSubTypes and the tab views. Restyling happens on every selection change; an order
 * mode opens on a user selection or on any reselection.
 */
package app.common;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.tabs.TabLayout;
import com.ph.egypt.R;
import com.sydevan.me.App;
import com.sydevan.me.ui.home.HomeFragment;

import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;
import soup.neumorphism.NeumorphCardView;

/**
 * Gives the tab the user selects the selected look, returns the one left to the unselected look,
 * and opens the selected tab's order mode. A selection the screen made itself (marked by
 * tabSelectionPending) is styled too but only acknowledged.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final HomeFragment fragment;

    public TabSelectionListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Styling runs before the flag check, so a selection the screen made itself still looks
        // selected.
        fragment.styleSelectedTab(tab.getCustomView(), tab);
        if (fragment.tabSelectionPending) {
            // The flag is consumed here, so only the very next selection is treated as one the
            // screen made.
            fragment.tabSelectionPending = false;
        } else {
            // true is passed for every user selection.
            fragment.selectDeliveryTab(tab.getPosition(), true);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Each tab's custom view must contain these three ids, or the lookups below return null.
        View view = tab.getCustomView();
        AppCompatTextView tvText = view.findViewById(R.id.tv_tab_text);
        AppCompatImageView imageView = view.findViewById(R.id.iv_tab_image);
        NeumorphCardView neuCardView = view.findViewById(R.id.neu_card_view);
        // The unselected look is no stroke, the create_profile_back background and the unselected
        // text colour.
        neuCardView.setStrokeWidth(0);
        neuCardView.setBackgroundColor(neuCardView.getContext().getColor(R.color.create_profile_back));
        tvText.setTextColor(ThemeColors.provider.getInstance(App.appContext).getColor(R.color.c_tab_text_unselected));
        // Clears all four compound drawables of the text.
        tvText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        // addressSubTypes must hold an entry for every tab position; the image is reloaded only
        // when that entry has one.
        if (!StringUtils.isNullOrEmpty(fragment.addressSubTypes.get(tab.getPosition()).getImage())) {
            fragment.loadTabImage(imageView, fragment.addressSubTypes.get(tab.getPosition()).getImage());
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // A reselection opens the order mode again without restyling and without checking
        // tabSelectionPending.
        fragment.selectDeliveryTab(tab.getPosition(), true);
    }
}
