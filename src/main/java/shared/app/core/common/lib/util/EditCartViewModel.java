/*
 * Holds the EditCartRepository given by its factory, so the edit-cart screen keeps the same
 * repository across configuration changes.
 */
package shared.app.core.common.lib.util;

import androidx.lifecycle.ViewModel;

/**
 * The edit-cart screen's hold on the repository its edits go through.
 */
public class EditCartViewModel extends ViewModel {
    public final EditCartRepository repository;

    public EditCartViewModel(EditCartRepository repository) {
        this.repository = repository;
    }
}
