/*
 * A basic queue that can also be asked for a fusion mode, given and returned as an int.
 */
package app.core.common.support.internal.misc;

public interface FusionRequester<T> extends BasicQueue<T> {
    int requestFusion(int requestedMode);
}
