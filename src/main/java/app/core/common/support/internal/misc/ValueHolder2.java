/*
 * Holds one immutable int, set from the first constructor argument.
 */
package app.core.common.support.internal.misc;

public class ValueHolder2 {
    public final int value;

    public ValueHolder2(int value, int secondValue) {
        this.value = value;
    }
}
