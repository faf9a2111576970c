/*
 * Reacts to app bar scrolling on a customize-items menu screen by changing that fragment's header
 * styling and tab visibility. When the bar sits at its full scroll range, it restyles the back and
 * reset buttons, shows the title at zero alpha and shows the tabs. At any other offset it calls
 * the fragment's onCollapsing and hides the tabs. The fragment's collapsed flag makes the
 * restyling run once each time the bar returns to that end position.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.App;
import com.sydevan.me.ui.home.menu.menudetail.CustomizeItemsFragmentMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.ph.egypt.R;

import java.util.Objects;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final CustomizeItemsFragmentMenu fragment;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        CustomizeItemsFragmentMenu fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // The offset is negative as the bar scrolls up, so its absolute value equals the total
        // range only at the end position. For example, a range of 300 with offset -300 gives 0 and
        // takes this branch, while offset -120 gives -180 and falls through.
        if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
            if (fragment.collapsed) {
                fragment.collapsed = false;
                fragment.nibBack.setShadowColorDark(ThemeColors.INSTANCE.forContext(App.appContext).color(R.color.c_back_button_shadow));
                fragment.btnReset.setShadowColorDark(ThemeColors.INSTANCE.forContext(App.appContext).color(R.color.c_back_button_shadow));
                fragment.nibBack.setShadowColorLight(ThemeColors.INSTANCE.forContext(App.appContext).color(R.color.white));
                fragment.btnReset.setShadowColorLight(ThemeColors.INSTANCE.forContext(App.appContext).color(R.color.white));
                fragment.btnReset.setBackgroundColor(ThemeColors.INSTANCE.forContext(App.appContext).color(R.color.c_back_button));
                // Touches the color helper so it is initialised before use.
                Object lock = ColorCompat.LOCK;
                fragment.btnReset.setTextColor(ColorCompat.RESOLVER.color(fragment.getActivity(), R.color.c_edit_cursor));
                // 0 is View.VISIBLE, so the title becomes visible but starts fully transparent.
                fragment.tvTitle.setVisibility(0);
                fragment.setTitleAlpha(0);
            }
            fragment.tabLayout.setVisibility(0);
            return;
        }
        fragment.onCollapsing();
        // 8 is View.GONE, so the tabs take no space while the bar is anywhere short of its end
        // position.
        fragment.tabLayout.setVisibility(8);
    }

    public AppBarOffsetListener(CustomizeItemsFragmentMenu customizeItemsFragmentMenu) {
        this.fragment = customizeItemsFragmentMenu;
    }
}
