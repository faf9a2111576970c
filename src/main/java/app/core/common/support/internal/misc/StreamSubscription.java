package app.core.common.support.internal.misc;

/**
 * The link between a stream and its subscriber: asks for more items or cancels
 * (reactive streams' Subscription).
 */
public interface StreamSubscription extends org.reactivestreams.Subscription {
}
