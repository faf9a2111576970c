package app.core.common.support.internal.misc;

/**
 * Marker interface extending ProductCartBase, with a nested Marker interface that declares no
 * members.
 */
public interface CartItemMarker extends ProductCartBase {

    interface Marker {
    }
}
