/*
 * Empty marker interface with no methods, so implementing it adds no behavior.
 */
package app.core.common.support.internal.misc;

public interface ListenerContract {
}
