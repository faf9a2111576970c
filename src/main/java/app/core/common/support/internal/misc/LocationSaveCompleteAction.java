/*
 * A no-op completion callback; one shared instance suffices because run keeps no state.
 */
package app.core.common.support.internal.misc;

import io.reactivex.functions.Action;

/**
 * The end of storing a saved address on the device: nothing more to do.
 */
public final class LocationSaveCompleteAction implements Action {
    public static final LocationSaveCompleteAction instance = new LocationSaveCompleteAction();

    @Override
    public void run() {
    }
}
