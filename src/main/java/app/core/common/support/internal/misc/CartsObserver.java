package app.core.common.support.internal.misc;

/**
 * Hands each new value of the database source on to the home data's cartsMediator.
 */
public final class CartsObserver implements Observer<Object> {

    public final HomeViewModel2 viewModel;

    public CartsObserver(HomeViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object value) {
        viewModel.cartsMediator.setValue((java.util.List<com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable>) value);
    }
}
