/*
 * ViewModelProvider factory that builds a TrackOrderViewModel over the presenter it was given.
 */
package app.core.common.support.internal.misc;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the order tracking screens' model over the given presenter.
 */
public class TrackOrderViewModelFactory implements ViewModelProvider.Factory {
    public final CheckoutPresenter presenter;

    public TrackOrderViewModelFactory(CheckoutPresenter presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends androidx.lifecycle.ViewModel> T create(@NonNull Class<T> modelClass) {
        // Each call builds a new model that shares this factory's single presenter.
        return (T) new TrackOrderViewModel(presenter);
    }
}
