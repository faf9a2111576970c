/*
 * Stateless class with one shared INSTANCE; the public constructor still allows creating more.
 */
package app.core.common.support.internal.misc;

public final class SharedInstanceHolder {

    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();

    public SharedInstanceHolder() {
    }
}
