/*
 * Holds one process-wide mutable switch that starts on until code sets it false.
 */
package app.core.common.support.internal.misc;

public class FeatureFlags {
    public static boolean enabled = true;
}
