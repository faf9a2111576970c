package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.ui.search.SearchItemFragment;

public final class SearchImageConsumer implements ErrorConsumer {
    public final SearchItemFragment fragment;
    public final View view;
    public final ProductDbDto product;

    /**
     * The picture's stored ETag was found: the product's picture flies from the row to the cart
     * bar.
     */
    @Override
    public final void accept(Object obj) {
        this.fragment.flyImageToCart(this.view, this.product.getImage());
    }

    public SearchImageConsumer(SearchItemFragment searchItemFragment, View view, ProductDbDto productDbDto) {
        this.fragment = searchItemFragment;
        this.view = view;
        this.product = productDbDto;
    }
}
