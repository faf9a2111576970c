/*
 * Contract for objects that expose a string id and a name.
 */
package app.core.common.support.internal.misc;

public interface Identifiable {
    String getId();

    String getName();
}
