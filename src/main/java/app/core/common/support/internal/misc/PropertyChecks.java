/*
 * Static helper whose only method always throws IllegalStateException naming the property that was
 * read before it was set.
 */
package app.core.common.support.internal.misc;

/**
 * Failures for properties read before they were set.
 */
public final class PropertyChecks {
    private PropertyChecks() {
    }

    public static void throwUninitialized(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }
}
