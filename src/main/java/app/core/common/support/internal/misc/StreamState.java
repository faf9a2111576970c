/*
 * Mutable holder tying a required, non-null ExtensionRegistry2 to a value, a count and a
 * timestamp.
 */
package app.core.common.support.internal.misc;

import java.util.Objects;

public final class StreamState {

    public final ExtensionRegistry2 registry;

    public Object value;

    public int count;

    public long timestamp;

    public StreamState(ExtensionRegistry2 registry2) {
        Objects.requireNonNull(registry2);
        this.registry = registry2;
    }
}
