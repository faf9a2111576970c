/*
 * Receives a single String value through deliver.
 */
package app.core.common.support.internal.misc;

public interface StringCallback {
    void deliver(String value);
}
