package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.ui.search.SearchItemFragment;

public final class SearchImageConsumer implements ErrorConsumer {
    public final SearchItemFragment fragment;
    public final View view;
    public final ProductDbDto product;

    /**
     * Passes the loaded result, with the view and the product's image, to the fragment callback.
     * obj must be an ImageEtagEntity or the cast throws.
     */
    @Override
    public final void accept(Object obj) {
        this.fragment.callback.onProductImageLoaded(this.view, this.product.getImage(), (ImageEtagEntity) obj);
    }

    public SearchImageConsumer(SearchItemFragment searchItemFragment, View view, ProductDbDto productDbDto) {
        this.fragment = searchItemFragment;
        this.view = view;
        this.product = productDbDto;
    }
}
