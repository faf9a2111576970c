/*
 * Creates SavedCardsPresenter instances with the held Repository and leaves every other ViewModel
 * class to NewInstanceFactory's no-argument creation.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ViewModelFactory7 extends ViewModelProvider.NewInstanceFactory {

    public Repository repository;

    public ViewModelFactory7(Repository repository){
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass)  {
        // Matches SavedCardsPresenter and its subclasses. If construction throws, the exception is
        // dropped and the default creation runs instead.
        if (SavedCardsPresenter.class.isAssignableFrom(modelClass))
            try {
                return (T) new SavedCardsPresenter(repository);
            } catch (Exception ignored) {

            }

        return super.create(modelClass);
    }
}
