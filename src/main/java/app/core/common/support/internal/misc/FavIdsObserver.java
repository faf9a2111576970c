package app.core.common.support.internal.misc;

/**
 * Hands each new value of the database source on to the home data's favMediator.
 */
public final class FavIdsObserver implements Observer<Object> {

    public final HomeViewModel2 viewModel;

    public FavIdsObserver(HomeViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object value) {
        viewModel.favMediator.setValue((java.util.List<Integer>) value);
    }
}
