package app.core.common.support.internal.misc;

/**
 * Names the cart jobs log and key their work under.
 */
public final class CacheKeys {

    public static final String TAG = "CartRepository";
    public static final String KEY = "cart";
    public static final String key = KEY;

    private CacheKeys() {
    }
}
