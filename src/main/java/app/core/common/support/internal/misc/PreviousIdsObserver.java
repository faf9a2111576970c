package app.core.common.support.internal.misc;

/**
 * Hands each new value of the database source on to the home data's previousMediator.
 */
public final class PreviousIdsObserver implements Observer<Object> {

    public final HomeViewModel2 viewModel;

    public PreviousIdsObserver(HomeViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object value) {
        viewModel.previousMediator.setValue((java.util.List<Integer>) value);
    }
}
