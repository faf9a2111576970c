/*
 * Each unhandled event refreshes every pager page that is a list fragment, skipping pages of other
 * types. It then clears the screen's refresh state and advances past the event's product. Nothing
 * happens while the pager adapter is null.
 */
package app.shared.core.common.support.lib;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryListFragment;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryPDPFragment;

/**
 * A customized product has become its step's pick: every step's list shows it, and the screen
 * moves on as for any pick.
 */
public final class DealObserver implements Observer<Event<ProductDbDto>> {
    public final SubCategoryPDPFragment fragment;

    public DealObserver(SubCategoryPDPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<ProductDbDto> event) {
        // The handled check keeps a value that LiveData delivers again, as it does to a newly
        // attached observer, from advancing the tab a second time.
        if (event == null || event.isAlreadyHandled() || fragment.pagerAdapter == null) {
            return;
        }
        for (int i = 0; i < fragment.pagerAdapter.getItemCount(); i++) {
            // getFragment is asked for every position, and a page that is not a list fragment is
            // skipped.
            if (fragment.pagerAdapter.getFragment(i) instanceof SubCategoryListFragment) {
                ((SubCategoryListFragment) fragment.pagerAdapter.getFragment(i)).refresh();
            }
        }
        fragment.onRefreshStateChanged(false);
        fragment.advanceToNextTab(event.getData());
    }
}
