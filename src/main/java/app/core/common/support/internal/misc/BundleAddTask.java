package app.core.common.support.internal.misc;

/**
 * One more of a customized menu item (its product with its customization) in the cart (off the
 * main thread).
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
        if (item != null && item.product != null && item.customization != null) {
            presenter.addWithCustomization(item.product, item.customization);
        }
    }
}
