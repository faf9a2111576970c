package app.core.common.support.internal.misc;

/**
 * A live subscription that can be torn down with {@link #unsubscribe()}.
 */
public interface SubscriptionHandle {
    void unsubscribe();
    /**
     * Reports whether unsubscribe has already taken effect for this handle.
     */
    boolean isUnsubscribed();
}
