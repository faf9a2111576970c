/*
 * Stateless CoroutineContext key, used through its single shared INSTANCE.
 */
package app.core.common.support.internal.misc;

public final class NullCallback implements CoroutineContext.Key<java.lang.Object> {

    public static final NullCallback INSTANCE = new NullCallback();

}
