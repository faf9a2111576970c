/*
 * Runs AddFavoriteAction when doTrack is true and RemoveFavoriteAction otherwise, both on the same
 * menu item.
 */
package app.core.common.support.internal.misc;

/**
 * The heart of a menu row (off the main thread): a ticked product is kept among the favourites,
 * an unticked one leaves them.
 */
public final class BundleAddTask implements ThrowingRunnable {
    public final CartRepository presenter;
    public final MenuItem item;
    public final boolean doTrack;

    public BundleAddTask(CartRepository presenter, MenuItem item, boolean doTrack) {
        this.presenter = presenter;
        this.item = item;
        this.doTrack = doTrack;
    }

    @Override
    public void run() {
        // A null item, or one without a product, does nothing, so both actions always receive an
        // item that has a product.
        if (item != null && item.product != null) {
            if (doTrack) {
                new app.shared.core.common.internal.support.AddFavoriteAction(item).run();
            } else {
                new app.shared.core.common.internal.support.RemoveFavoriteAction(item).run();
            }
        }
    }
}
