package app.core.common.support.internal.misc;

import io.reactivex.functions.Action;

/**
 * Drops the cached products, so they are read afresh from the products the database reports next.
 */
public final class ProductsLoader implements Action {

    public final HomeViewModel2 viewModel;

    public ProductsLoader(HomeViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        synchronized (viewModel) {
            viewModel.clearProductCache();
        }
    }
}
