/*
 * Styles the address-type tabs of a LocationBaseFragment and reports which type was chosen. On
 * selection, the fragment styles the tab and, unless hasSelectedTab is set, receives the type at
 * the tab's position. On unselection, the card's stroke and background, the text colour and the
 * compound drawables are reset, and the tab image is reloaded. Tab positions index
 * fragment.addressSubTypes, so the tabs and that list must line up.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.App;
import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.ph.egypt.R;

import soup.neumorphism.NeumorphCardView;

public class LocationTabListener implements TabLayout.OnTabSelectedListener {

    public final LocationBaseFragment fragment;

    public LocationTabListener(LocationBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View view = tab.getCustomView();

        if (view != null) {

            if (fragment.addressSubTypes != null && fragment.addressSubTypes.size() > 0) {
                fragment.styleSelectedTab(view, tab);

                // When the flag is set, this selection is not reported; the flag is cleared so
                // that the next selection is reported.
                if (!fragment.hasSelectedTab) {
                    fragment.onAddressTypeSelected(fragment.addressSubTypes.get(tab.getPosition()).getType());
                } else {
                    fragment.hasSelectedTab = false;
                }
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {

            AppCompatTextView tvText = view.findViewById(R.id.tv_tab_text);
            AppCompatImageView imageView = view.findViewById(R.id.iv_tab_image);

            NeumorphCardView neuCardView = view.findViewById(R.id.neu_card_view);
            neuCardView.setStrokeWidth(0);
            neuCardView.setBackgroundColor(neuCardView.getContext().getColor(R.color.create_profile_back));


            tvText.setTextColor(ThemeColors.provider.getInstance(App.appContext).getColor(R.color.c_tab_text_unselected));
            // Clears all four compound drawables of the tab text, leaving only the image view for
            // the icon.
            tvText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
            if (!StringUtils.isNullOrEmpty(fragment.addressSubTypes.get(tab.getPosition()).getImage())) {
                fragment.loadImage(imageView, fragment.addressSubTypes.get(tab.getPosition()).getImage());
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
