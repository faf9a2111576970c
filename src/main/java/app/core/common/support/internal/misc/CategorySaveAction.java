/*
 * A completion action that does nothing, shared as a single INSTANCE.
 */
package app.core.common.support.internal.misc;

import io.reactivex.functions.Action;

/**
 * Completion of a category save: the rows were already posted by the task.
 */
public final class CategorySaveAction implements Action {
    public static final CategorySaveAction INSTANCE = new CategorySaveAction();

    @Override
    public void run() {
    }
}
