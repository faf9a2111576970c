/*
 * Declares a constructor taking an int mode and two float values.
 */
package app.core.common.support.internal.misc;

public class LayoutParams {
    public LayoutParams(int mode, float first, float second) {
    }
}
