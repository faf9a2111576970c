package app.core.common.support.internal.misc;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the home view model over an API repository.
 */
public class HomeViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final ApiRepositoryHolder repository;

    public HomeViewModelFactory(ApiRepositoryHolder repository) {
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> cls) {
        if (HomeViewModel.class.isAssignableFrom(cls)) {
            return (T) new HomeViewModel(repository);
        }
        return super.create(cls);
    }
}
