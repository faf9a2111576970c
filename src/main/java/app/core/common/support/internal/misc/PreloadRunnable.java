package app.core.common.support.internal.misc;

public final class PreloadRunnable implements ThrowingRunnable {
    public static final PreloadRunnable INSTANCE = new PreloadRunnable();

    @Override
    public final void run() {
        // Reading the field makes sure the holder class is initialized.
        int i = ApiRepositoryHolder.DEFAULT_FLAG;
    }
}
