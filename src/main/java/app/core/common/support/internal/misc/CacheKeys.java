/*
 * A CartRepository subclass that only adds string constants. key and KEY are the same value, so
 * either name gives "cart".
 */
package app.core.common.support.internal.misc;

/**
 * Names the cart jobs log and key their work under, and the cart repository the cart quantity
 * tasks (CartQuantityUpdateTask, UpdateCartQuantityTask) run on.
 */
public final class CacheKeys extends CartRepository {

    public static final String TAG = "CartRepository";
    public static final String KEY = "cart";
    public static final String key = KEY;

    public CacheKeys(AppComponent appComponent) {
        super(appComponent);
    }
}
