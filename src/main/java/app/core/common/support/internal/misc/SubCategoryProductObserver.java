/*
 * Handles a product event. For a non-null, unhandled event, it marks every sub-category page as
 * pending and refreshes it, then shows the product.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryListFragment;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryPDPFragment;

public final class SubCategoryProductObserver implements Observer {
    public final SubCategoryPDPFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        SubCategoryPDPFragment fragment = this.fragment;
        Event event = (Event) obj;
        if (event != null && !event.isAlreadyHandled()) {
            ProductDbDto data = (ProductDbDto) event.getData();
            for (int i = 0; i < fragment.pagerAdapter.getItemCount(); i++) {
                // Each page is cast to SubCategoryListFragment, so a page of another type throws
                // ClassCastException.
                SubCategoryListFragment page = (SubCategoryListFragment) fragment.pagerAdapter.getFragment(i);
                page.refreshPending = true;
                page.refresh();
            }
            // The product is shown only after every page has had refresh called.
            fragment.showProduct(data);
        }
    }

    public SubCategoryProductObserver(SubCategoryPDPFragment fragment) {
        this.fragment = fragment;
    }
}
