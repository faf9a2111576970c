/*
 * Holds one integer constant, assigned zero in a static initializer.
 */
package app.core.common.support.internal.misc;

public final class Defaults {
    public static final int ZERO_VALUE;

    static  {
        ZERO_VALUE = 0;
    }
}
