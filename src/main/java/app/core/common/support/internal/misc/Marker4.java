/*
 * Empty interface: it declares no methods, so implementing it adds no behavior.
 */
package app.core.common.support.internal.misc;

public interface Marker4 {
}
