package app.core.common.support.internal.misc;

/**
 * Hands each new value of the database source on to the home data's productsMediator.
 */
public final class ProductsObserver implements Observer<Object> {

    public final HomeViewModel2 viewModel;

    public ProductsObserver(HomeViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object value) {
        viewModel.clearProductCache();
        viewModel.productsMediator.setValue((java.util.List<com.sydevan.me.data.db.pizzahut.ProductTableDbDto>) value);
    }
}
