package app.core.common.support.internal.misc;

/**
 * Hands each new value of the database source on to the home data's lastImageMediator.
 */
public final class LastImageObserver implements Observer<Object> {

    public final HomeViewModel2 viewModel;

    public LastImageObserver(HomeViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object value) {
        viewModel.lastImageMediator.setValue((String) value);
    }
}
