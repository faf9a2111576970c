/*
 * Immutable wrapper carrying one boolean flag fixed at construction.
 */
package app.core.common.support.internal.misc;

public class BooleanHolder {
    public final boolean enabled;

    public BooleanHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
