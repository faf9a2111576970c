/*
 * Mutable holder for one string, which stays null until it is set.
 */
package app.core.common.support.internal.misc;

public class ValueHolder {
    public String value;
}
