/*
 * Single shared instance whose toString returns the fixed text "kotlin.Unit".
 */
package app.core.common.support.internal.misc;

public final class UnitValue {
    public static final UnitValue instance = new UnitValue();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
