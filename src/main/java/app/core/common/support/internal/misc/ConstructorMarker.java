/*
 * The private constructor means no instance can exist, so only null can be passed.
 */
package app.core.common.support.internal.misc;

/**
 * Marks the extra parameter of a Kotlin-compiled constructor; always passed as null.
 */
public final class ConstructorMarker {

    private ConstructorMarker() {
    }
}
