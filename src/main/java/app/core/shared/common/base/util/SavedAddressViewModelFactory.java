/*
 * Builds the saved-address view model for ViewModelProvider and hands it the module this factory
 * was constructed with.
 */
package app.core.shared.common.base.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the saved-address screen's view model.
 */
public class SavedAddressViewModelFactory implements ViewModelProvider.Factory {
    public final SavedAddressModule module;

    public SavedAddressViewModelFactory(SavedAddressModule module) {
        this.module = module;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored, so the unchecked cast only holds when the request is for this
        // view model or one of its supertypes.
        return (T) new SavedAddressViewModel(module);
    }
}
