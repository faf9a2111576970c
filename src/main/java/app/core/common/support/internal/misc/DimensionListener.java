/*
 * Callback that receives a new size as two integers, x and y.
 */
package app.core.common.support.internal.misc;

public interface DimensionListener {
    void onSizeChanged(int x,int y);
}
