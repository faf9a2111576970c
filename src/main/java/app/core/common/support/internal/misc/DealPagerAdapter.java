/*
 * Serves a fixed list of prebuilt fragments to a ViewPager2, one page per position, with the page
 * count equal to the list size.
 */
package app.core.common.support.internal.misc;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The pages of a deal screen, one list of links per step, in step order.
 */
public class DealPagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments;

    public DealPagerAdapter(@NonNull Fragment host, List<Fragment> fragments) {
        super(host);
        this.fragments = fragments;
    }

    public Fragment getFragment(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return fragments.get(position);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than a new one, so the adapter gets the same fragment
        // each time it asks for that position.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
