/*
 * Builds view models for a provider by reflection: create scans the requested class's public
 * constructors for one that takes a single argument accepting the stored repository, and calls it
 * with that repository. The factory holds no other state, so one instance can build every model
 * that shares that repository.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Constructor;

/**
 * Makes a screen's view model over the repository it is given: the model's public constructor
 * that takes that repository (e.g. PopularSearchViewModel(SearchCoordinator)).
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    public final Object repository;

    public ViewModelFactory(Object repository) {
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // getConstructors lists only public constructors, in no set order, so when two match,
        // either may be used. isInstance also lets a parameter typed as a supertype or interface
        // of the repository match.
        for (Constructor<?> constructor : modelClass.getConstructors()) {
            Class<?>[] parameters = constructor.getParameterTypes();
            if (parameters.length == 1 && parameters[0].isInstance(repository)) {
                try {
                    return modelClass.cast(constructor.newInstance(repository));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + modelClass.getName(), e);
                }
            }
        }
        throw new IllegalArgumentException(modelClass.getName() + " takes no " + repository.getClass().getName());
    }
}
