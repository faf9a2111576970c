/*
 * Both overridden callbacks, a and c, ignore their int argument and call b(false) on the listener
 * given to the constructor.
 */
package app.core.common.support.internal.misc;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

public class PageChangeListener extends ViewPager2.g {

    public final FragmentStateAdapter.b adapterListener;

    public PageChangeListener(FragmentStateAdapter.b listener){
        this.adapterListener = listener;
    }

    @Override
    public void a(int i) {
        adapterListener.b(false);
    }

    @Override
    public void c(int i) {
        adapterListener.b(false);
    }
}
