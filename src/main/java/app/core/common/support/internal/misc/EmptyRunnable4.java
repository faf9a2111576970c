package app.core.common.support.internal.misc;

/**
 * Action that only reads {@link CartSaver#TAG2} and does nothing else.
 */
public final class EmptyRunnable4 implements ThrowingRunnable {

    public static final EmptyRunnable4 INSTANCE = new EmptyRunnable4();

    @Override
    public void run() {
        // Reading the constant has no effect, and the call completes without throwing.
        final String tag = CartSaver.TAG2;
    }
}
