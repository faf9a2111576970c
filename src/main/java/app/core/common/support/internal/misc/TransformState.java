/*
 * Holds two 16-float matrices for model and projection, an observer list of float arrays, and a
 * changed flag.
 */
package app.core.common.support.internal.misc;

public final class TransformState {
    public final float[] modelMatrix = new float[16];
    public final float[] projectionMatrix = new float[16];
    public final ObserverList<float[]> listeners = new ObserverList<>();
    public boolean hasChanged;
}
