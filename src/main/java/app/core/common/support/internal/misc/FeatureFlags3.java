/*
 * Holds one static on/off flag, off unless set.
 */
package app.core.common.support.internal.misc;

public final class FeatureFlags3 {

    public static boolean enabled = false;
}
