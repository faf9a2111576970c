/*
 * run is a single repository call: updateProductQuantity receives the deal product and the
 * selection's completed flag, and the repository does the marking and the counting.
 */
package app.shared.core.common.support.internal;

import com.sydevan.me.data.db.entity.ProductDbDto;

import io.reactivex.functions.Action;

import app.core.common.support.internal.misc.DealRepository;
import app.core.common.support.internal.misc.DealSelection;

/**
 * Marks the deal as customized in the stored menu state and brings its stored quantity in line
 * with its cart lines (off the main thread); the edit of a line changes no quantity.
 */
public final class SaveDealEditAction implements Action {
    public final DealRepository repository;
    public final ProductDbDto product;
    public final DealSelection selection;
    public final boolean editMode;

    public SaveDealEditAction(DealRepository repository, ProductDbDto product, DealSelection selection, boolean editMode) {
        this.repository = repository;
        this.product = product;
        this.selection = selection;
        this.editMode = editMode;
    }

    @Override
    public void run() {
        // The second argument is the same one that UpdateDealInCartAction fills with true and
        // AddFavoriteAction with null; here it follows whether the selection is complete.
        repository.updateProductQuantity(product, selection.completed);
    }
}
