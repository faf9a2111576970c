/*
 * A class with no members and one shared instance.
 */
package app.core.common.support.internal.misc;

public class DefaultHolder {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
