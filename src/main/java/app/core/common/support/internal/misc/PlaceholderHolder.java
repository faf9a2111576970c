/*
 * Declares an empty final class that has no fields or methods.
 */
package app.core.common.support.internal.misc;

public final class PlaceholderHolder {}
