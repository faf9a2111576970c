/*
 * Marker interface that adds nothing to Subscribers.Subscriber.
 */
package app.core.common.support.internal.misc;

public interface MarkerContract extends Subscribers.Subscriber {
}
