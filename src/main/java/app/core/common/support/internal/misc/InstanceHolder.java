/*
 * Holds one shared, mutable instance.
 */
package app.core.common.support.internal.misc;

public class InstanceHolder {
    /**
     * Null until some code assigns it.
     */
    public static InstanceHolder instance;
}
