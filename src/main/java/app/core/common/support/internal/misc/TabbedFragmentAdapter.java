package app.core.common.support.internal.misc;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a fixed-size fragment array. The page count is the array length, and titles needs one
 * entry per page or getPageTitle throws.
 */
public class TabbedFragmentAdapter extends BaseFragmentPagerAdapter {
    public final Fragment[] fragments;
    public final List<String> titles = new ArrayList<>();

    /**
     * size fixes the page count. Each slot must hold a fragment before its page is instantiated.
     */
    public TabbedFragmentAdapter(FragmentManager fm, int size) {
        super(fm);
        fragments = new Fragment[size];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //start a transaction if none is pending yet
        if (this.currentTransaction == null) {
            this.currentTransaction = new FragmentTransactionHelper(fragmentManager);
        }

        // The item id is the position, so the tag depends only on the container id and the
        // position.
        final long itemId = position;

        final String tag = BaseFragmentPagerAdapter.makeFragmentName(container.getId(), itemId);
        //check if fragment with same tag already exists
        Fragment existingFragment = fragmentManager.findFragmentByTag(tag);
        if (existingFragment != null) {
            //if yes then reuse it
            this.currentTransaction.addOp(new PendingTransaction.Op(7, existingFragment));
        } else {
            //else take the fragment from the preinitialized list and add it with the tag
            existingFragment = fragments[position];
            this.currentTransaction.doAddOp(container.getId(), existingFragment,
                    BaseFragmentPagerAdapter.makeFragmentName(container.getId(), itemId), 1);
        }

        //items other than the primary one are kept out of the menu and not marked visible
        if (existingFragment != currentPrimaryItem) {
            existingFragment.setMenuVisibility(false);
            // Behaviour 1 caps non-primary pages at STARTED; otherwise they only get a
            // user-visible hint of false.
            if (behavior == 1) {
                this.currentTransaction.setMaxLifecycle(existingFragment, Lifecycle.State.STARTED);
            } else {
                existingFragment.setUserVisibleHint(false);
            }
        }

        // Stores the fragment actually used, so a reused instance replaces the preset one.
        fragments[position] = existingFragment;
        return existingFragment;
    }
}
